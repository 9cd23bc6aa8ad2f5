// Stand-in for com.anjlab.android.iab.v3.SkuDetails (anjlab android-inapp-billing-v3): a store listing's price
// text. The billing stand-in lists no products, so none is made outside tests.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String priceText;

    SkuDetails(String priceText) {
        this.priceText = priceText;
    }
}
