package com.anjlab.android.iab.v3;

/** For tests only: the prices the billing stand-in lists and the subscriptions the reader owns. */
public final class TestStore {

    private TestStore() {
    }

    public static void list(String subscription, String priceText) {
        BillingProcessor.listedSubscriptions.put(subscription, new SkuDetails(priceText));
    }

    public static void own(String subscription) {
        BillingProcessor.ownedSubscriptions.add(subscription);
    }

    /** Back to the stand-in's own state: nothing listed, nothing owned. */
    public static void clear() {
        BillingProcessor.listedSubscriptions.clear();
        BillingProcessor.ownedSubscriptions.clear();
        BillingProcessor.ownedProducts.clear();
    }
}
