package com.fenbevex.newsapps.model.inapppurchase;

import android.content.Context;

import com.fenbevex.newsapps.R;

/**
 * The station's no-ads subscriptions, named after its call letters (e.g. "wftx_no_ads_monthly").
 */
public class InAppSKUs implements SKUs {

    private final String prefix;

    public InAppSKUs(Context context) {
        prefix = context.getString(R.string.call_letters).toLowerCase() + "_no_ads_";
    }

    @Override
    public String getMonthlyNoAds() {
        return prefix + "monthly";
    }

    @Override
    public String getYearlyNoAds() {
        return prefix + "yearly";
    }

    @Override
    public String getNewMonthlyNoAds() {
        return prefix + "monthly_v2";
    }

    @Override
    public String getNewYearlyNoAds() {
        return prefix + "yearly_v2";
    }
}
