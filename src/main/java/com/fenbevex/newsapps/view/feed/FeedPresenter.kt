/*
 * Drives a news feed screen. create and refresh pull the whole feed from the repository, wrapCall
 * turns it into view items on an io thread and hands them to the view on the main thread.
 * reachedBottom pages in only the last feed through nextCall, as long as the running item count
 * stays under limit. The url, limit and ad unit id should be set before create, since create
 * applies the url and both mapping calls read adUnitId when the data arrives. Opened items and the
 * feed title are sent to analytics.
 */
package com.fenbevex.newsapps.view.feed

import android.content.Context

import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.data.NewsViewItemFactory
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Named

class FeedPresenter @Inject constructor(private val context: Context,
                                        @Named("feed") private val repository: SimpleNewsFeedRepository,
                                        private val configuration: Configuration,
                                        private val newsViewItemFactory: NewsViewItemFactory,
                                        private val adStateManager: IAdStateManager,
                                        private val analyticsService: AnalyticsService) : FeedContract.Presenter {

    /**
     * Holds each request started by create, refresh and reachedBottom so that pause can dispose
     * the ones still running.
     */
    private val subscriptions = ArrayList<Disposable>()
    private var view: FeedContract.View? = null
    private var bottomSubscription: Disposable? = null

    /**
     * Set by the caller and passed to the factory to decide whether cards are emphasized.
     */
    var isTablet: Boolean = false
    /**
     * Paging stops once currentSize reaches this value; at the default of 0, reachedBottom never
     * loads a page.
     */
    private var limit: Int = 0
    /**
     * Null until setUrl is called; only create applies it to the repository.
     */
    private var url: String? = null

    /**
     * Stays empty until setAdUnitId receives a non-null tag; a null tag keeps the previous value.
     */
    private var adUnitId = ""

    private fun cancelRequest() {
        // Disposes only requests still live, so their callbacks no longer reach the view.
        subscriptions?.filter { !it.isDisposed }?.forEach { it.dispose() }
    }

    override fun create() {
        // With no url set, the repository is left as it is.
        url?.let { repository.withUrl(it) }

        // Only the success callback turns the spinner off; on failure the throwable is wrapped in
        // an Exception for showError.
        view?.setRefreshing(true)

        subscriptions.add(wrapCall(repository.refresh(), isTablet)
                .subscribe({
                    view?.showItems(it)
                    view?.setRefreshing(false)
                }) { e -> view?.showError(Exception(e)) })
    }

    override fun destroy() {

    }

    /**
     * The spinner is hidden here because cancelled requests never reach the success callback that
     * would hide it.
     */
    override fun pause() {
        view?.setRefreshing(false)
        cancelRequest()
    }

    override fun resume() {
        // Reapplies the ad manager's cached ad decision each time the screen comes back.
        view?.setShouldShowAds(adStateManager.cachedShouldShowAds())
    }

    override fun setView(view: FeedContract.View) {
        this.view = view
    }

    override fun setUrl(url: String) {
        this.url = url
    }

    override fun setAdUnitId(adTag: String?) {
        adTag?.let { adUnitId = adTag }
    }

    override fun setLimit(limit: Int) {
        this.limit = limit
    }

    override fun setFeedTitle(title: String) {
        analyticsService.logScreen(title)
    }

    /**
     * Works like create except that the url is not applied to the repository again.
     */
    override fun refresh() {
        view?.setRefreshing(true)

        subscriptions.add(
                wrapCall(repository.refresh(), isTablet)
                        .subscribe({
                            view?.showItems(it)
                            view?.setRefreshing(false)
                        }) { e -> view?.showError(Exception(e)) })
    }

    override fun openedItem(item: NewsItem?) {
        // Only these three types are logged, and any other type or a null item does nothing.
        // Stories log their title as the event action, while both link types log their link as the
        // label.
        when (item?.itemType) {
            "story" -> {
                item?.title?.let {
                    analyticsService.logEvent(HitBuilders.EventBuilder("Article Open", it).setLabel("Opened from Newsfeed"))
                }
            }
            "internal-link" -> {
                logLink("Internal Link", item?.link)
            }
            "external-link" -> {
                logLink("External Link", item?.link)
            }
        }
    }

    /**
     * Nothing is logged when the link is null.
     */
    private fun logLink(category: String, link: String?) {
        link?.let {
            val builder = HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction("Clicked")
                    .setLabel(it)
            analyticsService.logEvent(builder)
        }
    }

    /**
     * Count of view items loaded so far, written and read on the main thread. wrapCall resets it
     * and nextCall adds to it: 20 after refresh plus a 10-item page gives 30, so with limit 25
     * paging then stops.
     */
    private var currentSize: Int = 0

    override fun reachedBottom() {
        if (currentSize < limit)
            // A failed page is ignored, and the view's list stays as it was.
            subscriptions.add(nextCall(repository.next(), isTablet)
                    .subscribe({
                        view?.addItems(it)
                    }, {}))
    }

    /**
     * Maps only the last feed returned by next(), without emphasizing the first card, because
     * these items are appended below the existing ones. An empty list makes last() throw, which
     * fails the Single. The count is added to currentSize after the switch to the main thread.
     */
    fun nextCall(networkCall : Single<List<NewsFeed>> , isTablet : Boolean) : Single<List<NewsViewItem<*, *>>> {
        return networkCall.flatMap { feeds ->
            Single.just(
                    newsViewItemFactory.withAdUnitID(adUnitId)
                            .withFirstCardEmphasized(false)
                            .withEmphasizedCards(isTablet)
                            .toNewsViewItems(feeds.last())
            )
        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { currentSize += it.size }
    }


    /**
     * Maps every feed with the first card emphasized. doOnSuccess runs after observeOn, so
     * currentSize is replaced on the main thread: a 20-item refresh resets it to 20, whatever
     * pages were loaded before.
     */
    fun wrapCall(networkCall : Single<List<NewsFeed>> , isTablet : Boolean) : Single<List<NewsViewItem<*, *>>> {
        return networkCall.flatMap { feeds ->
            Single.just(
                    newsViewItemFactory
                            .withAdUnitID(adUnitId)
                            .withFirstCardEmphasized(true)
                            .withEmphasizedCards(isTablet)
                            .toNewsViewItems(feeds)
            )
        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { currentSize = it.size }
    }

}
