/*
 * Drives a segmented top-stories screen. The outer presenter builds the fragment, wraps it in a
 * ViewHolder and routes each segment's user actions to a per-segment TabPresenter. The init block
 * creates tab presenters only for VIDEOS and STORIES, each backed by its own repository. On
 * resume, each tab reloads when its segment is empty or its stored refresh time is at least ten
 * minutes old. Repository results are converted to view items on the io scheduler and delivered on
 * the main thread. Pause drops view holder references and disposes tracked subscriptions, so later
 * callbacks see a null viewHolder and do nothing.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import android.content.SharedPreferences

import androidx.fragment.app.Fragment

import com.fenbevex.newsapps.data.NewsViewItemFactory
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import com.fenbevex.newsapps.view.newstabs.topstories.NewsSegments
import com.fenbevex.newsapps.view.newstabs.topstories.SegmentedTopStoriesFragment

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * maxItems becomes each tab's startingMax, which is both the initial load-more threshold and the
 * step that threshold grows by.
 */
class SegmentedTopStoriesPresenter(name: String,
                                   val segments: List<NewsSegments>,
                                   val newsFeedRepository: SimpleNewsFeedRepository,
                                   val videoFeedRepository: SimpleNewsFeedRepository,
                                   val newsItemViewItemFactory: NewsViewItemFactory,
                                   val maxItems: Int,
                                   val sharedPreferences: SharedPreferences): PresenterAdapter.Presenter<SegmentedTopStoriesPresenter.ViewHolder>(name) {

    var isTablet: Boolean = false
    /**
     * Set in resumeViewHolder and cleared by both pause paths.
     */
    var viewHolder: ViewHolder? = null
    val disposables = LinkedList<Disposable>()
    /**
     * Holds entries only for VIDEOS and STORIES, so lookups for any other segment return null.
     */
    val tabPresenters: HashMap<NewsSegments, TabPresenter> = HashMap()

    override fun createViewHolder(fragment: Fragment): ViewHolder {
        // The cast holds only for fragments produced by createFragment below.
        return ViewHolder(fragment as SegmentedTopStoriesFragment)
    }

    override fun createFragment(position: Int): Fragment {
        // Passes a fresh ArrayList copy of segments to the fragment factory.
        return SegmentedTopStoriesFragment.Factory.createWithSegments(ArrayList(segments))
    }

    init {
        // The when covers every enum value but skips all except the two feed-backed segments.
        for(segment in NewsSegments.values()) {
            when(segment) {
                NewsSegments.VIDEOS -> {
                    tabPresenters[segment] = TabPresenter(
                        segment,
                        videoFeedRepository,
                        newsItemViewItemFactory, sharedPreferences,
                        maxItems
                    )
                }
                NewsSegments.STORIES -> {
                    tabPresenters[segment] = TabPresenter(
                        segment,
                        newsFeedRepository,
                        newsItemViewItemFactory, sharedPreferences,
                        maxItems
                    )
                }
                else -> { /* Do nothing. */ }
            }
        }
    }

    override fun resumeViewHolder(vh: ViewHolder) {
        viewHolder = vh
        // The delegate is attached before the tabs resume, so user actions from the fragment reach
        // the tab presenters.
        viewHolder?.setDelegate(delegate)
        for(presenter in tabPresenters)
            // vh was just assigned and is non-null, so the !! holds; each tab may start a refresh
            // here.
            presenter.value.resume(viewHolder!!)
    }

    /**
     * Each callback looks up the tab for its segment; the ?. turns requests for segments without a
     * tab into no-ops.
     */
    val delegate  = object: SegmentedTopStoriesFragment.Delegate{
        override fun loadMoreForSegment(segment: NewsSegments, segmentedTopStoriesFragment: SegmentedTopStoriesFragment) {
            tabPresenters[segment]?.loadMore()
        }

        override fun refreshSegment(segment: NewsSegments, segmentedTopStoriesFragment: SegmentedTopStoriesFragment) {
            tabPresenters[segment]?.refresh()
        }

        override fun loadPageForSegment(page: Int, segment: NewsSegments, segmentedTopStoriesFragment: SegmentedTopStoriesFragment) {
            // Fetches the repository's next feed; the page number is not passed on.
            tabPresenters[segment]?.loadPage()
        }
    }

    override fun pauseViewHolder(viewHolder: ViewHolder) {
        // Drops only the outer reference; tab presenters keep theirs until pause() runs.
        this.viewHolder = null
    }

    override fun pause() {
        viewHolder = null
        for(presenter in tabPresenters)
            // Tabs are paused first so their in-flight subscriptions are disposed and their view
            // references cleared.
            presenter.value.pause()
        for(disposable in disposables)
            if(!disposable.isDisposed)
                disposable.dispose()
    }

    override fun getTitle(): String {
        return "Top Stories"
    }

    /**
     * Forwards every call to the wrapped fragment so presenters never touch the fragment directly.
     */
    class ViewHolder(val topStoriesFragment: SegmentedTopStoriesFragment): PresenterAdapter.ViewHolder(topStoriesFragment) {
        fun isTablet() = topStoriesFragment.isTablet()
        fun showItemsForSegment(segment: NewsSegments, newsViewItems: List<NewsViewItem<*,*>>) {
            topStoriesFragment.showItemsForSegment(segment, newsViewItems)
        }

        fun addItemsForSegment(segment: NewsSegments, newsViewItems: List<NewsViewItem<*,*>>) {
            topStoriesFragment.addItemsForSegment(segment, newsViewItems)
        }

        fun setSegmentRefreshing(segment: NewsSegments, refreshing: Boolean) {
            topStoriesFragment.setSegmentRefreshing(segment, refreshing)
        }

        fun addEventListener(eventListener: SegmentedTopStoriesFragment.EventListener) {
            topStoriesFragment.addEventListener(eventListener)
        }

        fun removeEventListener(eventListener: SegmentedTopStoriesFragment.EventListener) {
            topStoriesFragment.removeEventListener(eventListener)
        }

        fun showProgressForSegment(segment: NewsSegments) {
            topStoriesFragment.showProgressForSegment(segment)
        }

        fun showLoadMoreForSegment(segment: NewsSegments) {
            topStoriesFragment.showLoadMoreForSegment(segment)
        }

        fun removeLoadMoreForSegment(segment: NewsSegments) {
            topStoriesFragment.removeLoadMoreForSegment(segment)
        }

        fun setDelegate(delegate: SegmentedTopStoriesFragment.Delegate) {
            topStoriesFragment.delegate = delegate
        }

        fun showErrorForSegment(segment: NewsSegments, exception: Exception) {
            topStoriesFragment.showErrorForSegment(segment, exception)
        }

        fun itemCountForSegment(segment: NewsSegments): Int {
            return topStoriesFragment.itemCountForSegment(segment)
        }
    }

    class TabPresenter(val segment: NewsSegments,
                       val newsFeedRepository: SimpleNewsFeedRepository,
                       val newsItemViewItemFactory: NewsViewItemFactory,
                       val sharedPreferences: SharedPreferences,
                       val startingMax: Int = 60) {
        var viewHolder: ViewHolder? = null
        val disposables = LinkedList<Disposable>()
        /**
         * Grows by startingMax on each loadMore, e.g. 60, then 120, then 180.
         */
        private var currentLimit: Int = startingMax
        /**
         * Per-segment preferences key, e.g. "STORIES_latest_refresh", so each tab tracks its own
         * refresh time.
         */
        val refreshKey = "${segment.name}_latest_refresh"

        fun showLoadMoreIfNeeded() {
            // Elvis binds tighter than >=, so a missing view counts as 0 items. Example: with 60
            // items and a limit of 60 the control shows; after loadMore raises the limit to 120,
            // 80 items do not show it.
            if (viewHolder?.itemCountForSegment(segment) ?: 0 >= currentLimit)
                viewHolder?.showLoadMoreForSegment(segment)
        }


        fun resume(vh: ViewHolder?) {
            viewHolder = vh
            // With a null holder the count check is false, so only the time check can trigger a
            // load.
            if((viewHolder?.itemCountForSegment(segment) == 0) || needsRefreshed()) {
                viewHolder?.setSegmentRefreshing(segment, true)
                // Tracked so pause() can cancel it if the fragment goes away mid-load.
                disposables.add(wrapCall(
                    newsFeedRepository.refresh(),
                    viewHolder?.isTablet() ?: false
                )
                    .subscribe(Consumer {
                        viewHolder?.showItemsForSegment(segment, it)
                        viewHolder?.setSegmentRefreshing(segment, false)
                        showLoadMoreIfNeeded()
                        // The time is stored only on success, so a failed load is retried on the
                        // next resume.
                        setLastRefreshTime(System.currentTimeMillis())
                    }, Consumer {
                        viewHolder?.showErrorForSegment(
                            segment,
                            Exception("There was an error loading ${segment.tabTitle}")
                        )
                    }))
            }
        }

        fun setLastRefreshTime(time: Long) {
            sharedPreferences.edit().putLong(refreshKey, time).apply()
        }

        fun needsRefreshed(): Boolean {
            // A missing key defaults to 0, which makes the elapsed time huge, so a first launch
            // always refreshes.
            return hasMinutesPassed(sharedPreferences.getLong(refreshKey, 0L), 10)
        }


        fun hasMinutesPassed(lastRefreshTimeMillis: Long, minutes: Int): Boolean {
            val now = System.currentTimeMillis()
            // Integer division truncates, so 9 minutes 59 seconds counts as 9 and does not trigger
            // a refresh.
            val minutesSinceRefresh = (now - lastRefreshTimeMillis) / 1000 / 60;
            return  minutesSinceRefresh >= minutes
        }

        fun pause() {
            viewHolder = null
            for(disposable in disposables)
                if(!disposable.isDisposed)
                    disposable.dispose()
            // Clearing keeps the list from growing across repeated resume and pause cycles.
            disposables.clear()
        }

        fun loadMore() {
            viewHolder?.removeLoadMoreForSegment(segment)
            // Fetches nothing; it only raises the threshold so the control reappears once enough
            // items are shown.
            currentLimit += startingMax
        }

        fun refresh() {
            viewHolder?.setSegmentRefreshing(segment, true)
            // Unlike resume, this path does not store the refresh time, so the ten-minute check
            // still measures from the last resume-triggered load.
            wrapCall(
                newsFeedRepository.refresh(),
                viewHolder?.isTablet() ?: false
            )
                .subscribe(Consumer {
                    viewHolder?.showItemsForSegment(segment, it)
                    viewHolder?.setSegmentRefreshing(segment, false)
                    showLoadMoreIfNeeded()
                }, Consumer {
                    viewHolder?.showErrorForSegment(
                        segment,
                        Exception("There was an error loading ${segment.tabTitle}")
                    )
                })
        }

        fun loadPage() {
            viewHolder?.showProgressForSegment(segment)
            nextCall(
                newsFeedRepository.next(),
                viewHolder?.isTablet() ?: false
            )
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    Consumer {
                        viewHolder?.addItemsForSegment(segment, it)
                        showLoadMoreIfNeeded()
                    }, Consumer {
                        viewHolder?.showErrorForSegment(
                            segment,
                            Exception("There was an error loading ${segment.tabTitle}")
                        )
                    })
        }

        fun setRefreshing(refreshing: Boolean, viewHolder: ViewHolder) {
            viewHolder.setSegmentRefreshing(segment, refreshing)
        }


        fun nextCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
            // Only the last feed in the list is converted, since the earlier ones are already
            // shown. An empty list makes last() throw, and flatMap turns that into an onError that
            // reaches the error consumer.
            return networkCall.flatMap {
                Single.just(newsItemViewItemFactory.withFirstCardEmphasized(false)
                    .withEmphasizedCards(isTablet)
                    .toNewsViewItems(it.last()))

            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        fun wrapCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
            return networkCall.flatMap {
                // Converts the full feed list and emphasizes its first card; tablets also get
                // emphasized cards. Conversion runs on the io thread because subscribeOn applies
                // to the whole chain.
                Single.just(newsItemViewItemFactory.withFirstCardEmphasized(true)
                    .withEmphasizedCards(isTablet)
                    .toNewsViewItems(it))

            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

}
