/*
 * Holds one shared IAdStateManager for the app. init creates it on the first call and returns that
 * same instance afterwards, ignoring the arguments of later calls, while get returns it, or null
 * if init has not run yet.
 */
package com.fenbevex.newsapps.model;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

public class AdStateManager {

    private static IAdStateManager instance;

    public static IAdStateManager init(SharedPreferences sharedPreferences,
                                       NoAdsManager noAdsManager,
                                       InAppPurchaseRepository inAppPurchaseRepository,
                                       SKUs skUs) {
        if (instance == null) {
            instance = new AdStateManagerImpl(sharedPreferences, noAdsManager, inAppPurchaseRepository, skUs);
        }
        return instance;
    }

    public static IAdStateManager get() {
        return instance;
    }
}
