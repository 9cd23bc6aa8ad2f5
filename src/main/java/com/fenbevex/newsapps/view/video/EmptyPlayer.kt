/*
 * Stands in for an ExoPlayer Player that holds no media. Every query returns a fixed empty value:
 * idle state, empty timeline and track groups, zero positions and counts, and no components. Every
 * command or setter does nothing. No state is kept, so a setter's value never shows up in its
 * getter, and added listeners never receive events.
 */
package com.fenbevex.newsapps.view.video

import android.os.Looper

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

class EmptyPlayer : Player {

    override fun getCurrentTrackGroups(): TrackGroupArray = TrackGroupArray.EMPTY

    /**
     * Discarded, so getPlaybackParameters keeps returning PlaybackParameters.DEFAULT.
     */
    override fun setPlaybackParameters(playbackParameters: PlaybackParameters?) {}

    override fun getPlaybackParameters(): PlaybackParameters = PlaybackParameters.DEFAULT

    /**
     * Builds a new empty TrackSelectionArray on each call rather than sharing one instance.
     */
    override fun getCurrentTrackSelections(): TrackSelectionArray = TrackSelectionArray()

    override fun getCurrentTimeline(): Timeline = Timeline.EMPTY

    /**
     * Reports the main looper as the thread on which this player is to be accessed.
     */
    override fun getApplicationLooper(): Looper = Looper.getMainLooper()

    /**
     * addListener never stores a listener, so removal has nothing to do.
     */
    override fun removeListener(listener: Player.EventListener?) {}


    override fun getAudioComponent(): Player.AudioComponent? = null

    override fun getBufferedPercentage(): Int = 0

    override fun getBufferedPosition(): Long = 0L

    override fun getContentBufferedPosition(): Long = 0L

    override fun getContentDuration(): Long = 0L

    override fun getContentPosition(): Long = 0L

    override fun getCurrentAdGroupIndex(): Int = 0

    override fun getCurrentAdIndexInAdGroup(): Int = 0

    override fun getCurrentManifest(): Any? = null

    override fun getCurrentPeriodIndex(): Int = 0

    override fun getCurrentPosition(): Long = 0L

    override fun getCurrentTag(): Any? = null

    override fun getCurrentWindowIndex(): Int = 0

    override fun getDuration(): Long = 0L

    override fun getMetadataComponent(): Player.MetadataComponent? = null

    override fun getNextWindowIndex(): Int = 0

    override fun getPlaybackError(): ExoPlaybackException? = null

    /**
     * Always idle, so with getPlayWhenReady returning false and a zero duration the player reads
     * as stopped with nothing loaded.
     */
    override fun getPlaybackState(): Int = Player.STATE_IDLE

    override fun getPreviousWindowIndex(): Int = 0

    override fun getRendererCount(): Int  = 0

    override fun getRendererType(index: Int): Int = 0

    override fun getRepeatMode(): Int = 0

    override fun getTextComponent(): Player.TextComponent? = null

    override fun getTotalBufferedDuration(): Long = 0L

    override fun getVideoComponent(): Player.VideoComponent? = null

    /**
     * No next or previous window exists, because the timeline is empty.
     */
    override fun hasNext(): Boolean = false

    override fun hasPrevious(): Boolean = false

    override fun isCurrentWindowDynamic(): Boolean = false

    override fun isCurrentWindowSeekable(): Boolean = false

    /**
     * Ignored, so getRepeatMode stays 0, which is Player.REPEAT_MODE_OFF.
     */
    override fun setRepeatMode(repeatMode: Int) {}

    override fun isLoading(): Boolean = false

    override fun isPlayingAd(): Boolean = false

    override fun setPlayWhenReady(playWhenReady: Boolean) {}

    override fun getPlayWhenReady(): Boolean = false

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {}

    override fun getShuffleModeEnabled(): Boolean = false

    override fun addListener(listener: Player.EventListener?) {}

    /**
     * Release, stop and every seek and skip command below are no-ops, so they may be called in any
     * order and any number of times with no effect.
     */
    override fun release() {}

    override fun stop(reset: Boolean) {}

    override fun stop() {}

    override fun seekTo(positionMs: Long) {}

    override fun seekTo(windowIndex: Int, positionMs: Long) {}

    override fun seekToDefaultPosition(windowIndex: Int) {}

    override fun seekToDefaultPosition() {}

    override fun previous() {}

    override fun next() {}
}
