/*
 * Declares the contract through which an ads controller drives two players: a content player,
 * which supplies the context, the progress and the ad container, and an ad player, which loads and
 * plays the ad URL. The ad player's callback and progress types come from the Google IMA SDK, so
 * implementations can plug into IMA ad playback.
 */
package com.fenbevex.newsapps.view.video

import android.content.Context
import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * AdsController: interface that manages an ads player
 */
interface AdsController {
    /**
     * load and resume both receive the two players as arguments, rather than having them fixed at
     * construction.
     */
    fun load(
        playAds: Boolean,
        paused: Boolean,
        adTagUrl: String,
        contentPlayer: ContentPlayer,
        adPlayer: VideoAdPlayer
    )

    fun pause()
     fun resume(paused: Boolean, contentPlayer: ContentPlayer, adPlayer: VideoAdPlayer)

     fun release()

     val isPlayingAd: Boolean
    /**
     * ContentPlayer a connection between controller and content player
     */
    interface ContentPlayer{
        fun playerContext():Context
        fun getContentProgressProvider(): ContentProgressProvider
        fun enablePlaybackControls()
        fun disablePlaybackControls()
        fun pauseContent()
        fun resumeContent()
        fun getAdContainer():ViewGroup
    }

    /**
     * VideoAdPlayer player that plays back the ad content
     */
    interface VideoAdPlayer{
        fun addCallback(callback: VideoAdPlayerCallback?)
        fun removeCallback(callback: VideoAdPlayerCallback?)
        /**
         * The paused flag lets an ad load without starting playback.
         */
        fun loadAd(adUrl: String, paused: Boolean)
        fun stopAd()
        fun playAd()
        fun pauseAd()
        fun resumeAd()
        /**
         * Reports ad progress as an IMA VideoProgressUpdate.
         */
        fun getAdProgress(): VideoProgressUpdate
        fun getVolume(): Int
    }

}
