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
        return "devn_no_ads_monthly";
    }

    @Override
    public String getYearlyNoAds() {
        return "devn_no_ads_yearly";
    }

    @Override
    public String getNewMonthlyNoAds() {
        return "devn_no_ads_monthly_v2";
    }

    @Override
    public String getNewYearlyNoAds() {
        return "devn_no_ads_yearly_v2";
    }
}
