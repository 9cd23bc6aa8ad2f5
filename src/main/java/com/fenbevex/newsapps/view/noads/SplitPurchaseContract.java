/*
 * Presenter and view for the two-subscription purchase screen. The view asks for the promotional
 * page of a SKU list and reports purchases, "not now" and teardown. The view is given the URL with
 * the listed products, and is told about a purchased SKU.
 */
package com.fenbevex.newsapps.view.noads;

import com.fenbevex.newsapps.model.inapppurchase.ListedAppProduct;

import java.util.List;

/**
 * The ad-free purchase screen offering a monthly and a yearly subscription.
 */
public interface SplitPurchaseContract {

    interface Presenter {
        void setView(View view);

        void fetchPromotionalWebpageForSkus(List<String> skuList);

        void skuPurchased(String sku);

        void notNowClicked();

        void destroy();
    }

    interface View {
        void loadedUrlForSKUList(List<String> skus, String url, List<ListedAppProduct> listedAppProducts);

        void successfullyPurchasedSku(String sku);
    }
}
