/*
 * Shows a toolbar, a tab strip and a ViewPager in which each page is a
 * NewsFeedPullToRefreshFragment for one NewsSegments entry. Segment names arrive in the arguments
 * built by createWithSegments, and onCreate maps STORIES to the feed source "news" and VIDEOS to
 * "video", in both directions. Pages report refresh, paging and click events to this fragment,
 * which finds the segment from the page's source and forwards the event to the Delegate or to
 * every registered EventListener. Outside code sends results back by segment through methods such
 * as showItemsForSegment, and these reach a page only while the adapter holds it.
 */
package com.fenbevex.newsapps.view.newstabs.topstories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.fenbevex.newsapps.NewsAppConfiguration
import com.fenbevex.newsapps.NewsAppRatingCardManager
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.closings.ClosingItem
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newsfragment.NewsFeedFragmentFactory
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import com.wsi.mapsdk.utils.WLatLng
import java.util.LinkedList

class SegmentedTopStoriesFragment : Fragment(), NewsFeedPullToRefreshFragment.EventListener, NewsFeedPullToRefreshFragment.Delegate {

    /**
     * Receives the paging requests that pages raise, each one turned into a segment of this
     * fragment.
     */
    interface Delegate {
        fun refreshSegment(segment: NewsSegments, fragment: SegmentedTopStoriesFragment)
        fun loadMoreForSegment(segment: NewsSegments, fragment: SegmentedTopStoriesFragment)
        fun loadPageForSegment(page: Int, segment: NewsSegments, fragment: SegmentedTopStoriesFragment)
    }

    /**
     * Receives user actions from the pages and toolbar, most of them tagged with the segment of
     * the page that raised them.
     */
    interface EventListener {
        //Rating events
        fun closedRatingsCard(fragment: SegmentedTopStoriesFragment, ratingsCardState: String)

