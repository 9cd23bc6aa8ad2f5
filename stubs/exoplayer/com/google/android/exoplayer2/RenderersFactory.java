// Stand-in for com.google.android.exoplayer2.RenderersFactory (ExoPlayer 2.10): the type a player is built with.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
