// Stand-in for com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider (IMA SDK 3.x).
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {
    VideoProgressUpdate getContentProgress();
}
