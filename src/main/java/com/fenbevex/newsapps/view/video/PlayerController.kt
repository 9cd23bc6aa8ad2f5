/*
 * Defines the contract between a news video view and a media player: a controller owns one Player
 * and one NewsItem, leaves the lifecycle operations to subclasses, and reports ad and video events
 * to registered listeners. Adding and removing listeners runs under the controller's lock.
 * Subclasses fire events through compositeListener, which passes each callback to every registered
 * listener in registration order, with the controller itself as the argument.
 */
package com.fenbevex.newsapps.view.video

import android.content.Context
import android.view.ViewGroup
import com.fenbevex.newsapps.model.news.NewsItem
import java.util.LinkedList

abstract class PlayerController(val player: Player, val newsItem: NewsItem) {

    /**
     * Callbacks for ad and video playback transitions; each one receives the controller that
     * raised it, so a single listener can serve several controllers.
     */
    interface Listener {
        fun adPlay(controller: PlayerController)
        fun adEnded(controller: PlayerController)
        fun adPause(controller: PlayerController)
        fun adResume(controller: PlayerController)
        fun videoPlay(controller: PlayerController)
        fun videoResume(controller: PlayerController)
        fun videoPause(controller: PlayerController)
        fun videoEnded(controller: PlayerController)
        fun error(controller: PlayerController)
    }

    /**
     * Read-only view of playback duration and position, returned by Player.getProgress().
     */
    interface Progress {
        fun getDuration(): Long
        fun getCurrentPosition(): Long
    }

    /**
     * Abstraction of an underlying media player
     */
    interface Player {
        fun getAdContainer(): ViewGroup?
        fun getCurrentPosition(): Long
        fun playVideo()
        fun pauseVideo()
        fun resumeVideo()
        fun seekTo(position: Long)
        fun load(media: Media)
        fun stop()
        fun destroy()
        fun getDuration(): Long
        fun isPlayerPlaying(): Boolean
        fun getPlayerContext(): Context
        fun getProgress(): Progress
    }

    /**
     * Registered listeners in registration order; the same listener can be added more than once
     * and is then notified once per entry.
     */
    private val listeners: LinkedList<Listener> = LinkedList()
    /**
     * The getter runs under the controller's lock but returns the same list object that add and
     * remove modify.
     */
    @get:Synchronized
    private val allListeners: LinkedList<Listener>
        get() = listeners

    @Synchronized
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Removes only the first matching entry, so a listener added twice stays registered once after
     * one call.
     */
    @Synchronized
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Prepare the player
     */
    abstract fun create()

    /**
     * Start playback
     */
    abstract fun start()

    /**
     * Pause player
     */
    abstract fun pause()

    /**
     * Resume player
     */
    abstract fun resume()

    /**
     * Stop playback
     */
    abstract fun stop()

    /**
     * Destroy the player
     */
    abstract fun destroy()

    /**
     * Indicates if video is playing
     */
    abstract fun playing(): Boolean

    // Forwards every event to all registered listeners
    val compositeListener: Listener
        get() {
            // Reads the list once through the synchronized getter; the object below walks that
            // same list at each event, so listeners added later are still reached.
            val allListeners = this.allListeners
            return object : Listener {
                override fun adPlay(controller: PlayerController) {
                    for (listener in allListeners) {
                        listener.adPlay(controller)
                    }
                }

                override fun adEnded(controller: PlayerController) {
                    for (listener in allListeners) {
                        listener.adEnded(controller)
                    }
                }

                override fun adPause(controller: PlayerController) {
                    for (listener in allListeners) {
                        listener.adPause(controller)
                    }
                }

                override fun adResume(controller: PlayerController) {
                    for (listener in allListeners) {
                        listener.adResume(controller)
                    }
                }

                override fun videoPlay(controller: PlayerController) {
                    for (listener in allListeners) {
                        listener.videoPlay(controller)
                    }
                }

                override fun videoResume(controller: PlayerController) {
                    for (listener in allListeners) {
                        listener.videoResume(controller)
                    }
                }

                override fun videoPause(controller: PlayerController) {
                    for (listener in allListeners) {
                        listener.videoPause(controller)
                    }
                }

                override fun videoEnded(controller: PlayerController) {
                    for (listener in allListeners) {
                        listener.videoEnded(controller)
                    }
                }

                override fun error(controller: PlayerController) {
                    for (listener in allListeners) {
                        listener.error(controller)
                    }
                }
            }
        }

    /**
     * Hook for signalling that the video has reached its end; PlayerControllerImpl reports it to
     * listeners as videoEnded.
     */
    abstract fun videoCompleted()
}
