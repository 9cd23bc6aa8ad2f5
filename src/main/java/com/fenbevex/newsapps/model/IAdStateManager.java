package com.fenbevex.newsapps.model;

import io.reactivex.Single;

/**
 * Whether the app shows ads: not when the user holds a no-ads licence or owns a no-ads
 * subscription.
 */
public interface IAdStateManager {
    boolean hasPurchasedNoAdsSubscription();

    boolean cachedShouldShowAds();

    Single<Boolean> shouldShowAds();

    Single<Boolean> checkShouldShowAds();

    void release();
}
