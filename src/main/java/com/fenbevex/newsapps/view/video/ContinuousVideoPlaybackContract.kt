package com.fenbevex.newsapps.view.video

import com.fenbevex.newsapps.model.news.NewsItem

/**
 * The video player screen: the videos to play in order, where to start, and the ad settings.
 */
interface ContinuousVideoPlaybackContract {

    interface View {
        fun renderState(viewState: ViewState)
        fun error(e: Exception?)
        fun isLandscape(): Boolean
    }

    class ViewState(
        val videos: List<NewsItem>?,
        val startingPosition: Int?,
        val ADCadence: Int?,
        private val adBaseUrl: String?,
        private val adUnitId: String?,
        val isShowingAds: Boolean?,
        val isLoopingEnabled: Boolean?
    ) {
        fun baseUrl(): String? = adBaseUrl

        fun fullAdUnitID(): String? = adUnitId
    }
}
