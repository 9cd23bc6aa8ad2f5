/*
 * Declares two @Singleton Dagger bindings. The first builds a NoAdsManager from the
 * configuration's call letters, the user hub manager and shared preferences. The second builds the
 * IAdStateManager from that NoAdsManager plus the purchase repository and SKUs.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.model.AdStateManager;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NoAdsModule {

    @Provides
    @Singleton
    NoAdsManager providesNoAdsManager(Context context, Configuration configuration, IUserhubManager userhubManager, SharedPreferences sharedPreferences) {
        return NoAdsManager.init(configuration.getCallLetters(), userhubManager, sharedPreferences);
    }

    @Provides
    @Singleton
    IAdStateManager providesAdStateManager(NoAdsManager noAdsManager, InAppPurchaseRepository inAppPurchaseRepository, SKUs skus, SharedPreferences sharedPreferences) {
        // Because NoAdsManager is a parameter here, Dagger must build the first binding before
        // this one.
        return AdStateManager.init(sharedPreferences, noAdsManager, inAppPurchaseRepository, skus);
    }
}
