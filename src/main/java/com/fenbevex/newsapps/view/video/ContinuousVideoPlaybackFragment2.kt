/*
 * Plays a list of news videos one after another, putting a fresh VideoPlaybackFragment for each
 * item into the root frame and moving to the next item when one ends. Playback starts only once
 * the view exists and the video list, starting position and ad info have all been given. Each
 * setter, and onViewCreated, re-checks these and starts at currentPosition. Events from the active
 * player are logged to analytics and passed to every registered Listener through a fan-out
 * wrapper. Ads are requested on every Nth player created, counted by videoPlayCount.
 */
package com.fenbevex.newsapps.view.video

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.NewsApplication
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.dagger.DiComponent
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.AdTagUrlFactory

import java.util.LinkedList

import javax.inject.Inject

class ContinuousVideoPlaybackFragment2 : Fragment() {
    /**
     * When true, the item after the last one is the first; when false, reaching the end reports
     * finishedAllVideos instead.
     */
    var loopingEnabled = false
    /**
     * Resolved by tag from the child fragment manager on every read, so it reflects whichever
     * player the last executed transaction installed.
     */
    private var currentPlaybackFragment: VideoPlaybackFragment? = null
        get() = childFragmentManager.findFragmentByTag(VIDEO_FRAGMENT_TAG) as VideoPlaybackFragment?
    private val VIDEO_FRAGMENT_TAG = "video_fragment"

    @Inject
    lateinit var analyticsService: AnalyticsService

    @BindView(R.id.continuous_video_root)
    lateinit var continuousRootView: FrameLayout

    /**
     * Listeners are notified in the order they were added, and the list is emptied in onDestroy.
     */
    private val listeners = LinkedList<Listener>()
    private var adInfo: AdInfo? = null
    /**
     * setAllVideos appends and nothing here clears it, so calling it twice holds both lists.
     */
    val allVideos = ArrayList<NewsItem>()
    /**
     * -1 means no starting position yet; valid requires zero or more.
     */
    private var currentPosition = -1

    private val DEFAULT_AD_CADENCE = 2
    /**
     * Number of players created so far; showAds reads it before the increment, so the first video
     * counts as 0.
     */
    private var videoPlayCount: Int = 0

    /**
     * Pushed to the current player at once only when both fragments are attached; otherwise it is
     * only stored and applied to the next player created.
     */
    var mute: Boolean = false
        set(value) {
            if (isAdded) {
                if (currentPlaybackFragment?.isAdded == true) {
                    currentPlaybackFragment?.mute(value)
                }
            }

            field = value
        }

