package com.fenbevex.newsapps;

import android.app.IntentService;
import android.content.Intent;

/**
 * Handles the station's silent pushes: one with "reset_purchase_card" set brings the purchase card
 * back.
 */
public class SilentPushIntentService extends IntentService {

    static final String RESET_PURCHASE_CARD = "reset_purchase_card";

    InAppPurchaseCardManager purchaseCardManager;

    public SilentPushIntentService() {
        super("SilentPushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ((NewsApplication) getApplicationContext()).getDiComponent().inject(this);
        if (intent != null && intent.getBooleanExtra(RESET_PURCHASE_CARD, false)) {
            purchaseCardManager.reset();
        }
    }
}
