package com.fenbevex.newsapps.model.inapppurchase;

/**
 * For the test station: every feature is the store's static test product, bought once.
 */
public class TestSKUFactory implements SKUFactory {

    public TestSKUFactory(String packageName, String callLetters) {
    }

    @Override
    public String skuForFeature(String feature) {
        return "android.test.purchased";
    }

    @Override
    public String productTypeForFeature(String feature) {
        return "inapp";
    }
}
