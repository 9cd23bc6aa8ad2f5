/*
 * Tests the rate-the-app card in the top stories feed, both its stages and when it appears.
 * openWithCard stores two prior app opens in the ratings_card preferences, launches, refreshes the
 * news feed until a RatingsItem appears, then scrolls to the card's question. A high rating leads
 * to a store intent, a low one to a feedback e-mail, and a closed card stays out after a refresh.
 * refresh scrolls to the top, pulls, and waits for the refresh to start and then end.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.ReaderActions.hasCard;
import static com.fenbevex.newsapps.ReaderActions.refreshUntil;
import static com.fenbevex.newsapps.ReaderActions.titles;
import static com.fenbevex.newsapps.ReaderActions.topStoriesFeed;
import static com.fenbevex.newsapps.TestSupport.clickText;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment;
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RatingsItem;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.newstabs.binders.RatingsCardBinder;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** The rate-the-app card in the top stories (job 16) and when it shows: from the third app open until closed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RatingsCardTest {

    private static final String QUESTION = "How do you like the WFTX News app?";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void highRatingGoesToTheStoreThenThanksAndCloses() {
        NewsTabsActivity activity = openWithCard();
        View feed = topStoriesFeed(activity, "news").getView();
        // Five stars takes the store path; the next test uses two stars to take the feedback path.
        feed.findViewById(R.id.star_5).performClick();
        clickText(feed, "Submit");
        waitUntil("the store prompt", () -> shows(feed, "Glad you like it! Would you rate us on Google Play?"));
        clickText(feed, "Sure");
        // Sure must start the store listing for this app's own package through the market scheme.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        waitUntil("the thanks", () -> shows(feed, "Thank you for supporting WFTX News!"));
        clickText(feed, "OK");
        waitUntil("the card closed", () -> !hasCard(topStoriesFeed(activity, "news"), RatingsItem.class));
    }

    @Test
    public void lowRatingAsksForAnEmailThenThanks() {
        NewsTabsActivity activity = openWithCard();
        View feed = topStoriesFeed(activity, "news").getView();
        feed.findViewById(R.id.star_2).performClick();
        clickText(feed, "Submit");
        waitUntil("the e-mail prompt", () -> shows(feed, "Sorry to hear that. Would you tell us what we can do better?"));
        clickText(feed, "Sure");
        // The started activity carries the e-mail intent inside EXTRA_INTENT, as a chooser does;
        // the recipient is read from that inner intent.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"feedback@wftx.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        waitUntil("the thanks", () -> shows(feed, "Thank you for your feedback!"));
    }

    @Test
    public void closedCardStaysAway() {
        NewsTabsActivity activity = openWithCard();
        NewsFeedPullToRefreshFragment feed = topStoriesFeed(activity, "news");
        feed.getView().findViewById(R.id.close_button).performClick();
        waitUntil("the card closed", () -> !hasCard(feed, RatingsItem.class));
        // After a full refresh the card must still be absent, so closing it outlasts the current
        // list.
        refresh(feed);
        assertFalse(hasCard(feed, RatingsItem.class));
    }

    @Test
    public void cardShowsFromTheThirdAppOpen() {
        // Opens one and two are each destroyed before the next launch, and neither may show the
        // card.
        for (int open = 1; open <= 2; open++) {
            ActivityController<NewsTabsActivity> controller = ReaderActions.open();
            NewsFeedPullToRefreshFragment feed = topStoriesFeed(controller.get(), "news");
            refresh(feed);
            assertFalse("card at open " + open, hasCard(feed, RatingsItem.class));
            controller.pause().stop().destroy();
        }
        NewsFeedPullToRefreshFragment feed = topStoriesFeed(ReaderActions.open().get(), "news");
        refreshUntilCard(feed);
        List<String> titles = titles(feed);
        // For example, if the first story is at index 3, the card is expected at index 7.
        assertEquals("the card after the fourth item of the stories, past the closings card",
                titles.indexOf(ReaderActions.FIRST_STORY) + 4, titles.indexOf("Ratings"));
    }

    /** A card binder restored at the star rating binds that state's view. */
    @Test
    public void binderRestoredAtStarRatingBinds() {
        RatingsCardViewHolder card = new RatingsCardViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.layout_ratings_card, null));
        // An anonymous subclass with an instance initializer calls the binder's state setter and
        // bind method; the restored StarRatingState must give the view pager exactly one page.
        new RatingsCardBinder(null) {{
            setCurrentState("StarRatingState");
            bindForFeedAtPosition(card, null, 0);
        }};
        assertEquals(1, card.viewPager.getAdapter().getCount());
    }

    /** The third app open (two before it), once the card has come into the top stories. */
    private static NewsTabsActivity openWithCard() {
        // commit writes synchronously, so the count is stored before the launch; with two opens
        // stored, this launch is the third.
        RuntimeEnvironment.getApplication().getSharedPreferences("ratings_card", Context.MODE_PRIVATE).edit()
                .putInt("app_opens", 2).commit();
        NewsTabsActivity activity = ReaderActions.open().get();
        refreshUntilCard(topStoriesFeed(activity, "news"));
        return activity;
    }

    /** Refreshes until the card is among the stories, then scrolls the list down to it. */
    private static void refreshUntilCard(NewsFeedPullToRefreshFragment feed) {
        refreshUntil(feed, "the ratings card", () -> hasCard(feed, RatingsItem.class));
        Screens.scrollTo(feed.getView(), QUESTION);
    }

    /** Scrolls the list back to its top and pulls it down. */
    private static void refresh(NewsFeedPullToRefreshFragment feed) {
        // A scroll far larger than any list stops at the top, where a downward drag can start a
        // refresh.
        feed.getRecyclerView().scrollBy(0, -1_000_000);
        ReaderActions.pullToRefresh(feed.getSwipeRefreshLayout());
        // Checking right after the pull proves the drag began a refresh, so the wait that follows
        // cannot pass on a refresh that never started.
        assertTrue(feed.getRefreshing());
        waitUntil("the refreshed list", () -> !feed.getRefreshing());
    }
}
