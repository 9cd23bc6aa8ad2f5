/*
 * Builds one view state for the continuous video player and pushes it to the attached view. The
 * state comes either from a single given item or from the named source's loaded pages, flattened
 * and reduced to playable videos. setView, setSingleNewsItem and setStartingTitle only store
 * values that setVideoSource and render read later. The repository load runs on an io thread and
 * delivers on the main thread. pause disposes the pending load.
 */
package com.fenbevex.newsapps.view.video

import com.fenbevex.newsapps.data.repository.StoreKeyRepository
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.configuration.ContinuousPlay
import com.fenbevex.newsapps.model.configuration.Urls
import com.fenbevex.newsapps.model.news.NewsItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Finds the videos of a source's loaded pages (or takes the single item given) and renders them
 * once, starting at the video with the starting title. Setting the source starts the loading, so
 * it is set last.
 */
class ContinuousPlaybackPresenter(
    private val configuration: Configuration,
    private val urls: Urls,
    private val continuousPlay: ContinuousPlay,
    private val repositorySelector: NewsFeedRepositorySelector,
    private val storeKeyRepository: StoreKeyRepository<FeedStoreKey>,
    private val adStateManager: IAdStateManager
) {
    private var currentView: ContinuousVideoPlaybackContract.View? = null
    private var singleItem: NewsItem? = null
    private var title: String? = null
    /**
     * Kept so pause can dispose the repository load; it stays null when a single item was given.
     */
    private var subscription: Disposable? = null

    fun setView(view: ContinuousVideoPlaybackContract.View) {
        currentView = view
    }

    fun setSingleNewsItem(item: NewsItem?) {
        singleItem = item
    }

    fun setStartingTitle(startingTitle: String?) {
        title = startingTitle
    }

    fun setVideoSource(source: String?) {
        val item = singleItem
        // A given item wins: no repository is asked and no subscription is made, so pause has
        // nothing to stop.
        if (item != null) {
            render(listOf(item))
            return
        }
        // A null source is looked up under the empty name, both for the repository and for its
        // store key.
        val name = source ?: ""
        // The items of all loaded pages are joined in page order before videosIn filters them. A
        // Throwable that is not an Exception is wrapped, so the view's error method receives an
        // Exception.
        subscription = repositorySelector.repositoryFor(name)
            .get(storeKeyRepository.get(name))
            .map { feeds -> videosIn(feeds.flatMap { it.newsItems }) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ videos -> render(videos) }, { error -> currentView?.error(error as? Exception ?: Exception(error)) })
    }

    /**
     * Playable videos in feed order, including those inside sections.
     */
    private fun videosIn(items: List<NewsItem>): List<NewsItem> = items.flatMap { item ->
        val isVideo = item.itemType.equals("video", true) || item.itemType.equals("live-video", true)
        (if (isVideo && item.streamUrl != null) listOf(item) else emptyList()) + videosIn(item.newsItems)
    }

    private fun render(videos: List<NewsItem>) {
        // Start index example: with videos titled A, B and C and starting title B, indexOfFirst
        // gives 1. A title that matches nothing gives -1, which max turns into 0. Looping is
        // passed as false on this path.
        currentView?.renderState(ContinuousVideoPlaybackContract.ViewState(
            videos,
            Math.max(0, videos.indexOfFirst { it.title == title }),
            continuousPlay.adCadence,
            urls.baseUrl,
            configuration.fullAdUnitId,
            adStateManager.cachedShouldShowAds(),
            false
        ))
    }

    /**
     * Only stops a load still in flight; a load that already finished has rendered, and the view
     * is left as it is.
     */
    fun pause() {
        subscription?.dispose()
    }
}
