/*
 * Returns four fixed store ids: the ".v1" pair for the older monthly and yearly no-ads
 * subscriptions, and the bare pair for the new ones.
 */
package com.fenbevex.newsapps.model.inapppurchase;

import android.content.Context;

/**
 * The test station's no-ads subscriptions.
 */
public class DevnSKUs implements SKUs {

    public DevnSKUs(Context context) {
    }

    @Override
    public String getMonthlyNoAds() {
        return "devn.noads.monthly.v1";
    }

    @Override
    public String getYearlyNoAds() {
        return "devn.noads.yearly.v1";
    }

    @Override
    public String getNewMonthlyNoAds() {
        return "devn.noads.monthly";
    }

    @Override
    public String getNewYearlyNoAds() {
        return "devn.noads.yearly";
    }
}
