// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelector (ExoPlayer 2.10): the type a player is built with.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
