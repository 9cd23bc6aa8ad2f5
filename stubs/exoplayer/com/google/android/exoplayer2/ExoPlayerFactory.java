// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer 2.10).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector) {
        // Unlike ExoPlayer, this ignores all three arguments.
        return new SimpleExoPlayer();
    }
}
