// Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer 2.10): only the empty timeline.
package com.google.android.exoplayer2;

public final class Timeline {
    public static final Timeline EMPTY = new Timeline();

    private Timeline() {
    }
}
