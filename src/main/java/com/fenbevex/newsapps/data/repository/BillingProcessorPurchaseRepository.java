/*
 * Reports which in-app products and subscriptions the user owns by wrapping an anjlab
 * BillingProcessor. The constructor creates and initializes the processor at once, and each query
 * re-creates it if the field is null. ownedProducts and ownedSubscriptions are deferred Singles
 * that, when subscribed, first reload owned purchases from Google Play and then list them.
 * cachedSubs answers synchronously from whatever the processor already holds. The
 * BillingProcessor.IBillingHandler callbacks have empty bodies, so purchase, restore, error and
 * initialization events cause no action here.
 */
package com.fenbevex.newsapps.data.repository;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class BillingProcessorPurchaseRepository implements InAppPurchaseRepository, BillingProcessor.IBillingHandler {

    /**
     * Set by init, which replaces any previous instance; release acts on whichever instance is
     * current.
     */
    private BillingProcessor billingProcessor;
    private Context context;

    public BillingProcessorPurchaseRepository(Context context) {
        this.context = context;
        init();
    }

    @Override
    public Single<List<String>> ownedProducts() {
        // fromCallable defers the work until subscription and turns an exception thrown by the
        // processor into an error signal of the Single; the blocking load runs on whatever
        // scheduler the subscriber chooses.
        return Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                if (billingProcessor == null) {
                    init();
                }
                // Reloading first makes the returned list reflect Google Play rather than only the
                // processor's local cache.
                billingProcessor.loadOwnedPurchasesFromGoogle();
                return billingProcessor.listOwnedProducts();
            }
        });
    }

    @Override
    public Single<List<String>> ownedSubscriptions() {
        return Single.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                if (billingProcessor == null) {
                    init();
                }
                billingProcessor.loadOwnedPurchasesFromGoogle();
                return billingProcessor.listOwnedSubscriptions();
            }
        });
    }

    @Override
    public List<String> cachedSubs() {
        if (billingProcessor == null) {
            init();
        }
        // No reload happens here, so this list can lag behind Google Play until one of the Single
        // methods has run a reload.
        return billingProcessor.listOwnedSubscriptions();
    }

    @Override
    public void init() {
        // Passes a null license key and this object as the handler, then starts the processor's
        // connection.
        billingProcessor = BillingProcessor.newBillingProcessor(context, null, this);
        billingProcessor.initialize();
    }

    @Override
    public void release() {
        billingProcessor.release();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }
}
