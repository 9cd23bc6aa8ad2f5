/*
 * Builds subscription store ids from the lowercased call letters and the feature name; every
 * feature is sold as "subs". The package name is accepted but not stored.
 */
package com.fenbevex.newsapps.model.inapppurchase;

/**
 * Features are sold as monthly subscriptions named "<call letters>.<feature>.monthly", e.g.
 * "wftx.noads.monthly".
 */
public class DefaultSKUFactory implements SKUFactory {

    private final String callLetters;

    public DefaultSKUFactory(String packageName, String callLetters) {
        this.callLetters = callLetters;
    }

    @Override
    public String skuForFeature(String feature) {
        // Every hyphen is removed from the feature, so call letters "KXYZ" and feature
        // "live-video" give "kxyz" + "." + "livevideo" + ".monthly", which is
        // "kxyz.livevideo.monthly".
        return callLetters.toLowerCase() + "." + feature.replace("-", "") + ".monthly";
    }

    @Override
    public String productTypeForFeature(String feature) {
        return "subs";
    }
}
