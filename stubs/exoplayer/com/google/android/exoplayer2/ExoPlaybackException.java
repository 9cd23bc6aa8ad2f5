// Stand-in for com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer 2.10). The stand-in player decodes
// nothing and so never fails with one.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    private ExoPlaybackException() {
    }
}
