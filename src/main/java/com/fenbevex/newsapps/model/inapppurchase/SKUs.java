package com.fenbevex.newsapps.model.inapppurchase;

/**
 * The store ids of the four no-ads subscriptions: the old and the new monthly and yearly ones.
 */
public interface SKUs {
    String getMonthlyNoAds();

    String getYearlyNoAds();

    String getNewMonthlyNoAds();

    String getNewYearlyNoAds();
}
