// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2.10): a player that decodes nothing.
// Prepared with a media source it goes to buffering, then (on the main thread) to ready, and plays while
// playWhenReady is set, telling its listeners each change. With no media read, the duration stays unknown and
// the position is where it was last put.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private float volume = 1f;
    private AudioAttributes audioAttributes;
    private int repeatMode;
    private boolean shuffleModeEnabled;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        Log.d("SimpleExoPlayer", "prepare " + mediaSource);
        this.mediaSource = mediaSource;
        positionMs = 0;
        setPlaybackState(STATE_BUFFERING);
        handler.post(() -> {
            if (this.mediaSource == mediaSource && playbackState == STATE_BUFFERING) {
                setPlaybackState(STATE_READY);
            }
        });
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    /**
     * This stub only stores the attributes and ignores handleAudioFocus; SimpleExoPlayer, given
     * true, also requests and manages audio focus.
     */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * This is only stored and read back; SimpleExoPlayer applies it to its audio renderers.
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public AudioComponent getAudioComponent() {
        // SimpleExoPlayer returns itself from each component getter; this stub returns null from
        // all four.
        return null;
    }

    @Override
    public VideoComponent getVideoComponent() {
        return null;
    }

    @Override
    public TextComponent getTextComponent() {
        return null;
    }

    @Override
    public MetadataComponent getMetadataComponent() {
        return null;
    }

    @Override
    public Looper getApplicationLooper() {
        return Looper.getMainLooper();
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public ExoPlaybackException getPlaybackError() {
        return null;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            setPlaybackState(playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        this.shuffleModeEnabled = shuffleModeEnabled;
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return shuffleModeEnabled;
    }

    @Override
    public boolean isLoading() {
        return playbackState == STATE_BUFFERING;
    }

    @Override
    public void seekToDefaultPosition() {
        seekTo(0);
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        seekTo(0);
    }

    /** C.TIME_UNSET seeks to the default position, the start. */
    @Override
    public void seekTo(long positionMs) {
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : positionMs;
    }

    /** There is one window, so the index is not used. */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    @Override
    public boolean hasPrevious() {
        return false;
    }

    @Override
    public void previous() {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public void next() {
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public void stop() {
        stop(false);
    }

    @Override
    public void stop(boolean reset) {
        if (reset) {
            mediaSource = null;
            positionMs = 0;
        }
        if (playbackState != STATE_IDLE) {
            setPlaybackState(STATE_IDLE);
        }
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        mediaSource = null;
        playbackState = STATE_IDLE;
    }

    /** No renderers: nothing is decoded. */
    @Override
    public int getRendererCount() {
        return 0;
    }

    @Override
    public int getRendererType(int index) {
        throw new IndexOutOfBoundsException("no renderer " + index);
    }

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        return TrackGroupArray.EMPTY;
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return new TrackSelectionArray();
    }

    @Override
    public Object getCurrentManifest() {
        return null;
    }

    @Override
    public Timeline getCurrentTimeline() {
        // This is always Timeline.EMPTY, even after prepare, while ExoPlayer builds the timeline
        // from the prepared source; the window index here still reads 0.
        return Timeline.EMPTY;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return 0;
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public int getNextWindowIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public int getPreviousWindowIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public Object getCurrentTag() {
        return null;
    }

    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public long getBufferedPosition() {
        return positionMs;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public long getTotalBufferedDuration() {
        return 0;
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        return false;
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        // This is always false, though seekTo still moves the position; ExoPlayer reports true
        // once seekable media is prepared.
        return false;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return C.INDEX_UNSET;
    }

    @Override
    public long getContentDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public long getContentPosition() {
        return positionMs;
    }

    @Override
    public long getContentBufferedPosition() {
        return positionMs;
    }
}
