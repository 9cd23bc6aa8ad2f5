/*
 * Hosts a pull-to-refresh news feed as a child fragment and lays a magnifying-glass overlay over
 * it to show search status text. The factory stores source and scope in the arguments.
 * onCreateView builds the inner feed from the source, places it in the container and makes this
 * fragment its delegate. Refresh and paging requests from the feed go to this fragment's Delegate.
 * Item interactions go to every registered EventListener, but only between onResume and onPause,
 * when this fragment is subscribed to the feed. While a search runs, setRefreshing cycles a
 * "Searching" text every 500 ms on the main looper.
 */
package com.fenbevex.newsapps.view.newstabs.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.closings.ClosingItem
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newsfragment.NewsFeedFragmentFactory
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import com.wsi.mapsdk.utils.WLatLng
import java.util.LinkedList

class SearchResultsFragment : Fragment(),
        NewsFeedPullToRefreshFragment.Delegate,
        NewsFeedPullToRefreshFragment.EventListener {

    companion object Factory {

        private val SCOPE = "scope"
        private val SOURCE = "source"

        /**
         * Both values go into the arguments Bundle so they are restored when the fragment is
         * recreated. The source must be non-null, because onCreateView dereferences it with !!.
         * The scope must be the exact name of a SearchFragment.Scopes constant, or the scope
         * getter's valueOf throws.
         */
        fun resultsFragmentWithSource(source: String, scope: String): SearchResultsFragment {
            val fragment = SearchResultsFragment()
            val args = Bundle()
            args.putString(SCOPE, scope)
            args.putString(SOURCE, source)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Receives the inner feed's refresh and paging requests, with this fragment passed in place of
     * the feed.
     */
    interface Delegate {

        fun loadPage(page: Int, resultsFragment: SearchResultsFragment)

        fun onRefresh(resultsFragment: SearchResultsFragment)

        fun onLoadMore(resultsFragment: SearchResultsFragment)

    }

    /**
     * Receives the inner feed's item interactions, with this fragment as the source; live-card and
     * closings clicks are not forwarded here.
     */
    interface EventListener {

        fun closedRatingsCard(fragment: SearchResultsFragment, ratingsCardState: String)

        fun cardClicked(fragment: SearchResultsFragment, view: View, newsViewItem: NewsViewItem<*, *>)

        fun imageClicked(fragment: SearchResultsFragment, view: View, newsViewItem: NewsViewItem<*, *>)

        fun shareClicked(fragment: SearchResultsFragment, newsViewItem: NewsViewItem<*, *>)

        fun radarClicked(fragment: SearchResultsFragment, latLng: WLatLng)

        fun playButtonClicked(fragment: SearchResultsFragment, view: View, videoStoryItem: VideoStoryItem)


    }


    @BindView(R.id.container)
    @JvmField
    internal var container: FrameLayout? = null

    @BindView(R.id.magnifying_glass_layout)
    @JvmField
    internal var magnifyingGlassLayout: View? = null

    @BindView(R.id.magnifying_txt)
    @JvmField
    internal var magnifyingTextView: TextView? = null
    /**
     * The value is kept as well as shown, so onCreateView and onResume can put it back on a newly
     * bound view; setting it while no view exists only stores it.
     */
    var magnifyingText: String? = null
        set(value) {
            magnifyingTextView?.text = value
            field = value
        }

    private var internalResultsFragment: NewsFeedPullToRefreshFragment? = null

    /**
     * Index of the next refreshingValues entry; run() wraps it to 0 once it reaches the array
     * size.
     */
    private var refreshPosition = 0

    var delegate: Delegate? = null

    val listeners: LinkedList<EventListener> = LinkedList()
    private val refreshingValues = arrayOf("Searching.", "Searching..", "Searching...")
    private val mainHandler = Handler(Looper.getMainLooper())
    private val delayInterval = 500L
    /**
     * Each run shows one string and reposts itself, so a single post keeps looping until
     * removeCallbacks is called. Example: positions 0, 1 and 2 show one, two and three dots, then
     * position 3 wraps back to 0.
     */
    private val refreshRunnable = object : Runnable {

        override fun run() {

            if (refreshPosition >= refreshingValues.size) {
                refreshPosition = 0
            }
            val value = refreshingValues[refreshPosition]
            magnifyingTextView?.setText(value)
            refreshPosition++

            mainHandler.postDelayed(this, delayInterval)
        }
    }

    val resultTag = "results"


    val source: String?
        get() = arguments?.getString(SOURCE)

    /**
     * Throws if the arguments lack the scope key, through the !!, or if the stored name matches no
     * constant.
     */
    val scope: SearchFragment.Scopes
        get() {
            val scopeName = arguments?.getString(SCOPE)
            return SearchFragment.Scopes.valueOf(scopeName!!)
        }


    val isTablet: Boolean
        get() = Utils.isTablet(context)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.result_fragment_layout, container, false)

        ButterKnife.bind(this, rootView)

        // Fails with an exception when the fragment was not created through the factory, because
        // the source is then missing.
        internalResultsFragment = NewsFeedFragmentFactory.createWithFeedSource(source!!)
        internalResultsFragment?.delegate = this

        // replace swaps out any feed already in the container under the same tag, which keeps a
        // single child when the view is rebuilt.
        childFragmentManager.beginTransaction().replace(R.id.container, internalResultsFragment!!, resultTag).commit()

        // Restores text that was set while no view was bound.
        magnifyingTextView?.text = magnifyingText
        // Raises the overlay above the feed inside the FrameLayout so it is drawn on top.
        magnifyingGlassLayout?.bringToFront()

        return rootView
    }


    override fun onResume() {
        super.onResume()
        // Event forwarding is tied to the resumed state, so clicks reach listeners only while this
        // fragment is in the foreground.
        internalResultsFragment?.addEventListener(this)

        magnifyingTextView?.text = magnifyingText
    }

    override fun onPause() {
        super.onPause()
        internalResultsFragment?.removeEventListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A search still refreshing when the page goes would otherwise keep the dots looping.
        mainHandler.removeCallbacks(refreshRunnable)
    }

    fun currentResultCount(): Int {

        // Returns 0 before onCreateView has created the inner feed.
        return internalResultsFragment?.itemCount ?: 0
    }


    /**
     * Stopping resets the index so the next search starts at one dot. It leaves the overlay
     * visible and the last dots shown; showResults or showMagnifyingGlassLayout hides the overlay.
     */
    fun setRefreshing(refreshing: Boolean) {

        if (refreshing) {
            magnifyingGlassLayout?.visibility = View.VISIBLE
            // Removing first keeps just one loop alive; two queued copies would advance the dots
            // twice per interval.
            mainHandler.removeCallbacks(refreshRunnable)  //just in case this was run before
            mainHandler.post(refreshRunnable)
        } else {

            mainHandler.removeCallbacks(refreshRunnable)
            refreshPosition = 0
        }
    }

    fun showProgress() {
        internalResultsFragment?.showProgress()
    }

    fun showLoadMore() {
         internalResultsFragment?.showLoadMore()
    }

    fun removeLoadMore() {
        internalResultsFragment?.removeLoadMore()
    }

    /**
     * Writes only to the view, not to magnifyingText, so onResume later shows the stored
     * magnifyingText again.
     */
    fun showNoResultsView(query: String) {
        magnifyingGlassLayout?.visibility = View.VISIBLE
        magnifyingTextView?.text = "No results for query: " + query
    }

    fun showMagnifyingGlassLayout(show: Boolean) {
        if (show) {
            magnifyingGlassLayout?.visibility = View.VISIBLE
        } else {
            magnifyingGlassLayout?.visibility = View.GONE
        }
    }


    fun reset() {
        magnifyingGlassLayout?.visibility = View.VISIBLE
    }

    fun clearItems() {
        internalResultsFragment?.clearItems()
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }


    fun getResults() : NewsFeed? {
        return null
    }

    /**
     * Clears before showing, so a new search replaces the old results; appendItems adds pages
     * without clearing.
     */
    fun showResults(items: List<NewsViewItem<*, *>>) {
        magnifyingGlassLayout?.visibility = View.GONE
        internalResultsFragment?.clearItems()
        internalResultsFragment?.showItems(items)

    }


    fun appendItems(items: List<NewsViewItem<*, *>>) {
        internalResultsFragment?.addItems(items)
    }


    /**
     * Calls listeners in registration order. A listener must not add or remove listeners inside
     * the callback, because LinkedList's iterator would throw ConcurrentModificationException.
     */
    override fun closedRatingsCard(fragment: NewsFeedPullToRefreshFragment, ratingsCardState: String) {
        for (listener in listeners) {
            listener.closedRatingsCard(this@SearchResultsFragment, ratingsCardState)
        }
    }

    override fun cardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        for (listener in listeners) {
            listener.cardClicked(this@SearchResultsFragment, view, newsViewItem)
        }
    }

    override fun imageClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        for (listener in listeners) {
            listener.imageClicked(this@SearchResultsFragment, view, newsViewItem)
        }
    }

    override fun shareClicked(fragment: NewsFeedPullToRefreshFragment, newsViewItem: NewsViewItem<*, *>) {
        for (listener in listeners) {
            listener.shareClicked(this@SearchResultsFragment, newsViewItem)
        }
    }

    override fun radarClicked(fragment: NewsFeedPullToRefreshFragment, latLng: WLatLng) {
        for (listener in listeners) {
            listener.radarClicked(this@SearchResultsFragment, latLng)
        }
    }

    override fun playButtonClicked(fragment: NewsFeedPullToRefreshFragment, view: View, videoStoryItem: VideoStoryItem) {
        for (listener in listeners) {
            listener.playButtonClicked(this@SearchResultsFragment, view, videoStoryItem)
        }
    }


    override fun liveCardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {

    }

    override fun closingsItemClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>, closingsItem: ClosingItem) {

    }

    fun refreshVisibleItems() {}

    /**
     * Passes the pull-to-refresh gesture on, reporting this fragment rather than the inner feed.
     */
    override fun onRefresh(fragment: NewsFeedPullToRefreshFragment) {
        delegate?.onRefresh(this@SearchResultsFragment)
    }

    override fun onLoadMore(fragment: NewsFeedPullToRefreshFragment) {
        delegate?.onLoadMore(this@SearchResultsFragment)
    }

    /**
     * The page number comes unchanged from the inner feed; nothing happens if no delegate is set.
     */
    override fun loadPage(currentPage: Int, fragment: NewsFeedPullToRefreshFragment) {
        delegate?.loadPage(currentPage, this@SearchResultsFragment)
    }
}
