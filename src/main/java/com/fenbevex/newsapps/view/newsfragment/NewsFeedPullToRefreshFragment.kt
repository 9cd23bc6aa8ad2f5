/*
 * Shows a news feed as a RecyclerView inside a SwipeRefreshLayout, fed by one FastAdapter that
 * joins three item adapters in a fixed order: news cards, a load-more row and a progress row.
 * Pull-to-refresh, the snackbar's Reload action, endless scrolling and the load-more row are
 * passed to the Delegate. Callers put results on screen with showItems, addItems, showProgress,
 * showLoadMore or showError. Card clicks arrive through NewsViewItemsEventHook while the fragment
 * is resumed. Each click is resolved to the news item at the holder's position and then sent to
 * every registered EventListener. onCreate must build the adapter before onCreateView hands it to
 * the RecyclerView in setup.
 */
package com.fenbevex.newsapps.view.newsfragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.closings.ClosingItem
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newsfragment.newsadapter.ClosingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.DailyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.HourlyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.LiveVideoItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.LoadMoreViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItemAdapter
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RadarItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RatingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity
import com.fenbevex.newsapps.view.newstabs.news.NewsTabUtils
import com.fenbevex.newsapps.view.newstabs.news.PaddingItemDecoration
import com.wsi.mapsdk.utils.WLatLng

import java.util.ArrayList
import java.util.LinkedList

class NewsFeedPullToRefreshFragment : Fragment(), NewsViewItemsEventHook.Listener {
    /**
     * Callbacks for loading. loadPage comes from endless scrolling with its page number, onRefresh
     * from the pull gesture or the Reload action, and onLoadMore from the load-more row.
     */
    interface Delegate {
        fun loadPage(currentPage: Int, fragment: NewsFeedPullToRefreshFragment)
        fun onRefresh(fragment: NewsFeedPullToRefreshFragment)
        fun onLoadMore(fragment: NewsFeedPullToRefreshFragment)
    }

    private var snackbar: Snackbar? = null

    var delegate: Delegate? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
        private set
    /**
     * Built in onCreate from newsItemsAdapter, loadMoreAdapter and progressAdapter in that order.
     * News cards therefore take the first global positions, which is why the click handlers can
     * use a holder's global adapter position directly as an index into newsItemsAdapter.
     */
    private var fastAdapter: FastAdapter<AbstractItem<*, *>>? = null
    private val newsItemsAdapter = NewsViewItemAdapter()
    private val loadMoreAdapter = ItemAdapter<LoadMoreViewItem>()
    private val progressAdapter = ItemAdapter<CustomProgressItem>()
    var recyclerView: RecyclerView? = null
        private set
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * The getter always returns the news adapter's current list, so the value reflects what is
     * displayed rather than anything assigned here.
     */
    var items: List<NewsViewItem<*, *>> = ArrayList()
        get() = newsItemsAdapter.adapterItems
        set(value) {
            field = value
        }
    /**
     * The getter reads the live count from the news adapter.
     */
    var itemCount: Int = 0
         get() = newsItemsAdapter.adapterItemCount
         set(value) {
             field = value
         }
    /**
     * The getter reports the SwipeRefreshLayout's spinner state once the view exists and otherwise
     * falls back to the backing field. The setter does nothing before onCreateView, and it only
     * touches the layout when the state actually changes.
     */
    var refreshing: Boolean = false
        get() = swipeRefreshLayout?.isRefreshing ?: field
        set(value) {
            val swipeRefreshLayout = this.swipeRefreshLayout ?: return
            if (swipeRefreshLayout.isRefreshing != value) {
                swipeRefreshLayout.isRefreshing = value
            }
        }

    /**
     * Held as a field so the same listener instance is installed in setup; it routes the pull
     * gesture through the private onRefresh.
     */
    private val onRefresh = SwipeRefreshLayout.OnRefreshListener {
        onRefresh()
    }

    private val eventHook = NewsViewItemsEventHook()
    private val eventListeners = LinkedList<EventListener>()

    lateinit var source: String
        private set

