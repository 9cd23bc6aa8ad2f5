/*
 * Results the purchase screen shows: the success dialog for a purchase, an error, and either the
 * product details or the promotional page URL loaded for a set of SKUs.
 */
package com.fenbevex.newsapps.view.noads;

import org.json.JSONObject;

import java.util.List;

/**
 * The single-product purchase screen.
 */
public interface PurchaseViewContract {

    interface View {
        void showSuccessfulPurchaseDialog(JSONObject jo);

        void error(Exception e);

        void loadedJsonForSKUs(List<JSONObject> details, List<String> skus);

        void loadedUrlForSKUList(List<String> skus, String url);
    }
}
