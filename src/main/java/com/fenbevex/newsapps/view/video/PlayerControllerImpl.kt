/*
 * Drives a Player for one news item: start() loads the stream once, pause and resume also emit
 * listener events, and the other calls forward to the player.
 */
package com.fenbevex.newsapps.view.video

import android.net.Uri
import com.fenbevex.newsapps.model.news.NewsItem

class PlayerControllerImpl(player: PlayerController.Player, item: NewsItem, private val withAds: Boolean, private val adTag: String?) : PlayerController(player, item) {

    private var currentPosition: Long = 0
    private var loaded: Boolean = false

    override fun create() {
    }

    override fun start() {
        // Without a stream URL nothing is loaded; the loaded flag keeps repeated start() calls
        // from loading the media again.
        val streamUrl = newsItem.streamUrl ?: return
        if (!loaded) {
            val adTagMediaUri = Uri.parse(adTag ?: "")
            val media: Media = SimpleMedia(streamUrl, 0, withAds, adTagMediaUri)
            player.load(media)
            loaded = true
        }
    }

    override fun pause() {
        player.pauseVideo()
        currentPosition = player.getCurrentPosition()
        compositeListener.videoPause(this)
    }

    override fun resume() {
        player.playVideo()
        // The position is recorded only in pause(), so resuming after a pause at position 12000
        // reports videoResume, while a first resume with position 0 reports videoPlay.
        if (currentPosition > 0) {
            compositeListener.videoResume(this)
        } else {
            compositeListener.videoPlay(this)
        }
    }

    override fun stop() {
        player.stop()
    }

    override fun destroy() {
        player.destroy()
    }

    override fun videoCompleted() {
        compositeListener.videoEnded(this)
    }

    override fun playing(): Boolean {
        return player.isPlayerPlaying()
    }

}
