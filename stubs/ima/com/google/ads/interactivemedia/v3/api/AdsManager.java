// Stand-in for com.google.ads.interactivemedia.v3.api.AdsManager (IMA SDK 3.x): plays the ads of a loaded
// response. The stand-in SDK loads no ads, so none is ever made.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {
    void addAdEventListener(AdEvent.AdEventListener listener);

    void removeAdEventListener(AdEvent.AdEventListener listener);

    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void removeAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void init();

    void start();

    void pause();

    void resume();

    void destroy();
}
