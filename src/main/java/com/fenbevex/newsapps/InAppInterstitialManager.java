/*
 * Decides whether to show an in-app purchase interstitial, keeping per-session state in
 * SharedPreferences: read titles, how many times the app was opened, and whether the card was
 * seen. increaseAppOpens starts a new session by emptying the title set before counting the open.
 * addReadTitle and addReadTitles grow that set, and setSeen records a showing.
 * shouldShowInterstitial compares these stored values with the injected InAppInterstitial
 * thresholds, the purchase-card and in-app flags, and the cached subscriptions.
 */
package com.fenbevex.newsapps;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.model.configuration.InAppInterstitial;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.PurchaseCard;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class InAppInterstitialManager {

    private final String APP_OPENS = "inapp_app_opens";
    private final String TITLES = "titles_in_session";
    private final String SEEN = "seen_interstitial";
    private final String SHOW_IN_APP_INTERSTITIAL = "";

    private InAppInterstitial inAppInterstitial;
    private InAppPurchaseRepository inAppPurchaseRepository;
    private PurchaseCard purchaseCard;
    private InAppPurchase inAppPurchase;
    private SKUs skUs;
    private SharedPreferences sharedPreferences;

    @Inject
    public InAppInterstitialManager(
            InAppInterstitial inAppInterstitial,
            InAppPurchaseRepository inAppPurchaseRepository,
            InAppPurchase inAppPurchase,
            SKUs skUs,
            SharedPreferences sharedPreferences) {
        this.inAppPurchaseRepository = inAppPurchaseRepository;
        this.skUs = skUs;
        this.inAppInterstitial = inAppInterstitial;
        this.sharedPreferences = sharedPreferences;
        // A configuration without a purchase card gets a default PurchaseCard, so later calls such
        // as isEnabled always have an object to work on.
        purchaseCard = inAppPurchase.getPurchaseCard();
        if (purchaseCard == null)
            purchaseCard = new PurchaseCard();
        this.inAppPurchase = inAppPurchase;

    }


    /**
     * Titles are cleared before the open is counted, so the read-article count covers only the
     * current open. For example, a stored count of 3 becomes 4 and the title set becomes empty.
     */
    public void increaseAppOpens() {
        clearReadTitles();
        sharedPreferences.edit().putInt(APP_OPENS, getAppOpenCount() + 1).apply();
    }

    private int getAppOpenCount() {
        return sharedPreferences.getInt(APP_OPENS, 0);
    }

    public void setSeen(boolean seen) {
        sharedPreferences.edit().putBoolean(SEEN, seen).apply();

    }

    public boolean interstitialSeen() {
        return sharedPreferences.getBoolean(SEEN, false);
    }

    /**
     * The titles are kept as a set, so a title that is already stored, or repeated within
     * stringsToAdd, is counted once.
     */
    public void addReadTitles(Collection stringsToAdd) {
        Set<String> strings = getTitles();
        strings.addAll(stringsToAdd);
        sharedPreferences.edit().putStringSet(TITLES, strings).apply();
        getAppOpenCount();
        purchaseCard.getAppOpens();
    }

    public void addReadTitle(String title) {
        Set<String> strings = getTitles();
        strings.add(title);
        sharedPreferences.edit().putStringSet(TITLES, strings).apply();
        getAppOpenCount();
        purchaseCard.getAppOpens();
    }

    private Set<String> getTitles() {
        // A copy: the set SharedPreferences returns must not be modified.
        return new HashSet<>(sharedPreferences.getStringSet(TITLES, new HashSet<String>()));
    }

    /**
     * Stores an empty set rather than removing the key, so getTitles then returns a size of zero.
     */
    public void clearReadTitles() {
        sharedPreferences.edit().putStringSet(TITLES, new HashSet<String>()).apply();
    }

    /**
     * Every condition must hold. With the article count of 2 and open count of 4 that
     * ApplicationModule passes, the card shows once two distinct titles were read this session,
     * at least four opens are recorded, it is unseen, the purchase card and in-app purchases are
     * enabled and neither ad-free SKU is owned.
     */
    public boolean shouldShowInterstitial() {
        // A null cache is treated as an empty list, which counts as having no ad-free
        // subscription.
        List<String> subscriptions = inAppPurchaseRepository.cachedSubs();
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        boolean hasAdFreeSubscription = subscriptions.contains(skUs.getMonthlyNoAds()) || subscriptions.contains(skUs.getYearlyNoAds());
        int numberOfAppOpens = getAppOpenCount();
        // This is the number of distinct titles read since the last increaseAppOpens, not the
        // total number of article views.
        int numberOfReadArticles = getTitles().size();
        boolean inAppEnabled = inAppPurchase.isEnabled();
        boolean purchaseCardEnabled = purchaseCard.isEnabled();
        boolean seen = interstitialSeen();
        return numberOfReadArticles >= inAppInterstitial.getArticleCount() &&
                numberOfAppOpens >= inAppInterstitial.getOpenCount() &&
                !seen &&
                purchaseCardEnabled &&
                inAppEnabled &&
                hasAdFreeSubscription == false;
    }
}
