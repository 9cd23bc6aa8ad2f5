// Stand-in for com.google.ads.interactivemedia.v3.api.AdEvent (IMA SDK 3.x): the ad events the app handles.
// The stand-in SDK serves no ads, so none is ever sent.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    Ad getAd();

    AdEventType getType();

    enum AdEventType {
        LOADED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        ALL_ADS_COMPLETED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }
}
