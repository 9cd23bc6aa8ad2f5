/*
 * Robolectric tests of feed ads against the local test server. They cover the live feed before and
 * after a no-ads subscription is owned, a paid reader's tab and section feeds, and two ad units
 * tested on their own. Each test starts the server first. The after step empties TestStore's
 * listings and owned items, so a purchase made in one test does not carry into the next. Waits go
 * through waitUntil and refreshUntil on stated conditions.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.ReaderActions.hasCard;
import static com.fenbevex.newsapps.ReaderActions.refreshUntil;
import static com.fenbevex.newsapps.ReaderActions.topStoriesFeed;
import static com.fenbevex.newsapps.TestSupport.clickText;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.anjlab.android.iab.v3.TestStore;
import com.fenbevex.newsapps.model.inapppurchase.InAppSKUs;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.feed.FeedActivity;
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment;
import com.fenbevex.newsapps.view.newsfragment.newsadapter.AdItem;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.newstabs.binders.AdCardBinder;
import com.fenbevex.newsapps.view.newstabs.cards.AdCardViewHolder;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Ads in the feeds (job 17): shown while the reader has not paid, gone once a no-ads subscription is owned. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void unpaid() {
        // Without this, a subscription owned in one test would make the next test's reader a
        // paying one.
        TestStore.clear();
    }

    @Test
    public void adsShowWhileUnpaidAndGoOncePaid() {
        ActivityController<NewsTabsActivity> controller = ReaderActions.open();
        NewsFeedPullToRefreshFragment feed = topStoriesFeed(controller.get(), "news");
        waitUntil("an ad in the feed", () -> hasCard(feed, AdItem.class));

        // Ownership is recorded before the pause and resume. The feed is then refreshed until it
        // has items but no ad card. The isEmpty check is needed because an empty feed would also
        // have no ads.
        TestStore.own(controller.get().getSkUs().getNewMonthlyNoAds());
        controller.pause().resume();
        refreshUntil(feed, "a feed without ads", () -> !hasCard(feed, AdItem.class) && !feed.getItems().isEmpty());
    }

    /** An ad card told not to load binds without asking for an ad. */
    @Test
    public void adCardBinderToldNotToLoadRequestsNoAd() {
        PublisherAdView adView = new PublisherAdView(RuntimeEnvironment.getApplication());
        // The anonymous subclass's initializer lets the test call setShouldLoad and then bind,
        // with a null item at position 0.
        new AdCardBinder() {{
            setShouldLoad(false);
            bindForFeedAtPosition(new AdCardViewHolder(adView), null, 0);
        }};
        // isLoading stays false only if binding started no ad request.
        assertFalse(adView.isLoading());
    }

    @Test
    public void paidReadersSectionsHaveNoAdsEither() {
        // The yearly no-ads product is owned before the activity is built, so the reader counts as
        // paying from the first launch.
        TestStore.own(new InAppSKUs(RuntimeEnvironment.getApplication()).getNewYearlyNoAds());
        NewsTabsActivity activity = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        NewsFeedPullToRefreshFragment feed = topStoriesFeed(activity, "news");
        refreshUntil(feed, "a feed without ads", () -> !hasCard(feed, AdItem.class) && !feed.getItems().isEmpty());

        clickText(ReaderActions.tabBar(activity), "Sections");
        View root = activity.getWindow().getDecorView();
        waitUntil("the sections", () -> ReaderActions.onScreen(root, "Local News"));
        TestSupport.shownTexts(root, "Local News").get(0).performClick();
        // Robolectric does not start the next activity on its own. The intent recorded by the
        // click is taken and built into the section screen.
        FeedActivity section = Robolectric.buildActivity(FeedActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The section feed is taken as the first fragment in the screen's manager, so that screen
        // must add it first.
        NewsFeedPullToRefreshFragment sectionFeed = (NewsFeedPullToRefreshFragment) section.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the section's first page", () -> sectionFeed.getItemCount() > 0);
        // The exact three titles in order show that the section page holds only stories, with no
        // ad cards between them.
        assertEquals(Arrays.asList("Bridge reopens after overnight storm damage", "City council approves new downtown park",
                "School board sets calendar for next year"), ReaderActions.titles(sectionFeed));
    }

    /** The list makes two holders from one ad item; destroying the item destroys both ad views, not only the last. */
    @Test
    public void adItemDestroysEveryAdViewItMade() throws Exception {
        AdItem item = new AdItem(new NewsItem(), "", "feed-ad");
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        PublisherAdView first = item.getViewHolder(list).getAdView();
        // A second holder comes from the same item. Only the first holder's ad view is checked,
        // because a cleanup that keeps only the last view would miss it.
        item.getViewHolder(list);
        item.onDestroy();
        // Read by reflection from PublisherAdView's private field, so the test depends on that
        // field's name.
        Field destroyed = PublisherAdView.class.getDeclaredField("destroyed");
        destroyed.setAccessible(true);
        assertTrue(destroyed.getBoolean(first));
    }
}
