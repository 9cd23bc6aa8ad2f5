// Stand-in for com.google.ads.interactivemedia.v3.api.AdErrorEvent (IMA SDK 3.x): why an ad request or ad failed.
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    private final String message;

    AdErrorEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdErrorEvent: " + message;
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
