/*
 * Decides when the purchase card is due, from two preference entries checked against the purchase
 * configuration and the cached subscription list. The entries are a set of read titles and a seen
 * flag. addReadTitle grows the set, setSeen hides the card, and reset clears both entries so
 * counting starts over.
 */
package com.fenbevex.newsapps;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.PurchaseCard;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the purchase card when purchases and the card are enabled in the configuration (which may
 * have no purchase section), the card's read count is reached, the card was not seen yet and no
 * no-ads subscription is owned.
 */
public class PurchaseCardManager implements InAppPurchaseCardManager {

    /**
     * Kept as a set, so reading the same title twice counts once.
     */
    private static final String TITLES = "purchase_card_titles";
    private static final String SEEN = "seen_purchase_card";

    private final InAppPurchase inAppPurchase;
    private final SharedPreferences sharedPreferences;
    private final InAppPurchaseRepository inAppPurchaseRepository;
    private final SKUs skUs;

    public PurchaseCardManager(InAppPurchase inAppPurchase,
                               SharedPreferences sharedPreferences,
                               InAppPurchaseRepository inAppPurchaseRepository,
                               SKUs skUs) {
        this.inAppPurchase = inAppPurchase;
        this.sharedPreferences = sharedPreferences;
        this.inAppPurchaseRepository = inAppPurchaseRepository;
        this.skUs = skUs;
    }

    @Override
    public void addReadTitle(String title) {
        // Copies the stored set before adding to it, because SharedPreferences does not allow
        // changes to the instance getStringSet returns.
        Set<String> titles = new HashSet<>(sharedPreferences.getStringSet(TITLES, new HashSet<>()));
        titles.add(title);
        sharedPreferences.edit().putStringSet(TITLES, titles).apply();
    }

    @Override
    public boolean shouldShowPurchaseCard() {
        // A null inAppPurchase yields a null purchaseCard, which ends the check below before
        // inAppPurchase.isEnabled is called.
        PurchaseCard purchaseCard = inAppPurchase != null ? inAppPurchase.getPurchaseCard() : null;
        if (purchaseCard == null || !inAppPurchase.isEnabled() || !purchaseCard.isEnabled()
                || sharedPreferences.getBoolean(SEEN, false)) {
            return false;
        }
        // Only the cached list is consulted, and a null list counts as owning no subscription.
        List<String> subscriptions = inAppPurchaseRepository.cachedSubs();
        // Owning any one of the four no-ads ids is enough to hide the card.
        boolean ownsNoAds = subscriptions != null && (subscriptions.contains(skUs.getMonthlyNoAds())
                || subscriptions.contains(skUs.getYearlyNoAds())
                || subscriptions.contains(skUs.getNewMonthlyNoAds())
                || subscriptions.contains(skUs.getNewYearlyNoAds()));
        // With a read count of 5, the card is due once the fifth distinct title is stored.
        return !ownsNoAds && sharedPreferences.getStringSet(TITLES, new HashSet<>()).size() >= purchaseCard.getReadCount();
    }

    @Override
    public void setSeen(boolean seen) {
        sharedPreferences.edit().putBoolean(SEEN, seen).apply();
    }

    @Override
    public void reset() {
        // Removes both entries in one edit. Afterwards the set reads as empty and seen reads as
        // false.
        sharedPreferences.edit().remove(TITLES).remove(SEEN).apply();
    }
}