        //Feed item events
        fun cardClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, view: View, newsViewItem: NewsViewItem<*, *>)
        fun imageClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, view: View, newsViewItem: NewsViewItem<*, *>)
        fun shareClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, newsViewItem: NewsViewItem<*, *>)


        fun radarClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, latLng: WLatLng)
        fun playButtonClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, view: View, videoStoryItem: VideoStoryItem?)
        fun liveCardClicked(fragment: SegmentedTopStoriesFragment, item: NewsViewItem<*, *>, segment: NewsSegments)
        fun openClosings(fragment: SegmentedTopStoriesFragment, closingsItem: ClosingItem?)

        //Toolbar Events
        fun openSettings(fragment: SegmentedTopStoriesFragment)
        fun openRewards(fragment: SegmentedTopStoriesFragment)
    }

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tab_layout)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager

    private val titles = ArrayList<String>()
    /**
     * The order of this list sets the tab positions, and segmentAtPosition indexes it directly.
     */
    private lateinit var segments: List<NewsSegments>
    /**
     * Maps a segment to the feed source string that getItem uses to build its page.
     */
    private val sourceMap = HashMap<NewsSegments, String>()
    /**
     * Reverse of sourceMap, used to learn which segment a page belongs to from its source; only
     * STORIES and VIDEOS are ever entered.
     */
    private val segmentMap = HashMap<String, NewsSegments>()
    /**
     * Pages the adapter currently holds, keyed by segment; instantiateItem fills it and
     * destroyItem clears it.
     */
    private val fragmentSegmentMap = HashMap<NewsSegments, NewsFeedPullToRefreshFragment>()
    /**
     * The same held pages, keyed by pager position.
     */
    private val fragmentArray = SparseArrayCompat<Fragment>()
    private val listeners = LinkedList<EventListener>()

    /**
     * Each held page's delegate is set to this fragment rather than to the new value, because
     * pages always report here and this fragment then calls the stored delegate.
     */
    var delegate: Delegate? = null
        set(value) {
            val count = fragmentArray.size()

            (0 until count).forEach {
                (fragmentArray.valueAt(it) as NewsFeedPullToRefreshFragment?)?.delegate = this
            }

            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Names are stored as strings, so valueOf throws IllegalArgumentException on an unknown
        // name; with no arguments the list is empty.
        segments = arguments?.getStringArrayList(SEGMENTS)?.map { NewsSegments.valueOf(it) } ?: ArrayList()

        // Only STORIES and VIDEOS add a title and a source mapping, and getCount returns
        // titles.size, so the tabs follow these entries.
        segments.forEachIndexed { index, segment ->
            when (segment) {
                NewsSegments.STORIES -> {
                    titles.add(index, NewsSegments.STORIES.tabTitle)
                    sourceMap[segment] = "news"
                    segmentMap["news"] = segment
                }
                NewsSegments.VIDEOS -> {
                    titles.add(index, NewsSegments.VIDEOS.tabTitle)
                    sourceMap[segment] = "video"
                    segmentMap["video"] = segment
                }
                else -> Unit
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_top_stories, container, false)
        // Must run before any of the lateinit views is used below.
        ButterKnife.bind(this, view)
        // Pages are nested in this fragment, so the adapter needs the child fragment manager.
        viewPager.adapter = SegmentedTopStoriesAdapter(childFragmentManager)
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager)

        toolbar.inflateMenu(R.menu.news_tabs_menu)
        // Returning true marks the click as handled; any other item id returns false.
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_settings -> {
                    notifySettingsClicked()
                    return@setOnMenuItemClickListener true
                }
                R.id.action_rewards -> {
                    notifyRewardsClicked()
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }
        toolbar.setLogo(R.drawable.toolbar_logo)
        val menuItemsToTint = LinkedList<MenuItem>()
        val menu = toolbar.menu

        val menuItem = menu.findItem(R.id.action_settings)
        // Settings is shown only in the radio configuration, and only visible items are added to
        // the tint list.
        if (NewsAppConfiguration.getConfiguration().isRadio) {
            menuItem.isVisible = true
            menuItemsToTint.add(menuItem)
        } else {
            menuItem.isVisible = false
        }

        val rewardsMenuItem = menu.findItem(R.id.action_rewards)
        // Rewards is shown only for these two call letters, compared ignoring case.
        if (NewsAppConfiguration.getConfiguration().callLetters.equals("wcpo", true) || NewsAppConfiguration.getConfiguration().callLetters.equals("devn", true)) {
            rewardsMenuItem.isVisible = true
            menuItemsToTint.add(rewardsMenuItem)
        } else {
            rewardsMenuItem.isVisible = false
        }

        tintMenuItems(menuItemsToTint)

        // With fewer than two segments the tab strip is hidden, while the pager still shows its
        // page.
        if (segments.size < 2) {
            tabLayout.visibility = View.GONE
        }

        return view
    }

    /**
     * Wraps each icon with DrawableCompat so the station colour can be applied, then puts it back
     * on the item; items without an icon are skipped. context!! requires the fragment to be
     * attached.
     */
    private fun tintMenuItems(menuItems: List<MenuItem>) {
        menuItems.forEach { item ->
            item.icon?.let { icon ->
                val drawable = DrawableCompat.wrap(icon)
                val tintColor = ContextCompat.getColor(context!!, R.color.station_color)
                if (drawable != null) {
                    DrawableCompat.setTint(drawable, tintColor)
                    item.icon = drawable
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * A page whose source has no segment, or a null delegate, drops the request.
     */
    override fun onRefresh(fragment: NewsFeedPullToRefreshFragment) {
        segmentMap[fragment.source]?.let {
            delegate?.refreshSegment(it, this)
        }
    }

    override fun onLoadMore(fragment: NewsFeedPullToRefreshFragment) {
        segmentMap[fragment.source]?.let {
            delegate?.loadMoreForSegment(it, this)
        }
    }

    /**
     * Page numbers of zero or below are ignored before any lookup.
     */
    override fun loadPage(currentPage: Int, fragment: NewsFeedPullToRefreshFragment) {
        if (currentPage <= 0) {
            return
        }

        segmentMap[fragment.source]?.let {
            delegate?.loadPageForSegment(currentPage, it, this)
        }
    }

    /**
     * The list keeps duplicates, so a listener added twice gets every event twice; remove drops
     * only the first match.
     */
    fun addEventListener(eventListener: EventListener) {
        listeners.add(eventListener)
    }

    fun removeEventListener(eventListener: EventListener) {
        listeners.remove(eventListener)
    }

    fun isTablet(): Boolean {
        return Utils.isTablet(context)
    }

    /**
     * Returns 0 when no page for the segment is currently held.
     */
    fun itemCountForSegment(segment: NewsSegments): Int {
        return fragmentSegmentMap[segment]?.itemCount ?: 0
    }

    fun showItemsForSegment(segment: NewsSegments, items: List<NewsViewItem<*, *>>) {
        fragmentSegmentMap[segment]?.showItems(items)
    }

    fun addItemsForSegment(segment: NewsSegments, itemsToAdd: List<NewsViewItem<*, *>>) {
        fragmentSegmentMap[segment]?.addItems(itemsToAdd)
    }

    fun setSegmentRefreshing(segment: NewsSegments, refreshing: Boolean) {
        fragmentSegmentMap[segment]?.refreshing = refreshing
    }

    fun showProgressForSegment(segment: NewsSegments) {
        fragmentSegmentMap[segment]?.showProgress()
    }

    /**
     * The stack trace is printed even when no page is held to show the error.
     */
    fun showErrorForSegment(segment: NewsSegments, exception: Exception) {
        exception.printStackTrace()
        fragmentSegmentMap[segment]?.showError(exception)
    }

    fun showLoadMoreForSegment(segment: NewsSegments) {
        fragmentSegmentMap[segment]?.showLoadMore()
    }

    fun removeLoadMoreForSegment(segment: NewsSegments) {
        fragmentSegmentMap[segment]?.removeLoadMore()
    }

    /**
     * Event notifications
     */
    fun notifySettingsClicked() {
        listeners.forEach { it.openSettings(this) }
    }

    fun notifyRewardsClicked() {
        listeners.forEach { it.openRewards(this) }
    }

    /**
     * The seen flag is set before the segment check, so it is stored even when the event goes on
     * to no listener.
     */
    override fun closedRatingsCard(fragment: NewsFeedPullToRefreshFragment, ratingsCardState: String) {
        NewsAppRatingCardManager.get().setSeenRatingsCard(true)

        listeners.forEach { listener ->
            val segment = segmentMap[fragment.source]
            segment?.let {
                listener.closedRatingsCard(this, ratingsCardState)
            }
        }
    }

    /**
     * The segment is looked up for each listener; if the page's source is unknown, the event
     * reaches none of them.
     */
    override fun cardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        listeners.forEach { listener ->
            val segment = segmentMap[fragment.source]
            segment?.let {
                listener.cardClicked(this, it, view, newsViewItem)
            }
        }
    }

    override fun imageClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        listeners.forEach { listener ->
            val segment = segmentMap[fragment.source]
            segment?.let {
                listener.imageClicked(this, it, view, newsViewItem)
            }
        }
    }

    override fun shareClicked(fragment: NewsFeedPullToRefreshFragment, newsViewItem: NewsViewItem<*, *>) {
        listeners.forEach { listener ->
            val segment = segmentMap[fragment.source]
            segment?.let {
                listener.shareClicked(this, it, newsViewItem)
            }
        }
    }

    override fun radarClicked(fragment: NewsFeedPullToRefreshFragment, latLng: WLatLng) {
        listeners.forEach { listener ->
            val segment = segmentMap[fragment.source]
            segment?.let {
                listener.radarClicked(this, it, latLng)
            }
        }
    }

    override fun playButtonClicked(fragment: NewsFeedPullToRefreshFragment, view: View, videoStoryItem: VideoStoryItem) {
        listeners.forEach { listener ->
            val segment = segmentMap[fragment.source]
            segment?.let {
                listener.playButtonClicked(this, it, view, videoStoryItem)
            }
        }
    }

    /**
     * The segment only gates the call; listeners receive just the closings item.
     */
    override fun closingsItemClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>, closingsItem: ClosingItem) {
        listeners.forEach { listener ->
            val segment = segmentMap[fragment.source]
            segment?.let {
                listener.openClosings(this, closingsItem)
            }
        }
    }

    /**
     * The listener method takes the item before the segment, unlike the other click events.
     */
    override fun liveCardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        listeners.forEach {listener ->
            val segment = segmentMap[fragment.source]
            segment?.let {
                listener.liveCardClicked(this, newsViewItem, it)
            }
        }
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException.
     */
    fun segmentAtPosition(position: Int): NewsSegments {
        return segments[position]
    }

    /**
     * Takes the pager's current item to pick a held page and asks it to scroll its list back to
     * item 0.
     */
    fun scrollToTop() {
        val position = viewPager.currentItem
        val fragment = fragmentArray.valueAt(position) as NewsFeedPullToRefreshFragment?

        fragment?.scrollToPosition(0)
    }

    /**
     * Builds pages through getItem, and FragmentStatePagerAdapter saves and destroys their state
     * as they leave the screen.
     */
    private inner class SegmentedTopStoriesAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            val source = sourceAtPosition(position)
            // The !! throws for a segment that has no source mapping.
            return NewsFeedFragmentFactory.createWithFeedSource(source!!)
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super can return a restored fragment without calling getItem, so wiring is done here
            // each time. Removing before adding stops the same instance from registering this
            // fragment twice.
            val fragment = super.instantiateItem(container, position) as NewsFeedPullToRefreshFragment
            fragment.delegate = this@SegmentedTopStoriesFragment
            fragment.removeEventListener(this@SegmentedTopStoriesFragment)
            fragment.addEventListener(this@SegmentedTopStoriesFragment)
            fragmentArray.put(position, fragment)
            fragmentSegmentMap[segmentAtPosition(position)] = fragment

            return fragment
        }

        /**
         * Both maps are cleared before super so that segment calls no longer reach a page being
         * torn down.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            fragmentArray.remove(position)
            fragmentSegmentMap.remove(segmentAtPosition(position))

            super.destroyItem(container, position, `object`)
        }

        /**
         * The cast to a non-null type throws if no page is held at that position.
         */
        fun fragmentAtPosition(position: Int): NewsFeedPullToRefreshFragment {
            return fragmentArray.get(position) as NewsFeedPullToRefreshFragment
        }

        /**
         * Indexes titles by position, the same list getCount measures.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        /**
         * Resolves position to segment, then segment to source; returns null when that segment has
         * no mapping.
         */
        fun sourceAtPosition(position: Int): String? {
            val segment = segmentAtPosition(position)
            return sourceMap[segment]
        }
    }

    /**
     * SEGMENTS is the argument key shared by createWithSegments and onCreate.
     */
    companion object Factory {
        var SEGMENTS = "segments"
            private set

        fun createWithSegments(segments: ArrayList<NewsSegments>): SegmentedTopStoriesFragment {
            val segmentedTopStoriesFragment = SegmentedTopStoriesFragment()
            // Segments are stored by enum name so they fit a string array list; onCreate turns
            // them back with valueOf.
            val segmentNames = segments.mapIndexed { index, segment ->
                segment.name
            }

            val bundle = Bundle()
            bundle.putStringArrayList(SEGMENTS, ArrayList(segmentNames))

            segmentedTopStoriesFragment.arguments = bundle

            return segmentedTopStoriesFragment
        }
    }
}
