// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (ExoPlayer 2.10): an empty selection.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
    public TrackSelectionArray() {
    }
}