    /**
     * Passes the listener's page counter to the delegate. The other methods disable it while the
     * progress or load-more row is showing and enable it again afterwards, so scrolling cannot
     * start a second load while one is pending.
     */
    val endlessRecyclerOnScrollListener = object : EndlessRecyclerOnScrollListener() {
        override fun onLoadMore(currentPage: Int) {
            delegate?.loadPage(currentPage, this@NewsFeedPullToRefreshFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when the fragment was created without a SOURCE argument.
        source = arguments?.getString(SOURCE, "") ?: ""

        if (fastAdapter == null)
            fastAdapter = FastAdapter.with(listOf(newsItemsAdapter, loadMoreAdapter, progressAdapter))
        // Restores the adapter state written by onSaveInstanceState; a null bundle on first
        // creation is passed through as is.
        fastAdapter?.withSavedInstanceState(savedInstanceState)
        fastAdapter?.setHasStableIds(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        // The non-null assertions throw if the fragment is not attached to a context when its view
        // is created.
        swipeRefreshLayout = SwipeRefreshLayout(context!!)
        recyclerView = RecyclerView(context!!)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        swipeRefreshLayout?.addView(recyclerView, params)

        setup(swipeRefreshLayout!!, recyclerView!!)

        return swipeRefreshLayout
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The adapter writes its state into outState and returns the bundle; if the adapter is
        // missing, outState is saved unchanged.
        super.onSaveInstanceState(fastAdapter?.saveInstanceState(outState) ?: outState)
    }

    override fun onResume() {
        super.onResume()
        // The hook listener is registered here and removed in onPause, so card clicks are only
        // forwarded while the fragment is resumed.
        eventHook.addListener(this)
        refreshVisibleCards()
    }

    fun scrollToPosition(position: Int) {
        layoutManager?.scrollToPosition(position)
    }

    fun clearItems() {
        // Disabled before clearing, so the now-empty list cannot trigger a page load through the
        // scroll listener.
        endlessRecyclerOnScrollListener.disable()
        newsItemsAdapter.clear()
    }

    // Rebinds the cards between the first and last visible positions across all spans
    fun refreshVisibleCards() {
        // One position per span. Example with 3 spans: first [4,5,3] and last [9,10,8] give
        // firstVisible 3 and lastVisible 10, so the range starts at 3 with count 8.
        val firstPositions = layoutManager?.findFirstVisibleItemPositions(null)
        val lastPositions = layoutManager?.findLastVisibleItemPositions(null)

        // Without a layout manager both bounds fall back to 0, so the call below notifies a single
        // item at position 0.
        val firstVisible : Int = firstPositions?.min() ?: 0
        val lastVisible : Int = lastPositions?.max() ?: 0

        val sizeVisible = lastVisible - firstVisible + 1
        fastAdapter?.notifyItemRangeChanged(firstVisible, sizeVisible )
    }

    override fun onPause() {
        super.onPause()
        eventHook.removeListener(this)
        // Dismissed on pause because it is shown with an indefinite duration and would otherwise
        // stay up.
        snackbar?.dismiss()
        snackbar = null
    }

    private fun setup(swipeRefreshLayout: SwipeRefreshLayout, recyclerView: RecyclerView) {
        fastAdapter?.withEventHook(eventHook)

        recyclerView.adapter = fastAdapter
        // The cast assumes the RecyclerView's default animator. Turning off change animations lets
        // refreshVisibleCards rebind cards in place without a cross-fade.
        val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false

        val width = Utils.getWidth(context)
        // Phones always use one column; tablets derive the column count from the screen width.
        val spanCount = if (Utils.isTablet(context))
            NewsTabUtils.columnCountForScreenWidth(width)
        else
            1

        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager

        val decoration = PaddingItemDecoration()
        decoration.topPadding = 10
        decoration.bottomPadding = 10
        // Side padding is only added between columns; a single-column feed gets none.
        val horizontalPadding = if (spanCount > 1) 10 else 0
        decoration.spanCount = spanCount
        decoration.leftPadding = horizontalPadding
        decoration.rightPadding = horizontalPadding
        recyclerView.addItemDecoration(decoration)


        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)

        val color = ContextCompat.getColor(context!!, R.color.feed_background_color)
        swipeRefreshLayout.background = ColorDrawable(color)
        swipeRefreshLayout.setOnRefreshListener(onRefresh)
    }

    fun enableEndlessScrolling(){
        endlessRecyclerOnScrollListener.enable()
    }

    fun disableEndlessScrolling(){
        endlessRecyclerOnScrollListener.disable()
    }

    fun addEventListener(eventListener: EventListener) {
        eventListeners.add(eventListener)
    }

    fun removeEventListener(eventListener: EventListener) {
        eventListeners.remove(eventListener)
    }

    fun notifyItemCardClicked(newsViewItem: NewsViewItem<*, *>, view: View) {
        eventListeners.forEach { it.cardClicked(this, view, newsViewItem) }
    }

    fun notifyItemImageClicked(newsViewItem: NewsViewItem<*, *>, view: View) {
        eventListeners.forEach { it.imageClicked(this, view, newsViewItem) }
    }

    fun notifyItemPlayButtonClicked(newsViewItem: NewsViewItem<*, *>, view: View) {
        // The item must be a VideoStoryItem, otherwise this cast throws before any listener is
        // called.
        eventListeners.forEach { it.playButtonClicked(this, view, newsViewItem as VideoStoryItem) }
    }

    fun notifyItemClicked(newsViewItem: NewsViewItem<*, *>) = eventListeners.forEach {
        it.shareClicked(this, newsViewItem)
    }
    fun notifyItemShareClicked(newsViewItem: NewsViewItem<*, *>) {
        eventListeners.forEach { it.shareClicked(this, newsViewItem) }
    }

    fun notifyMapClicked(latLng: WLatLng) {
        eventListeners.forEach { it.radarClicked(this, latLng) }
    }

    fun notifyRatingCardClosed(ratingsCardState: String) {
        eventListeners.forEach { it.closedRatingsCard(this, ratingsCardState) }
    }

    fun notifyClosingsCardClicked(newsViewItem: NewsViewItem<*, *>, closingItem: ClosingItem, view: View) {
        eventListeners.forEach { it.closingsItemClicked(this, view, newsViewItem, closingItem) }
    }

    fun notifyLiveCardClicked(newsViewItem: NewsViewItem<*, *>, view: View) {
        eventListeners.forEach { it.liveCardClicked(this, view, newsViewItem) }
    }

    private fun createClosingsItem(item: NewsItem): ClosingItem {
        // asJsonObject throws if extra holds a JSON value that is not an object. A missing extra
        // leaves both nodes null, so the card gets count 0 and a null url.
        val jsonObject = item.extra?.asJsonObject

        val countNode = jsonObject?.get("count")
        val urlNode = jsonObject?.get("url")

        val count = countNode?.asInt ?: 0
        val url = urlNode?.asString

        return ClosingItem(0, count, url)
    }

    private fun onRefresh()
    {
        delegate?.onRefresh(this)
    }

    val isTablet : Boolean
        get() = Utils.isTablet(context)

    fun showItems(items: List<NewsViewItem<*, *>>) {
        // Replaces the whole feed: it stops the spinner, removes the load-more row and swaps in
        // the new cards. It then resets the page counter so endless loading starts counting again
        // from the new first page.
        refreshing = false
        loadMoreAdapter.clear()
        newsItemsAdapter.clear()
        newsItemsAdapter.add(items)

        endlessRecyclerOnScrollListener.resetPageCount()
        endlessRecyclerOnScrollListener.enable()
    }

    fun addItems(items: List<NewsViewItem<*, *>>) {
        // Removes the progress row added by showProgress before appending the next page, then
        // turns endless loading back on.
        progressAdapter.clear()
        newsItemsAdapter.add(items)
        endlessRecyclerOnScrollListener.enable()
    }

    fun showProgress() {
        // Deferred to the RecyclerView's message queue so the adapter is not changed while
        // RecyclerView is in the middle of a scroll callback or layout pass, which is where
        // loadPage is triggered. The call does nothing if the view has not been created.
        recyclerView?.post {
            progressAdapter.clear()
            progressAdapter.add(CustomProgressItem().withEnabled(false))
            endlessRecyclerOnScrollListener.disable()

        }
    }

    fun clearProgress() {
        progressAdapter.clear()
    }

    fun showLoadMore() {
        // Clearing first keeps at most one load-more row. The enable done inside removeLoadMore is
        // immediately undone below, so while the button is shown, more pages come only from
        // pressing it.
        removeLoadMore()
        loadMoreAdapter.add(LoadMoreViewItem())
        endlessRecyclerOnScrollListener.disable()
    }

    fun removeLoadMore() {
        loadMoreAdapter.clear()
        endlessRecyclerOnScrollListener.enable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the destroyed view hierarchy is released. The adapter and its
        // items stay in the fragment for the next onCreateView.
        recyclerView?.adapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The news adapter is torn down only when the fragment itself is destroyed, since it
        // outlives individual views.
        newsItemsAdapter.teardown()
    }

    fun showError(error: Exception) {
        snackbar?.dismiss()
        refreshing = false
        // The non-null assertion throws if this is called while the fragment has no view. The
        // snackbar stays until dismissed by Reload, onPause or the next error, and Reload goes to
        // the delegate like a pull-to-refresh. An exception without a message gives an empty
        // snackbar text.
        snackbar = Snackbar.make(view!!, error.message ?: "", Snackbar.LENGTH_INDEFINITE)
            .setAction("Reload") { onRefresh() }
        val actionColor = ContextCompat.getColor(context!!, R.color.white)
        snackbar?.setActionTextColor(actionColor)
        val bannerColor = ContextCompat.getColor(context!!, R.color.breaking_story_top_bar_color)
        snackbar?.view?.setBackgroundColor(bannerColor)
        snackbar?.show()
    }

    override fun closeRatingsCard(ratingsCard: RatingsItem.ViewHolder) {
        // The position is looked up when the click arrives. A negative result means the holder is
        // no longer bound to an adapter item, and the click is ignored.
        fun getCurrentItemPosition(): Int? {
            return fastAdapter?.getHolderAdapterPosition(ratingsCard)
        }
        val clickedItemPosition = getCurrentItemPosition()
        if (clickedItemPosition != null && clickedItemPosition >= 0) {

            // The card's last state is read before the item is removed, because after removal the
            // position points at a different item. The cast assumes the item at this position is a
            // RatingsItem.
            val ratingsItem : RatingsItem = newsItemsAdapter.getAdapterItem(clickedItemPosition) as RatingsItem
            val ratingsCardState = ratingsItem.ratingsCardManager.lastState
            notifyRatingCardClosed(ratingsCardState)

            newsItemsAdapter.remove(clickedItemPosition)
        }
    }

    override fun imageClicked(view: ImageView, holder: RecyclerView.ViewHolder) {
        fun getCurrentItemPosition(): Int? {
            return fastAdapter?.getHolderAdapterPosition(holder)
        }
        // Same resolution as for the ratings card: holder to global position to news item. It
        // relies on news items coming first in the combined adapter.
        val clickedItemPosition = getCurrentItemPosition()
        if (clickedItemPosition != null && clickedItemPosition >= 0) {
            val newsViewItem = newsItemsAdapter.getAdapterItem(clickedItemPosition)
            notifyItemImageClicked(newsViewItem, view)
        }
    }

    override fun shareClicked(view: View, holder: RecyclerView.ViewHolder) {
        fun getCurrentItemPosition(): Int? {
            return fastAdapter?.getHolderAdapterPosition(holder)
        }
        val clickedItemPosition = getCurrentItemPosition()
        if (clickedItemPosition != null && clickedItemPosition >= 0) {
            val newsViewItem = newsItemsAdapter.getAdapterItem(clickedItemPosition)
            notifyItemShareClicked(newsViewItem)
        }
    }

    override fun cardClicked(view: View, holder: RecyclerView.ViewHolder) {
        fun getCurrentItemPosition(): Int? {
            return fastAdapter?.getHolderAdapterPosition(holder)
        }
        val clickedItemPosition = getCurrentItemPosition()
        if (clickedItemPosition != null && clickedItemPosition >= 0) {
            val newsViewItem = newsItemsAdapter.getAdapterItem(clickedItemPosition)
            notifyItemCardClicked(newsViewItem, view)
        }
    }

    override fun dailyWeatherPressed(view: View, viewHolder: DailyWeatherWithHeaderItem.ViewHolder) {
        // Weather cards only switch tabs when the host is a NewsTabsActivity; under any other host
        // the press is ignored and no EventListener is told.
        if (activity is NewsTabsActivity) {
            val newsTabsActivity = activity as NewsTabsActivity
            newsTabsActivity.moveToWeatherTab()
        }
    }

    override fun hourlyWeatherPressed(view: View, viewHolder: HourlyWeatherWithHeaderItem.ViewHolder) {
        if (activity is NewsTabsActivity) {
            val newsTabsActivity = activity as NewsTabsActivity
            newsTabsActivity.moveToWeatherTab()
        }
    }

    override fun radarClicked(view: View, holder: RadarItem.ViewHolder) {
        fun getCurrentItemPosition(): Int? {
            return fastAdapter?.getHolderAdapterPosition(holder)
        }
        val clickedItemPosition = getCurrentItemPosition()
        if (clickedItemPosition != null && clickedItemPosition >= 0) {
            // The cast assumes the item at this position is a RadarItem; the listeners receive
            // only the location's coordinates.
            val radarViewItem = newsItemsAdapter.getAdapterItem(clickedItemPosition) as RadarItem
            notifyMapClicked(radarViewItem.getLocation().latLng)
        }
    }

    override fun playButtonClicked(view: View, holder: VideoStoryItem.ViewHolder) {
        fun getCurrentItemPosition(): Int? {
            return fastAdapter?.getHolderAdapterPosition(holder)
        }
        val clickedItemPosition = getCurrentItemPosition()
        if (clickedItemPosition != null && clickedItemPosition >= 0) {
            val newsViewItem = newsItemsAdapter.getAdapterItem(clickedItemPosition)
            notifyItemPlayButtonClicked(newsViewItem, view)
        }
    }

    override fun closingsClicked(view: View, viewHolder: ClosingsItem.ViewHolder) {
        fun getCurrentItemPosition(): Int? {
            return fastAdapter?.getHolderAdapterPosition(viewHolder)
        }
        val clickedItemPosition = getCurrentItemPosition()
        if (clickedItemPosition != null && clickedItemPosition >= 0) {
            val newsViewItem = newsItemsAdapter.getAdapterItem(clickedItemPosition)
            val newsItem = newsViewItem.item
            // Builds the ClosingItem from the item's extra JSON at click time, so the listeners
            // get the count and url currently attached to the card.
            notifyClosingsCardClicked(newsViewItem, createClosingsItem(newsItem), view)
        }
    }

    override fun liveVideoClicked(view: View, viewHolder: LiveVideoItem.ViewHolder) {
        fun getCurrentItemPosition(): Int? {
            return fastAdapter?.getHolderAdapterPosition(viewHolder)
        }
        val clickedItemPosition = getCurrentItemPosition()
        if (clickedItemPosition != null && clickedItemPosition >= 0) {
            val newsViewItem = newsItemsAdapter.getAdapterItem(clickedItemPosition)
            notifyLiveCardClicked(newsViewItem, view)
        }
    }

    override fun loadMorePressed(view: View, holder: LoadMoreViewItem.ViewHolder) {
        // Unlike the other card events, this goes to the delegate rather than to the
        // EventListeners, since it requests data instead of reporting a selection.
        delegate?.onLoadMore(this)
    }

    /**
     * Receivers for resolved card events. Every registered listener is called in the order it was
     * added, and each call passes this fragment so one listener can serve several feeds.
     */
    interface EventListener {
        fun cardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>)
        fun imageClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>)
        fun playButtonClicked(fragment: NewsFeedPullToRefreshFragment, view: View, videoStoryItem: VideoStoryItem)
        fun shareClicked(fragment: NewsFeedPullToRefreshFragment, newsViewItem: NewsViewItem<*, *>)
        fun radarClicked(fragment: NewsFeedPullToRefreshFragment, latLng: WLatLng)
        fun closingsItemClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*,*>, closingsItem: ClosingItem)
        fun liveCardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*,*>)
        fun closedRatingsCard(fragment: NewsFeedPullToRefreshFragment, ratingsCardState: String)
    }

    companion object {
        /**
         * Argument key read in onCreate to fill source.
         */
        const val SOURCE = "source"
    }
}
