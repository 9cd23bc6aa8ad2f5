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
import com.fenbevex.newsapps.view.settings.SettingsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
        TestSupport.startServer();
    }

    @Test
    public void eachTabShowsItsPage() {
        NewsTabsActivity activity = ReaderActions.open().get();
        View root = activity.getWindow().getDecorView();
        String[][] pages = {{"Weather", "Partly Cloudy"}, {"Sections", "Local News"}, {"Settings", "Push Notifications"},
                {"Search", "Enter a search term."}, {"Top Stories", FIRST_STORY}};
        for (String[] page : pages) {
            clickText(tabBar(activity), page[0]);
            waitUntil("the " + page[0] + " page", () -> page[0].equals(selectedTab(activity)) && onScreen(root, page[1]));
        }
        clickText(tabBar(activity), "Scoreboard");
        waitUntil("the scoreboard page", () -> {
            WebView page = shownWebView(root);
            return "Scoreboard".equals(selectedTab(activity)) && page != null
                    && "http://127.0.0.1:8089/pages/scoreboard".equals(shadowOf(page).getLastLoadedUrl());
        });
    }

    @Test
    public void videosSegmentShowsTheVideoFeed() {
        NewsTabsActivity activity = ReaderActions.open().get();
        View root = activity.getWindow().getDecorView();
        clickText(root, "VIDEOS");
        waitUntil("the videos", () -> onScreen(root, "WFTX News Live") && onScreen(root, "Storm damage seen from above"));
    }

    @Test
    public void weatherCardInTheFeedMovesToTheWeatherTab() {
        NewsTabsActivity activity = ReaderActions.open().get();
        NewsFeedPullToRefreshFragment stories = ReaderActions.topStoriesFeed(activity, "news");
        View feed = stories.getView();
        ReaderActions.cardView(stories, HourlyWeatherWithHeaderItem.class).performClick();
        View root = activity.getWindow().getDecorView();
        waitUntil("the weather tab", () -> "Weather".equals(selectedTab(activity)) && !onScreen(feed, FIRST_STORY)
                && onScreen(root, "Partly Cloudy"));
    }

    @Test
    public void sectionOpensItsFeedScreen() {
        NewsTabsActivity activity = ReaderActions.open().get();
        View root = activity.getWindow().getDecorView();
        clickText(tabBar(activity), "Sections");
        waitUntil("the sections", () -> onScreen(root, "Local News"));
        shownTexts(root, "Local News").get(0).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<FeedActivity> controller = Robolectric.buildActivity(FeedActivity.class, opened).setup();
        Activity section = controller.get();
        View sectionRoot = section.getWindow().getDecorView();
        waitUntil("the section's stories", () -> shows(sectionRoot, FIRST_STORY) && shows(sectionRoot, "City council approves new downtown park"));
        assertEquals("Local News", section.getTitle().toString());
        // Recreated, as on a tablet's rotation, the screen shows its stories again in the fragment it kept.
        View recreated = controller.recreate().get().getWindow().getDecorView();
        waitUntil("the stories again", () -> shows(recreated, FIRST_STORY));
    }

    @Test
    public void settingsScreenFromTheTopStoriesMenu() {
        // The menu offers settings to radio stations (a listen address), as a saved remote configuration can make it.
        Context app = RuntimeEnvironment.getApplication();
        JsonObject urls = new Gson().toJsonTree(NewsAppConfiguration.getConfiguration().getUrls()).getAsJsonObject();
        urls.addProperty("listen", "http://127.0.0.1:8089/pages/listen");
        JsonObject saved = new JsonObject();
        saved.add("urls", urls);
        app.getSharedPreferences(NewsAppConfiguration.REMOTE_PREFS, Context.MODE_PRIVATE).edit()
                .putString(NewsAppConfiguration.REMOTE_CONFIGURATION, saved.toString()).commit();
        NewsAppConfiguration.initConfiguration(app);

        NewsTabsActivity activity = ReaderActions.open().get();
        View menuItem = null;
        for (View view : shownViews(activity.getWindow().getDecorView())) {
            if ("Settings".contentEquals(String.valueOf(view.getContentDescription()))) {
                menuItem = view;
            }
        }
        menuItem.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        waitUntil("the settings rows", () -> shows(settings.getWindow().getDecorView(), "Push Notifications"));
    }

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

    private static WebView shownWebView(View root) {
        for (View view : shownViews(root)) {
            if (view instanceof WebView) {
                return (WebView) view;
            }
        }
        return null;
    }
}
