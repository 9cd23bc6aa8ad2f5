/*
 * Tests the remove-ads purchase path under Robolectric with a local server, a fake store, and
 * onboarding and push settings marked done so the tab screen opens straight to its feed. TestStore
 * lists prices or owns SKUs within a test and is cleared after each, so every test starts with
 * nothing owned. The interstitial is tested two ways: through real screens, by seeding the open
 * count and read titles in default preferences, and directly on an InAppInterstitialManager with
 * its own thresholds. The last test seeds a stored ad flag of false and waits for the tab screen
 * to set it back.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.TestSupport.clickText;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.anjlab.android.iab.v3.TestStore;
import com.fenbevex.newsapps.data.repository.BillingProcessorPurchaseRepository;
import com.fenbevex.newsapps.model.configuration.InAppInterstitial;
import com.fenbevex.newsapps.model.inapppurchase.InAppSKUs;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.noads.SplitPurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** Remove-ads: the purchase screen, the interstitial that offers it, and the unpaid ad decision. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * The server feed's first story title; seeing it shows the feed loaded, and it is the article
     * the interstitial test opens.
     */
    private static final String FIRST_STORY = "Bridge reopens after overnight storm damage";

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
    private final SKUs skus = new InAppSKUs(app);

    @Before
    public void server() throws Exception {
        TestSupport.startServer();
        // With both flags set, launching the tab screen starts neither onboarding nor push
        // settings, so the only started screen can be the offer.
        Utils.setHasOnboarded(app, true);
        Utils.setHasSeenPushSettings(app, true);
    }

    @After
    public void unpaid() {
        // Cleared after every test so a listed or owned SKU cannot make a later test look paid.
        TestStore.clear();
    }

    @Test
    public void removeAdsScreenShowsPricesStaysUnpaidAndCloses() {
        // Prices are listed for the new monthly and yearly SKUs; the screen shows them as "$2.99 a
        // month" and "$29.99 a year".
        TestStore.list(skus.getNewMonthlyNoAds(), "$2.99");
        TestStore.list(skus.getNewYearlyNoAds(), "$29.99");
        Activity screen = Robolectric.buildActivity(SplitPurchaseActivity.class, SplitPurchaseActivity
                .splitPurchaseIntentForSkus(app, skus.getNewMonthlyNoAds(), skus.getNewYearlyNoAds())).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil("the prices", () -> shows(root, "$2.99 a month") && shows(root, "$29.99 a year"));

        // Tapping a price leaves the screen open because nothing gets bought.
        clickText(root, "$2.99 a month");
        assertFalse(screen.isFinishing());
        clickText(root, "Not now");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void interstitialOffersRemoveAdsOnceAfterFourOpensAndTwoReadStories() {
        // Three stored opens plus this launch make four.
        preferences.edit().putInt("inapp_app_opens", 3).apply();
        ActivityController<NewsTabsActivity> launcher = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        waitUntil("the stories", () -> shows(launcher.get().getWindow().getDecorView(), FIRST_STORY));
        // One title is already read in the session, so reading the opened story makes two distinct
        // reads.
        preferences.edit().putStringSet("titles_in_session", Collections.singleton("Story read earlier")).apply();

        // The launcher is paused while the article is open and resumed afterwards; the offer is
        // expected to start on that resume.
        launcher.pause();
        ActivityController<ArticleListActivity2> article = Robolectric.buildActivity(ArticleListActivity2.class,
                ArticleListActivity2.articleActivityForArticleSource(launcher.get(), "news", FIRST_STORY, 1)).setup();
        waitUntil("the story", () -> shows(article.get().getWindow().getDecorView(), "Caloosa River bridge"));
        article.pause();
        launcher.resume();

        Intent offer = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(SplitPurchaseActivity.class.getName(), offer.getComponent().getClassName());
        // A second pause and resume starts nothing, so the offer appears only once.
        launcher.pause().resume();
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());
    }

    @Test
    public void interstitialWaitsForItsOpensAndDistinctReads() {
        // The loops read the thresholds back through their getters, so they stay correct if the
        // two numbers change.
        InAppInterstitial thresholds = new InAppInterstitial(3, 5);
        InAppInterstitialManager manager = new InAppInterstitialManager(thresholds, new BillingProcessorPurchaseRepository(app),
                NewsAppConfiguration.getConfiguration().getInAppPurchase(), skus, preferences);
        // Runs getOpenCount() - 1 times, leaving the opens one short; with a count of 3 that is
        // two calls.
        for (int i = 1; i < thresholds.getOpenCount(); i++) {
            manager.increaseAppOpens();
        }
        // All the reads are done but the opens are still short, so no offer is due yet.
        read(manager, thresholds.getArticleCount());
        assertFalse(manager.shouldShowInterstitial());

        manager.increaseAppOpens();
        // With k as the article count, "Story 1" to "Story k-1" are added again and "Story 1" a
        // third time. The expected false shows that neither the earlier reads nor a repeated title
        // reach the threshold, while adding "Story k" next does.
        read(manager, thresholds.getArticleCount() - 1);
        manager.addReadTitle("Story 1");
        assertFalse(manager.shouldShowInterstitial());
        manager.addReadTitle("Story " + thresholds.getArticleCount());
        assertTrue(manager.shouldShowInterstitial());

        // Owning the older monthly SKU alone is enough to stop the offer.
        TestStore.own(skus.getMonthlyNoAds());
        assertFalse(manager.shouldShowInterstitial());
        TestStore.clear();
        // With nothing owned, the seen flag alone stops the offer.
        manager.setSeen(true);
        assertFalse(manager.shouldShowInterstitial());
    }

    @Test
    public void unpaidBillingTurnsAdsBackOn() {
        preferences.edit().putBoolean("latest_show_ads_value", false).apply();
        Robolectric.buildActivity(NewsTabsActivity.class).setup();
        // getBoolean defaults to false, so the wait ends only when the screen writes true.
        waitUntil("ads on", () -> preferences.getBoolean("latest_show_ads_value", false));
    }

    private static void read(InAppInterstitialManager manager, int stories) {
        // Titles are always "Story 1" up to "Story n", so repeated calls add the same names again.
        for (int i = 1; i <= stories; i++) {
            manager.addReadTitle("Story " + i);
        }
    }
}
