package com.fenbevex.newsapps.view.video;

import android.net.Uri;

/**
 * A video to play: its URL, the position to resume at, and the ad to play before it.
 */
public interface Media {
    String getUrl();

    long getCurrentPosition();

    void setCurrentPosition(long currentPosition);

    boolean playAds();

    Uri adTagUri();
}
