// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads): callbacks of an ad view, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
