/*
 * Drives the ad-free purchase screen. It fetches a product list from a configured URL, picks the
 * info page that matches the SKUs the view asks about, and reports purchases and dismissals to
 * analytics. The view is set through setView and is called back from the product-list result and,
 * after a purchase, from the owned-subscriptions result. Only one product-list request stays live:
 * a new fetch or destroy disposes the subscription held in productListSubscription.
 */
package com.fenbevex.newsapps.view.noads;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.ProductListService;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.inapppurchase.ListedAppProduct;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class SplitPurchasePresenter implements SplitPurchaseContract.Presenter {
    /**
     * The purchase and close events share this category so they group together in analytics.
     */
    private final String AD_FREE_PURCHASE_CATEGORY = "Ad Free Purchases";
    private AnalyticsService analyticsService;
    private InAppPurchase inAppPurchase;
    private ProductListService productListService;
    /**
     * Handle of the latest product-list request, kept so a new fetch or destroy can cancel it.
     */
    private Disposable productListSubscription;
    private InAppPurchaseRepository inAppPurchaseRepository;

    private SplitPurchaseContract.View view;

    @Inject
    public SplitPurchasePresenter(AnalyticsService analyticsService,
                                  InAppPurchase inAppPurchase, ProductListService productListService,
                                  InAppPurchaseRepository inAppPurchaseRepository) {
        this.analyticsService = analyticsService;
        this.inAppPurchase = inAppPurchase;
        this.productListService = productListService;
        this.inAppPurchaseRepository = inAppPurchaseRepository;

    }

    @Override
    public void setView(SplitPurchaseContract.View view) {
        this.view = view;
    }

    @Override
    public void fetchPromotionalWebpageForSkus(final List skuList) {
        String productListUrl = inAppPurchase.getProductListV2();
        // A missing product-list URL becomes the literal "none", so the fetch below always
        // receives a non-null string.
        if(productListUrl == null) productListUrl = "none";
        Log.d("SplitPurchase", productListUrl);
        fetchUrlForSkuFromProductList(skuList, productListUrl);
    }

    @Override
    public void skuPurchased(final String sku) {
        analyticsService.logEvent(new HitBuilders.EventBuilder()
                .setCategory(AD_FREE_PURCHASE_CATEGORY).setAction("Purchased").setLabel(sku));
        // The purchase event is logged first. The view hears of success only when the
        // owned-subscriptions stream emits, and the emitted list itself is not read.
        inAppPurchaseRepository.ownedSubscriptions().subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> skus) throws Exception {
                view.successfullyPurchasedSku(sku);
            }
        });
    }

    @Override
    public void notNowClicked() {
        analyticsService.logEvent
                (new HitBuilders.EventBuilder(AD_FREE_PURCHASE_CATEGORY, "Purchase Screen Closed"));
    }

    /**
     * Drops a product-list request still running, so it cannot reach the closed screen.
     */
    @Override
    public void destroy() {
        if ((productListSubscription != null) && !productListSubscription.isDisposed()) {
            productListSubscription.dispose();
        }
    }

    private void fetchUrlForSkuFromProductList(final List<String> skuList, String productListUrl){
        // Cancels a request that is still running, so an older result cannot arrive after a newer
        // one.
        if ((productListSubscription != null) && !productListSubscription.isDisposed()) {
            productListSubscription.dispose();
        }
        Log.d("SplitPurchase3", ""+productListUrl);
        // The network work runs on the io scheduler and results arrive on the main thread, so the
        // view callbacks can touch the UI.
        productListSubscription = productListService.productListAtUrl(productListUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<ListedAppProduct>>() {
                    @Override
                    public void accept(List<ListedAppProduct> products) throws Exception {
                        String infoUrlForSku = null;
                        Log.d("SKUList", skuList.toString());
                        // Each listed product is checked against the requested SKUs. If several
                        // match, the last match's info URL wins; if none match, infoUrlForSku
                        // stays null. Example: skuList [a, b] with products [a, c, b] yields b's
                        // info URL.
                        for (ListedAppProduct product : products) {
                            String productId = product.getId();
                            Log.d("ProductId", productId);
                            if (skuList.contains(productId)) {
                                infoUrlForSku = product.getInfoUrl();
                            }
                        }
                        // The full product list goes to the view along with the chosen URL, even
                        // when that URL is null.
                        view.loadedUrlForSKUList(skuList, infoUrlForSku, products);
                    }
                }, new Consumer<Throwable>() {
                    // Failures are only logged, and the view gets no callback for them.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        String error = throwable.getClass().getSimpleName();
                        if(TextUtils.isEmpty(error)) error = "none";
                        Log.d("SplitPurchase2", ""+error);
                    }
                });
    }
}