    /**
     * An adCandence of N asks for ads on every Nth player; showingAds false turns ads off whatever
     * the cadence.
     */
    class AdInfo(val adCandence: Int, val baseUrl: String, val adUnit: String, val showingAds: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * diComponent is read through the context, so injection has to wait until the fragment is
         * attached.
         */
        diComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_continuous_video_playback, container, false)
        // Binds continuousRootView, whose id is the container that each new player replaces into.
        ButterKnife.bind(this, view)
        return view
    }

    fun resume() {
        currentPlaybackFragment?.resume()
    }

    fun requestVideoPlayerFocus() {
        currentPlaybackFragment?.focusPlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the inputs arrived before the view existed, playback starts here.
        showIfValid()
    }

    fun pause() {
        currentPlaybackFragment?.pause()
    }

    fun isPlaying(): Boolean {
        return currentPlaybackFragment?.playing() ?: false
    }

    fun isPaused(): Boolean {
        // With no player this reports paused while isPlaying reports false, so both cover the
        // no-player case.
        return currentPlaybackFragment?.playing()?.not() ?: true
    }

    fun muted(): Boolean {
        return currentPlaybackFragment?.muted() ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        listeners.clear()
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun setAllVideos(videoList: List<NewsItem>) {
        allVideos.addAll(videoList)
        // Once everything is valid, any later call to one of these setters builds a new player at
        // currentPosition, restarting the current item.
        showIfValid()
    }

    fun setStartingPosition(position: Int) {
        currentPosition = position
        showIfValid()
    }

    fun setAdInfo(adInfo: AdInfo) {
        this.adInfo = adInfo
        showIfValid()
    }

    private fun showIfValid() {
        Log.d(javaClass.simpleName, "showIfValid $valid")
        if (valid)
            moveToFragmentAtPosition(currentPosition)
    }

    /**
     * The fragment must be attached with its view created and all inputs present before a player
     * can be created.
     */
    private val valid: Boolean
        get() = isAdded && view != null &&
                adInfo != null &&
                currentPosition >= 0 &&
                allVideos.size > 0

    private val diComponent: DiComponent
        get() = (context?.applicationContext as NewsApplication).diComponent

    /**
     * With 3 videos and currentPosition 2, the next index 3 wraps to 0 when looping, or becomes -1
     * to signal the end.
     */
    private fun nextPosition(): Int {
        var nextPosition = currentPosition + 1
        if (nextPosition >= allVideos.size) {
            nextPosition = 0
            if (!loopingEnabled) {
                nextPosition = -1
            }
        }
        return nextPosition
    }

    fun isPlayingAd(): Boolean {
        return currentPlaybackFragment?.isPlayingAd() ?: false
    }

    /**
     * newPosition must be a valid index into allVideos. The outgoing player is looked up and its
     * listeners are cleared before the replace, while the tag still points to it.
     */
    private fun moveToFragmentAtPosition(newPosition: Int) {
        currentPlaybackFragment?.clearListeners()

        currentPosition = newPosition
        val newsItem = allVideos[currentPosition]

        // Decided before videoPlayCount is incremented at the end of this method, so this player's
        // ad choice uses the count of earlier players.
        val showAds = showAds()
        val adTagUrl = getAdTagUrlForItem(newsItem)

        val videoPlaybackFragment = VideoPlaybackFragment.fragmentForItemAndTag(newsItem, showAds, adTagUrl)
        // The stored mute state is applied before the player is attached, so the new video starts
        // with the same setting.
        videoPlaybackFragment.mute(mute)
        videoPlaybackFragment.addListener(object : VideoPlaybackFragment.Listener {
            override fun adPlay() {
                val newsItem = videoPlaybackFragment.newsItem

                // Analytics events are sent only when the item has a title, which also becomes the
                // event label.
                if (analyticsService != null && newsItem?.title != null) {
                    analyticsService.logEvent(HitBuilders.EventBuilder(VIDEO_ANALYTICS_CATEGORY, VIDEO_AD_START).setLabel(newsItem.title ?: ""))
                }

                compositeListener.adPlay()
            }

            override fun adEnded() {
                val newsItem = videoPlaybackFragment.newsItem

                if (analyticsService != null && newsItem?.title != null) {
                    analyticsService.logEvent(HitBuilders.EventBuilder(VIDEO_ANALYTICS_CATEGORY, VIDEO_AD_COMPLETE).setLabel(newsItem.title ?: ""))
                }

                compositeListener.adEnded()
            }

            override fun adPause() {
                compositeListener.adPause()
            }

            override fun adResume() {
                compositeListener.adResume()
            }

            override fun videoPlay() {
                val newsItem = videoPlaybackFragment.newsItem

                if (analyticsService != null && newsItem?.title != null) {
                    analyticsService.logEvent(HitBuilders.EventBuilder(VIDEO_ANALYTICS_CATEGORY, VIDEO_PLAY_ACTION).setLabel(newsItem.title ?: ""))
                }

                compositeListener.videoPlay()
            }

            override fun videoResume() {
                compositeListener.videoResume()
            }

            override fun videoStopped() {
                compositeListener.videoStopped()
            }

            override fun videoPause() {
                val newsItem = videoPlaybackFragment.newsItem
                // Position and duration are read from the player at the moment of the pause.
                pausedAt(newsItem?.title, videoPlaybackFragment.position, videoPlaybackFragment.duration)
                compositeListener.videoPause()
            }

            // Reports how far through the video playback had got when it was paused.
            private fun pausedAt(title: String?, stopPosition: Long, length: Long) {

                // A zero or negative length leaves progress at 0, which maps to Unwatched and
                // sends no event.
                var progress = 0f
                if (length > 0L) {
                    progress = stopPosition.toFloat() / length.toFloat()
                }

                val amount = (progress * 100).toInt()

                // 30000 ms of 120000 gives 0.25, so amount 25 and "Video 25%"; 26 to 50 give 50%,
                // 51 to 75 give 75%, and anything above 75 gives "Video Complete".
                val analyticsStr = when {
                    amount < 1 -> VIDEO_UNWATCHED
                    MINIMUM_PROGRESS <= amount && amount <= PROGRESS_25_PERCENT -> VIDEO_25
                    PROGRESS_25_PERCENT + 1 <= amount && amount <= PROGRESS_50_PERCENT -> VIDEO_50
                    amount <= PROGRESS_75_PERCENT -> VIDEO_75
                    amount >= PROGRESS_PAUSED_AS_COMPLETE -> VIDEO_COMPLETE
                    else -> VIDEO_COMPLETE

                }

                if (analyticsStr != VIDEO_UNWATCHED && title != null) {
                    // isPlayingAd asks whichever player is current by tag, so pauses during an ad
                    // are not reported as progress.
                    if (!isPlayingAd()) {
                        val eventBuilder = HitBuilders.EventBuilder()
                                .setCategory(VIDEO_ANALYTICS_CATEGORY)
                                .setAction(analyticsStr)
                                .setLabel(title)

                        analyticsService.logEvent(eventBuilder)
                    }
                }
            }

            override fun videoEnded() {
                val newsItem = videoPlaybackFragment.newsItem

                if (analyticsService != null && newsItem?.title != null) {
                    analyticsService.logEvent(HitBuilders.EventBuilder(VIDEO_ANALYTICS_CATEGORY, VIDEO_COMPLETE).setLabel(newsItem.title ?: ""))
                }

                compositeListener.videoEnded()
                // Either moves on to a new player for the next item or, at the end without
                // looping, tells listeners the list is finished.
                val nextPlaybackPosition = nextPosition()
                if (nextPlaybackPosition >= 0) {
                    moveToFragmentAtPosition(nextPlaybackPosition)
                    currentPosition = nextPlaybackPosition
                } else {
                    compositeListener.finishedAllVideos()
                }
            }

            override fun error() {
                compositeListener.error()
            }
        })
        val transaction = childFragmentManager.beginTransaction()
        // Replacing removes the previous player, and the tag lets currentPlaybackFragment find the
        // new one. commit only schedules the change, so reads right after it may still see the old
        // player.
        transaction.replace(continuousRootView.id, videoPlaybackFragment, VIDEO_FRAGMENT_TAG)
        transaction.commit()
        // Listeners hear about the switch as soon as the transaction is scheduled, not once the
        // player is showing.
        compositeListener.switchedToVideo(newsItem)
        videoPlayCount++
    }

    private fun getAdTagUrlForItem(item: NewsItem): String {
        // The defaults apply only when adInfo is null; valid makes sure it is set before any
        // player is built.
        val adCadence = adInfo?.adCandence ?: DEFAULT_AD_CADENCE
        val adUnit = adInfo?.adUnit ?: ""
        val baseUrl = adInfo?.baseUrl ?: ""
        return AdTagUrlFactory.getADTagForItem(context, item, adCadence, adUnit, baseUrl)
    }

    private fun showAds(): Boolean {
        val showingAd = adInfo?.showingAds ?: true
        val adCadence = adInfo?.adCandence ?: DEFAULT_AD_CADENCE
        // With a cadence of 2, counts 0, 1, 2, 3 give ads, none, ads, none, so the first and third
        // videos get ads.
        return videoPlayCount % adCadence == 0 && showingAd
    }

    /**
     * Each read builds a new wrapper that loops over listeners at the time of each call, so
     * listeners added later still get events.
     */
    private val compositeListener: Listener
        get() = object : Listener {
            override fun adPlay() {
                for (listener in listeners) {
                    listener.adPlay()
                }
            }

            override fun adEnded() {
                for (listener in listeners) {
                    listener.adEnded()
                }
            }

            override fun adPause() {
                for (listener in listeners) {
                    listener.adPause()
                }
            }

            override fun adResume() {
                for (listener in listeners) {
                    listener.adResume()
                }
            }

            override fun videoPlay() {
                for (listener in listeners) {
                    listener.videoPlay()
                }
            }

            override fun videoResume() {
                for (listener in listeners) {
                    listener.videoResume()
                }
            }

            override fun videoPause() {
                for (listener in listeners) {
                    listener.videoPause()
                }
            }

            override fun videoEnded() {
                for (listener in listeners) {
                    listener.videoEnded()
                }
            }

            override fun videoStopped() {
                for (listener in listeners) {
                    listener.videoStopped()
                }
            }

            override fun error() {
                for (listener in listeners) {
                    listener.error()
                }
            }

            override fun finishedAllVideos() {
                for (listener in listeners) {
                    listener.finishedAllVideos()
                }
            }

            override fun switchedToVideo(video: NewsItem) {
                for (listener in listeners) {
                    listener.switchedToVideo(video)
                }
            }
        }

    /**
     * Receives player and ad events forwarded from the active player, plus the switch and
     * end-of-list events raised here.
     */
    interface Listener {
        fun adPlay()
        fun adEnded()
        fun adPause()
        fun adResume()
        fun videoPlay()
        fun videoResume()
        fun videoPause()
        fun videoEnded()
        fun videoStopped()
        fun error()
        fun finishedAllVideos()
        fun switchedToVideo(video: NewsItem)
    }

    companion object {
        /**
         * Thresholds are whole percentages, compared against the truncated progress in pausedAt.
         */
        private val PROGRESS_PAUSED_AS_COMPLETE = 95
        private val PROGRESS_75_PERCENT = 75
        private val PROGRESS_50_PERCENT = 50
        private val PROGRESS_25_PERCENT = 25
        private val MINIMUM_PROGRESS = 1

        private val VIDEO_PLAY_ACTION = "Video Play"
        private val VIDEO_ANALYTICS_CATEGORY = "Video"

        private val VIDEO_25 = "Video 25%"
        private val VIDEO_50 = "Video 50%"
        private val VIDEO_75 = "Video 75%"
        private val VIDEO_COMPLETE = "Video Complete"
        private val VIDEO_AD_COMPLETE = "Video Ad Complete"
        private val VIDEO_AD_START = "Video Ad Start"
        /**
         * pausedAt sends no event when it picks this value.
         */
        private val VIDEO_UNWATCHED = "Unwatched"

        /**
         * Builds an empty instance; the video list, position and ad info must be given through the
         * setters before anything plays.
         */
        fun create(): ContinuousVideoPlaybackFragment2 {
            return ContinuousVideoPlaybackFragment2()
        }
    }
}
