package com.fenbevex.newsapps.model.inapppurchase;

/**
 * Gives the store id and product type ("subs" or "inapp") that sell a feature such as "no-ads".
 */
public interface SKUFactory {
    String skuForFeature(String feature);

    String productTypeForFeature(String feature);
}
