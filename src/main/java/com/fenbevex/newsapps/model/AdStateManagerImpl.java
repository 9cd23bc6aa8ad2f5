/*
 * Decides whether the app should show ads by combining the no-ads manager's answer with the user's
 * owned subscriptions, where owning any of four no-ads SKUs turns ads off. The two Single methods
 * compute the answer from a freshly requested subscription list and write it to SharedPreferences.
 * cachedShouldShowAds and hasPurchasedNoAdsSubscription answer at once from stored values and from
 * the repository's cached subscription list.
 */
package com.fenbevex.newsapps.model;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AdStateManagerImpl implements IAdStateManager {

    private NoAdsManager noAdsManager;
    private InAppPurchaseRepository inAppPurchaseRepository;
    private SKUs skUs;
    private SharedPreferences sharedPreferences;
    private static final String SHOW_ADS = "should_show_ads";
    private final String LATEST_SHOW_ADS_VALUE = "latest_show_ads_value";

    public AdStateManagerImpl(SharedPreferences sharedPreferences,
                              NoAdsManager noAdsManager,
                              InAppPurchaseRepository inAppPurchaseRepository,
                              SKUs skUs) {
        this.noAdsManager = noAdsManager;
        this.inAppPurchaseRepository = inAppPurchaseRepository;
        this.skUs = skUs;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public boolean hasPurchasedNoAdsSubscription() {
        return containsSku();
    }

    @Override
    public boolean cachedShouldShowAds() {
        // Both keys default to true when absent, so ads are shown until a false has been stored
        // under either key.
        boolean latestValue = sharedPreferences.getBoolean(LATEST_SHOW_ADS_VALUE, true);
        boolean originalValue = sharedPreferences.getBoolean(SHOW_ADS, true);

        return latestValue && originalValue;
    }

    /**
     * Emits the combined decision and stores it under LATEST_SHOW_ADS_VALUE after the value has
     * gone downstream; if the subscription lookup fails, the error passes through and nothing is
     * stored.
     */
    @Override
    public Single<Boolean> shouldShowAds() {

        final Single<List<String>> ownedSubscriptions = inAppPurchaseRepository.ownedSubscriptions();
        return ownedSubscriptions.map(new Function<List<String>, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull List<String> strings) throws Exception {
                return shouldShowAds(noAdsManager.shouldShowAds(), strings);
            }
        }).doAfterSuccess(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                sharedPreferences.edit().putBoolean(LATEST_SHOW_ADS_VALUE, aBoolean).apply();
            }
        });
    }

    private final boolean shouldShowAds(NoAdsResponse noAdsResponse, List<String> ownedSkus) {
        boolean shouldShowAds = noAdsResponse.shouldShowAds();
        return shouldShowAds(shouldShowAds, ownedSkus);
    }

    private final boolean shouldShowAds(boolean shouldShowAds, List<String> ownedSkus) {
        // Owning any of the no-ads subscriptions hides the ads
        boolean shouldShowAdsIndex = ownedSkus.contains(skUs.getMonthlyNoAds()) ||
                ownedSkus.contains(skUs.getYearlyNoAds()) ||
                ownedSkus.contains(skUs.getNewMonthlyNoAds()) ||
                ownedSkus.contains(skUs.getNewYearlyNoAds());

        // Example: with the manager allowing ads and the owned list holding the yearly no-ads SKU,
        // the contains test is true and the result is false; an empty owned list leaves the
        // manager's answer unchanged.
        return shouldShowAds && !shouldShowAdsIndex;
    }

    /**
     * Checks the same four SKUs as shouldShowAds, but against the repository's cached subscription
     * list, returned directly rather than through a Single.
     */
    private final boolean containsSku() {
        final List<String> subList = inAppPurchaseRepository.cachedSubs();
        return subList.contains(skUs.getMonthlyNoAds()) ||
                subList.contains(skUs.getYearlyNoAds()) ||
                subList.contains(skUs.getNewMonthlyNoAds()) ||
                subList.contains(skUs.getNewYearlyNoAds());
    }

    /**
     * Like shouldShowAds, but asks the no-ads manager afresh through checkNoAdsConstant after the
     * owned subscriptions arrive, and stores the decision before emitting it rather than after.
     */
    @Override
    public Single<Boolean> checkShouldShowAds() {
        final Single<List<String>> ownedSubscriptions = inAppPurchaseRepository.ownedSubscriptions();

        return ownedSubscriptions.flatMap(new Function<List<String>, SingleSource<Boolean>>() {
            @Override
            public SingleSource<Boolean> apply(@NonNull final List<String> strings) throws Exception {
                return noAdsManager.checkNoAdsConstant().onErrorResumeNext(new Function<Throwable, SingleSource<? extends NoAdsResponse>>() {
                    @Override
                    public SingleSource<? extends NoAdsResponse> apply(Throwable throwable) throws Exception {
                        // A failed no-ads check is replaced by an unsuccessful response with no
                        // licenses, so the chain still ends in a decision and the owned
                        // subscriptions still take effect.
                        NoAdsResponse noAdsResponse = new NoAdsResponse();
                        noAdsResponse.setSuccess(false);
                        noAdsResponse.setLicenses(new ArrayList<>());
                        return Single.just(noAdsResponse);
                    }
                }).flatMap(new Function<NoAdsResponse, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(@NonNull final NoAdsResponse noAdsResponse) throws Exception {
                        return Single.just(shouldShowAds(noAdsResponse, strings));
                    }
                });
            }
        }).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(@NonNull Boolean aBoolean) throws Exception {
                sharedPreferences.edit().putBoolean(LATEST_SHOW_ADS_VALUE, aBoolean).apply();
                return aBoolean;
            }
        });
    }

    @Override
    public void release() {
        // Release only reaches the purchase repository; the no-ads manager and preferences are
        // left as they are.
        inAppPurchaseRepository.release();
    }
}
