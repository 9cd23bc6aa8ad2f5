package com.fenbevex.newsapps.view.video

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Runs IMA ads around content. It pauses and resumes the content player when IMA asks and forwards
 * ad playback to whichever adPlayer is currently attached.
 */
class IMAAdsController : AdsController, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    private var adPlayer: AdsController.VideoAdPlayer? = null
    private var contentPlayer: AdsController.ContentPlayer? = null
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    private var notifiedPlay = false
    private var imaPaused = false
    private var allAdsCompleted = false
    private var requestingAd = false

    override val isPlayingAd: Boolean
        get() {
            // True from a load with playAds, or from CONTENT_PAUSE_REQUESTED, until content
            // resumes. Always false once all ads have completed.
            return imaPaused && !allAdsCompleted
        }

    private val loaded: Boolean
        get() = adsManager != null

    override fun load(playAds: Boolean,
                      paused: Boolean,
                      adTagUrl: String,
                      contentPlayer: AdsController.ContentPlayer,
                      adPlayer: AdsController.VideoAdPlayer) {
        this.contentPlayer = contentPlayer
        this.adPlayer = adPlayer
        // Set before any ad event arrives, so resume() keeps content held while an ad is expected.
        this.imaPaused = playAds
        // After ALL_ADS_COMPLETED, every later load skips ads and goes straight to content.
        if (playAds && !allAdsCompleted) {
            contentPlayer.disablePlaybackControls()

            // An existing manager is reused. requestingAd stops a second request while the first
            // is still pending.
            if (loaded) {
                // Ad has already been loaded
                resume(paused, contentPlayer, adPlayer)
            } else if(!requestingAd) {
                makeAdRequest(adTagUrl)
            }
        }
        else {
            if (!paused) {
                contentPlayer.resumeContent()
            }
        }
    }

    // Create a new request to fetch a VAST response.
    private fun makeAdRequest(adTagUrl: String) {
        val context = contentPlayer?.playerContext()
        val sdkFactory = ImaSdkFactory.getInstance()
        val settings = sdkFactory.createImaSdkSettings()

        // Create an AdDisplayContainer.
        val adDisplayContainer = sdkFactory.createAdDisplayContainer()
        adDisplayContainer.adContainer = contentPlayer?.getAdContainer()
        // IMA gets the inner forwarder rather than adPlayer. pause() and resume() can then swap or
        // clear adPlayer without rebuilding the display container.
        adDisplayContainer.player = IMAVideoAdPlayer(VideoAdPlayer())

        // Create an AdsLoader.
        adsLoader = sdkFactory.createAdsLoader(context, settings, adDisplayContainer)
        adsLoader?.addAdErrorListener(this)
        adsLoader?.addAdsLoadedListener(this)

        // Request video ads.
        val request = sdkFactory.createAdsRequest()
        request.adTagUrl = adTagUrl
        request.contentProgressProvider = contentPlayer?.getContentProgressProvider()

        adsLoader?.requestAds(request)

        requestingAd = true
    }

    /**
     * Detaches this controller from IMA callbacks and drops both players. While paused, ad events
     * and forwarded ad calls reach no view.
     */
    override fun pause() {
        adsLoader?.removeAdsLoadedListener(this)
        adsManager?.pause()
        adsManager?.removeAdErrorListener(this)
        adsManager?.removeAdEventListener(this)
        contentPlayer?.pauseContent()
        contentPlayer = null
        adPlayer?.pauseAd()
        adPlayer = null
    }

    override fun resume(paused: Boolean, contentPlayer: AdsController.ContentPlayer, adPlayer: AdsController.VideoAdPlayer) {
        this.contentPlayer = contentPlayer
        this.adPlayer = adPlayer
        adsLoader?.addAdsLoadedListener(this)
        adsManager?.addAdEventListener(this)
        adsManager?.addAdErrorListener(this)
        // The manager resumes only when not paused. Content restarts only when no ad is pending.
        if (!paused) {
            adsManager?.resume()
        }
        if(!isPlayingAd) {
            contentPlayer.resumeContent()
        }
    }

    /**
     * Destroys the manager and drops all references. The allAdsCompleted flag keeps its value; a
     * request still pending is dropped, so a later load() asks again.
     */
    override fun release() {
        adsManager?.removeAdEventListener(this)
        adsManager?.removeAdErrorListener(this)
        adsManager?.destroy()
        adsManager = null
        adsLoader?.removeAdsLoadedListener(this)
        adsLoader = null
        requestingAd = false
        adPlayer = null
        contentPlayer = null
    }


    // AdsLoader.AdsLoadedListener
    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent?) {
        // A null event leaves adsManager null, so nothing starts.
        adsManager = adsManagerLoadedEvent?.adsManager
        adsManager?.addAdEventListener(this)
        adsManager?.addAdErrorListener(this)
        adsManager?.init()
    }

    // AdEvent.AdEventListener
    override fun onAdEvent(adEvent: AdEvent?) {
        //AdEvent.AdEventType.LOADED will be fired when ads are ready to be played.
        //AdsManager.start() begins ad playback. This method is ignored for VMAP or ad rules playlists,
        // as the SDK will automatically start executing the playlist.
        val ad = adEvent?.ad
        when (adEvent?.type) {
            AdEvent.AdEventType.LOADED -> {
                // Ad playback begins only here, once the manager reports LOADED.
                adsManager?.start()
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video
                // ad is played.
                imaPaused = true
                contentPlayer?.disablePlaybackControls()
                contentPlayer?.pauseContent()
                if (!notifiedPlay) {
                    notifiedPlay = true
                }
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed
                // and you should start playing your content.
                imaPaused = false
                contentPlayer?.enablePlaybackControls()
                contentPlayer?.resumeContent()
            }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                allAdsCompleted = true
                imaPaused = false
                // Destroys and clears the manager so loaded reads false. With allAdsCompleted set,
                // load() then skips ads.
                adsManager?.removeAdEventListener(this)
                adsManager?.removeAdErrorListener(this)
                adsManager?.destroy()
                adsManager = null
                adsLoader = null
            }
            else -> {
            }
        }
    }

    // AdErrorEvent.AdErrorListener
    override fun onAdError(adErrorEvent: AdErrorEvent?) {
        // Any ad error falls back to content. No ad is pending or playing any more, so later
        // load() and resume() calls resume content too, and a later load() may ask for an ad again.
        imaPaused = false
        requestingAd = false
        contentPlayer?.resumeContent()
    }

    /**
     * Forwards to the current adPlayer. While none is attached, calls do nothing, progress reports
     * VIDEO_TIME_NOT_READY and volume reads 0.
     */
    inner class VideoAdPlayer : AdsController.VideoAdPlayer {
        override fun playAd() {
            adPlayer?.playAd()
        }

        override fun loadAd(adUrl: String, paused: Boolean) {
            adPlayer?.loadAd(adUrl, paused)
        }

        override fun stopAd() {
            adPlayer?.stopAd()
        }

        override fun pauseAd() {
            adPlayer?.pauseAd()
        }

        override fun resumeAd() {
            adPlayer?.resumeAd()
        }

        override fun getAdProgress(): VideoProgressUpdate = adPlayer?.getAdProgress() ?: VideoProgressUpdate.VIDEO_TIME_NOT_READY

        override fun addCallback(callback: VideoAdPlayerCallback?) {
            adPlayer?.addCallback(callback)
        }

        override fun removeCallback(callback: VideoAdPlayerCallback?) {
            adPlayer?.removeCallback(callback)
        }

        override fun getVolume(): Int = adPlayer?.getVolume() ?: 0
    }
}
