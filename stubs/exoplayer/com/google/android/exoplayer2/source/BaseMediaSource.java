// Stand-in for com.google.android.exoplayer2.source.BaseMediaSource (ExoPlayer 2.10): a media source for one URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class BaseMediaSource implements MediaSource {
    protected final Uri uri;

    protected BaseMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + uri + ")";
    }
}
