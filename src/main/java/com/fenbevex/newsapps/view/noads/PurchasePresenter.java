/*
 * Serves the single-product purchase screen. fetchPromotionalWebpageForSkus loads the product list
 * from the configured URL off the main thread and hands each matching info URL to the view.
 * purchasedSku, cancelledSkuPurchase and closedPurchasePage log analytics events in the Purchases
 * category. The view comes from setView and is called with no null check.
 */
package com.fenbevex.newsapps.view.noads;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.ProductListService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.ListedAppProduct;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Presenter for the single-product purchase screen: finds the product's promotional page in the
 * product list and logs the purchase steps.
 */
public class PurchasePresenter {
    private static final String PURCHASE_CATEGORY = "Purchases";

    private final Configuration configuration;
    private final ProductListService productListService;
    private final AnalyticsService analyticsService;
    private PurchaseViewContract.View view;
    private String itemName;
    /**
     * Kept so that a new fetch can dispose of the one before it.
     */
    private Disposable productListSubscription;

    @Inject
    public PurchasePresenter(Configuration configuration, ProductListService productListService,
                             AnalyticsService analyticsService) {
        this.configuration = configuration;
        this.productListService = productListService;
        this.analyticsService = analyticsService;
    }

    public void setView(PurchaseViewContract.View view) {
        this.view = view;
    }

    /**
     * The label of this screen's analytics events.
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void fetchPromotionalWebpageForSkus(final List<String> skus) {
        String productListUrl = configuration.getInAppPurchase().getProductListV2();
        // With no product list URL configured, no request is made and the view hears nothing.
        if (productListUrl == null) {
            return;
        }
        if (productListSubscription != null) {
            // An earlier fetch is disposed, so its result never reaches the view.
            productListSubscription.dispose();
        }
        productListSubscription = productListService.productListAtUrl(productListUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(products -> {
                    for (ListedAppProduct product : products) {
                        // Every listed product whose id is in skus and that has an info URL is
                        // reported, so two matches give two calls with the same skus list.
                        if (skus.contains(product.getId()) && product.getInfoUrl() != null) {
                            view.loadedUrlForSKUList(skus, product.getInfoUrl());
                        }
                    }
                }, error -> view.error(error instanceof Exception ? (Exception) error : new Exception(error)));
    }

    public void purchasedSku(String sku, JSONObject purchase) {
        // Purchase events take the sku as their label; closing the screen uses itemName instead.
        log("Purchased", sku);
        view.showSuccessfulPurchaseDialog(purchase);
    }

    public void cancelledSkuPurchase(String sku) {
        log("Purchase Cancelled", sku);
    }

    public void closedPurchasePage() {
        log("Purchase Screen Closed", itemName);
    }

    private void log(String action, String label) {
        analyticsService.logEvent(new HitBuilders.EventBuilder()
                .setCategory(PURCHASE_CATEGORY).setAction(action).setLabel(label != null ? label : ""));
    }
}
