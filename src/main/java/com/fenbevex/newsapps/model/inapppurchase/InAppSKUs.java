package com.fenbevex.newsapps.model.inapppurchase;

import android.content.Context;

import com.fenbevex.newsapps.R;

/**
 * The station's no-ads subscriptions, named after its call letters: "wftx.noads.monthly" and
 * "wftx.noads.yearly" are the current ones, the ".v1" ones those sold before.
 */
public class InAppSKUs implements SKUs {

    private final String prefix;

    public InAppSKUs(Context context) {
        prefix = context.getString(R.string.call_letters).toLowerCase() + ".noads.";
    }

    @Override
    public String getMonthlyNoAds() {
        return prefix + "monthly.v1";
    }

    @Override
    public String getYearlyNoAds() {
        return prefix + "yearly.v1";
    }

    @Override
    public String getNewMonthlyNoAds() {
        return prefix + "monthly";
    }

    @Override
    public String getNewYearlyNoAds() {
        return prefix + "yearly";
    }
}
