// Stand-in for com.google.android.exoplayer2.extractor.ExtractorsFactory (ExoPlayer 2.10): the type only.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
