package com.anjlab.android.iab.v3;

/** The tests' side of the billing stand-in: a test may own a subscription (paid) and clear it again. */
public final class TestBilling {

    private TestBilling() {
    }

    public static void ownSubscription(String sku) {
        BillingProcessor.ownedSubscriptions.add(sku);
    }

    public static void clear() {
        BillingProcessor.ownedSubscriptions.clear();
        BillingProcessor.ownedProducts.clear();
    }
}
