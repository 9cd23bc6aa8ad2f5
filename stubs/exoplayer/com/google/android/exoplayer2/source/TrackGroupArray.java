// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer 2.10): only the empty array,
// as the stand-in player finds no tracks.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length = 0;

    private TrackGroupArray() {
    }
}
