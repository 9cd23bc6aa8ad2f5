// Stand-in for com.anjlab.android.iab.v3.BillingProcessor (anjlab android-inapp-billing-v3): billing that always
// answers unpaid. Nothing is owned, the store lists no products and no purchase completes; the owned lists and
// the listings are package-private, so only a test in this package can fill them.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingProcessor {
    // The code a purchase fails with when the store's billing is not available.
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    static final List<String> ownedProducts = new CopyOnWriteArrayList<>();
    static final List<String> ownedSubscriptions = new CopyOnWriteArrayList<>();
    static final Map<String, SkuDetails> listedSubscriptions = new ConcurrentHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IBillingHandler eventHandler;

    private BillingProcessor(IBillingHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(handler);
    }

    public void initialize() {
        handler.post(() -> {
            if (eventHandler != null) {
                eventHandler.onBillingInitialized();
            }
        });
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return true;
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>(ownedProducts);
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<>(ownedSubscriptions);
    }

    /** The store's listing of a subscription, or null: none is listed outside tests. */
    public SkuDetails getSubscriptionListingDetails(String productId) {
        return listedSubscriptions.get(productId);
    }

    /** The purchase flow never starts: the handler hears a billing error and false is returned. */
    public boolean subscribe(Activity activity, String productId) {
        Log.i("BillingProcessor", "no purchase of " + productId + ": billing unavailable");
        handler.post(() -> {
            if (eventHandler != null) {
                eventHandler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
            }
        });
        return false;
    }

    /** No purchase flow was started, so no result belongs to this processor. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        eventHandler = null;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
