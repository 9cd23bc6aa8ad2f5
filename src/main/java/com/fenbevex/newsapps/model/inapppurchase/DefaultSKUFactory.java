package com.fenbevex.newsapps.model.inapppurchase;

/**
 * Features are sold as subscriptions named "<call letters>_<feature>_monthly", e.g.
 * "wftx_no_ads_monthly".
 */
public class DefaultSKUFactory implements SKUFactory {

    private final String callLetters;

    public DefaultSKUFactory(String packageName, String callLetters) {
        this.callLetters = callLetters;
    }

    @Override
    public String skuForFeature(String feature) {
        return callLetters.toLowerCase() + "_" + feature.replace('-', '_') + "_monthly";
    }

    @Override
    public String productTypeForFeature(String feature) {
        return "subs";
    }
}
