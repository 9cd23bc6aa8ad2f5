// Stand-in for com.google.android.exoplayer2.C (ExoPlayer 2.10): the constants the app uses.
package com.google.android.exoplayer2;

public final class C {
    /** A time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** An index that is not known. */
    public static final int INDEX_UNSET = -1;
    public static final int TRACK_TYPE_TEXT = 3;
    // The same values as android.media.AudioAttributes.
    public static final int USAGE_MEDIA = 1;
    public static final int CONTENT_TYPE_MOVIE = 3;

    private C() {
    }
}
