/*
 * Adapts the IMA SDK's VideoAdPlayer interface to the app's AdsController.VideoAdPlayer by
 * forwarding each call to the wrapped player. It also tracks a paused flag, which pauseAd and
 * stopAd set and resumeAd clears, and passes that flag to loadAd.
 */
package com.fenbevex.newsapps.view.video

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

class IMAVideoAdPlayer(private val videoAdPlayer: AdsController.VideoAdPlayer) : VideoAdPlayer {
    private var url: String? = null
    private var paused = false

    override fun resumeAd() {
        paused = false
        videoAdPlayer.resumeAd()
    }

    override fun loadAd(url: String?) {
        this.url = url
        // A null url throws NullPointerException here. After a pauseAd, for example, the next ad
        // loads with paused set to true.
        videoAdPlayer.loadAd(url!!, paused)

    }

    override fun pauseAd() {
        paused = true
        videoAdPlayer.pauseAd()
    }

    override fun getVolume(): Int = videoAdPlayer.getVolume()

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback?) {
        videoAdPlayer.removeCallback(callback)
    }

    override fun getAdProgress(): VideoProgressUpdate = videoAdPlayer.getAdProgress()

    override fun stopAd() {
        paused = true
        videoAdPlayer.stopAd()
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback?) {
        videoAdPlayer.addCallback(callback)
    }

    override fun playAd() {
        videoAdPlayer.playAd();
    }
}
