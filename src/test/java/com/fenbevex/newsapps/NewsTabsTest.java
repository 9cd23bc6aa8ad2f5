/*
 * Exercises the main tab screen under Robolectric with a tall screen qualifier and a local news
 * server started before each test. Tests open the screen through ReaderActions, click tab labels
 * or texts, then poll with waitUntil until the selected tab and the visible text match. Web pages
 * are checked by the last URL loaded into the first shown WebView. Screens the tabs start are
 * caught with getNextStartedActivity and built as real activities. Some tests stop the server to
 * reach error paths and restart it in finally; others seed a saved remote configuration or change
 * the tab adapter directly.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.ReaderActions.FIRST_STORY;
import static com.fenbevex.newsapps.ReaderActions.onScreen;
import static com.fenbevex.newsapps.ReaderActions.selectedTab;
import static com.fenbevex.newsapps.ReaderActions.tabBar;
import static com.fenbevex.newsapps.TestSupport.clickText;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.shownTexts;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenbevex.newsapps.view.feed.FeedActivity;
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment;
import com.fenbevex.newsapps.view.newsfragment.newsadapter.HourlyWeatherWithHeaderItem;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsFeedFragment;
import com.fenbevex.newsapps.view.settings.SettingsActivity;
import com.fenbevex.newsapps.view.webview.RewardsWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The main screen's tabs and what they open (jobs 2, 4, 13, 18 and 21). A tall screen shows whole cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class NewsTabsTest {

    @Before
    public void server() throws Exception {
        // Before each test, so tests that stop the server leave the next one a running server.
        TestSupport.startServer();
    }

    @Test
    public void eachTabShowsItsPage() {
        NewsTabsActivity activity = ReaderActions.open().get();
        View root = activity.getWindow().getDecorView();
        // Each pair is a tab label and a text its page shows. Top Stories comes last, so the loop
        // also proves the first tab can be returned to after the others.
        String[][] pages = {{"Weather", "Partly Cloudy"}, {"Sections", "Local News"}, {"Settings", "Push Notifications"},
                {"Search", "Enter a search term."}, {"Top Stories", FIRST_STORY}};
        for (String[] page : pages) {
            clickText(tabBar(activity), page[0]);
            waitUntil("the " + page[0] + " page", () -> page[0].equals(selectedTab(activity)) && onScreen(root, page[1]));
        }
        // The scoreboard page is a WebView with no text to match, so it is checked by the URL it
        // loaded.
        clickText(tabBar(activity), "Scoreboard");
        waitUntil("the scoreboard page", () -> {
            // No WebView may be shown until the tab's page is laid out, so the null check belongs
            // inside the polled condition.
            WebView page = shownWebView(root);
            return "Scoreboard".equals(selectedTab(activity)) && page != null
                    && "http://127.0.0.1:8089/pages/scoreboard".equals(shadowOf(page).getLastLoadedUrl());
        });
    }

    @Test
    public void videosSegmentShowsTheVideoFeed() {
        NewsTabsActivity activity = ReaderActions.open().get();
        View root = activity.getWindow().getDecorView();
        // The click searches the whole window, since the segment label is not in the tab bar.
        clickText(root, "VIDEOS");
        waitUntil("the videos", () -> onScreen(root, "WFTX News Live") && onScreen(root, "Storm damage seen from above"));
    }

    @Test
    public void weatherCardInTheFeedMovesToTheWeatherTab() {
        NewsTabsActivity activity = ReaderActions.open().get();
        NewsFeedPullToRefreshFragment stories = ReaderActions.topStoriesFeed(activity, "news");
        View feed = stories.getView();
        // The click lands on the view bound to the hourly weather item in the top stories feed.
        ReaderActions.cardView(stories, HourlyWeatherWithHeaderItem.class).performClick();
        View root = activity.getWindow().getDecorView();
        // Requiring the first story to be off screen shows the pager really moved to the weather
        // tab rather than drawing over the feed.
        waitUntil("the weather tab", () -> "Weather".equals(selectedTab(activity)) && !onScreen(feed, FIRST_STORY)
                && onScreen(root, "Partly Cloudy"));
    }

    @Test
    public void sectionOpensItsFeedScreen() {
        NewsTabsActivity activity = ReaderActions.open().get();
        View root = activity.getWindow().getDecorView();
        clickText(tabBar(activity), "Sections");
        waitUntil("the sections", () -> onScreen(root, "Local News"));
        // The first shown view with the section's name is the row that is clicked.
        shownTexts(root, "Local News").get(0).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<FeedActivity> controller = Robolectric.buildActivity(FeedActivity.class, opened).setup();
        Activity section = controller.get();
        View sectionRoot = section.getWindow().getDecorView();
        // The section screen loads from the server, so it is polled rather than asserted at once.
        waitUntil("the section's stories", () -> shows(sectionRoot, FIRST_STORY) && shows(sectionRoot, "City council approves new downtown park"));
        // The screen's title comes from the section that was tapped.
        assertEquals("Local News", section.getTitle().toString());
        // Recreated, as on a tablet's rotation, the screen shows its stories again in the fragment it kept.
        View recreated = controller.recreate().get().getWindow().getDecorView();
        waitUntil("the stories again", () -> shows(recreated, FIRST_STORY));
    }

    /** With the server down, the sections tab's first load and a pull each end in the error, without the spinner. */
    @Test
    public void sectionsThatFailToLoadSaySo() throws Exception {
        NewsTabsActivity activity = ReaderActions.open().get();
        View root = activity.getWindow().getDecorView();
        // The screen is opened before the server stops, so the tab bar exists and only the
        // sections request fails.
        NewsServer.stop();
        try {
            clickText(tabBar(activity), "Sections");
            // The fragment is reached by name through the adapter so its refresh state can be read
            // directly.
            PresenterAdapter adapter = (PresenterAdapter) ReaderActions.tabPager(activity).getAdapter();
            SectionsFeedFragment sections = (SectionsFeedFragment) adapter.fragmentWithName("sections");
            String error = "There was an error loading Sections";
            // Both conditions are needed: the error text alone could appear while the spinner
            // still runs.
            waitUntil("the error", () -> shows(root, error) && !sections.isRefreshing());
            ReaderActions.pullToRefresh(sections.getSwipeRefreshLayout());
            // Checked at once after the pull, so the spinner has to start before the failing
            // request returns.
            assertTrue(sections.isRefreshing());
            waitUntil("the refresh's error", () -> shows(root, error) && !sections.isRefreshing());
        } finally {
            TestSupport.startServer();
        }
    }

    @Test
    public void settingsAndRewardsScreensFromTheTopStoriesMenu() {
        // The menu offers settings to radio stations (a listen address), as a saved remote configuration can make it,
        // and rewards to the call letters that have them.
        Context app = RuntimeEnvironment.getApplication();
        // The current URLs are copied into the saved configuration so every other address stays as
        // it was and only listen is added.
        JsonObject urls = new Gson().toJsonTree(NewsAppConfiguration.getConfiguration().getUrls()).getAsJsonObject();
        urls.addProperty("listen", "http://127.0.0.1:8089/pages/listen");
        JsonObject saved = new JsonObject();
        saved.add("urls", urls);
        saved.addProperty("call-letters", "wcpo");
        // commit writes synchronously, so the configuration is stored before initConfiguration
        // runs.
        app.getSharedPreferences(NewsAppConfiguration.REMOTE_PREFS, Context.MODE_PRIVATE).edit()
                .putString(NewsAppConfiguration.REMOTE_CONFIGURATION, saved.toString()).commit();
        // Re-initialised after saving, so the tab screen built next uses the stored URLs and call
        // letters.
        NewsAppConfiguration.initConfiguration(app);

        NewsTabsActivity activity = ReaderActions.open().get();
        menuItem(activity, "Settings").performClick();
        // The menu only starts the settings screen, so its intent is built into a real
        // SettingsActivity to check its rows.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        waitUntil("the settings rows", () -> shows(settings.getWindow().getDecorView(), "Push Notifications"));

        menuItem(activity, "Rewards").performClick();
        Activity rewards = Robolectric.buildActivity(RewardsWebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The rewards page loads its URL from the configuration's server address.
        assertEquals("http://127.0.0.1:8089/pages/rewards", shadowOf(shownWebView(rewards.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** Queued page work goes with the tabs, and pausing an emptied adapter is a no-op. */
    @Test
    public void clearedTabsRunNoQueuedWorkAndPause() {
        PresenterAdapter adapter = (PresenterAdapter) ReaderActions.tabPager(ReaderActions.open().get()).getAdapter();
        // A one-element array lets the lambda set the flag.
        boolean[] ran = {false};
        adapter.post(() -> ran[0] = true);
        adapter.clear();
        // Idling the main looper runs anything still queued, so a false flag proves clear dropped
        // the posted work.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ran[0]);
        adapter.pause();
    }

    /** With the weather tab taken out, its place shows the next tab's page, and the current page stays. */
    @Test
    public void removedTabsPageMakesWayForTheNext() {
        NewsTabsActivity activity = ReaderActions.open().get();
        View root = activity.getWindow().getDecorView();
        PresenterAdapter adapter = (PresenterAdapter) ReaderActions.tabPager(activity).getAdapter();
        // Position 1 is the weather tab; after removal the tab that followed it moves into that
        // position.
        adapter.removePresenter(adapter.presenterAtPosition(1));
        // The current page must still be Top Stories after the removal.
        waitUntil("the stories", () -> onScreen(root, FIRST_STORY));
        ReaderActions.tabPager(activity).setCurrentItem(1);
        // The weather text must be gone and the scoreboard loaded, so position 1 really holds the
        // next tab.
        waitUntil("the scoreboard", () -> !onScreen(root, "Partly Cloudy") && shownWebView(root) != null
                && "http://127.0.0.1:8089/pages/scoreboard".equals(shadowOf(shownWebView(root)).getLastLoadedUrl()));
    }

    /**
     * Matches on content description among shown views; the loop keeps overwriting, so the last
     * match in tree order wins. It returns null when nothing matches, which makes the caller's
     * performClick throw.
     */
    private static View menuItem(Activity activity, String name) {
        View menuItem = null;
        for (View view : shownViews(activity.getWindow().getDecorView())) {
            if (name.contentEquals(String.valueOf(view.getContentDescription()))) {
                menuItem = view;
            }
        }
        return menuItem;
    }

    /**
     * Pre-order list of shown views; a hidden view is left out with its whole subtree, since its
     * children are never visited.
     */
    private static java.util.List<View> shownViews(View view) {
        java.util.List<View> views = new java.util.ArrayList<>();
        if (view.isShown()) {
            views.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.addAll(shownViews(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return views;
    }

    /**
     * Returns the first shown WebView in pre-order, or null before any is shown.
     */
    private static WebView shownWebView(View root) {
        for (View view : shownViews(root)) {
            if (view instanceof WebView) {
                return (WebView) view;
            }
        }
        return null;
    }
}
