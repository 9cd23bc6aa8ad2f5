package com.fenbevex.newsapps;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.model.NoAdsResponse;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the signed-in user holds the station's no-ads licence (a user hub resource named
 * "<call letters>-no-ads"), which also makes the user an insider. The last answer is kept in the
 * "should_show_ads" preference that the ad state manager reads.
 */
public class NoAdsManager {

    private static final String SHOW_ADS = "should_show_ads";

    private static NoAdsManager instance;

    private final String noAdsLicense;
    private final IUserhubManager userhubManager;
    private final SharedPreferences sharedPreferences;

    public NoAdsManager(String callLetters, IUserhubManager userhubManager, SharedPreferences sharedPreferences) {
        this.noAdsLicense = callLetters.toLowerCase() + "-no-ads";
        this.userhubManager = userhubManager;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Registers the instance that get() returns.
     */
    public static NoAdsManager init(String callLetters, IUserhubManager userhubManager, SharedPreferences sharedPreferences) {
        instance = new NoAdsManager(callLetters, userhubManager, sharedPreferences);
        return instance;
    }

    public static NoAdsManager get() {
        return instance;
    }

    public boolean shouldShowAds() {
        return sharedPreferences.getBoolean(SHOW_ADS, true);
    }

    public boolean isInsider() {
        return !shouldShowAds();
    }

    /**
     * Reads the signed-in user's licences; a signed-out user holds none.
     */
    public Single<NoAdsResponse> checkNoAdsConstant() {
        Single<List<String>> licenses = userhubManager.getCurrentSession() == null
                ? Single.just(new ArrayList<>())
                : userhubManager.getResourcesOfCurrentUser().map(this::noAdsLicenses);
        return licenses.map(found -> {
            NoAdsResponse response = new NoAdsResponse();
            response.setSuccess(true);
            response.setLicenses(found);
            sharedPreferences.edit().putBoolean(SHOW_ADS, response.shouldShowAds()).apply();
            return response;
        });
    }

    private List<String> noAdsLicenses(ResourcesResponse resourcesResponse) {
        List<String> licenses = new ArrayList<>();
        if (resourcesResponse.getResources() != null) {
            for (ResourcesResponse.Resource resource : resourcesResponse.getResources()) {
                if (noAdsLicense.equalsIgnoreCase(resource.getName())) {
                    licenses.add(resource.getName());
                }
            }
        }
        return licenses;
    }
}
