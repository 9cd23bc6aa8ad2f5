// Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer 2.10): the factory type media sources take.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
