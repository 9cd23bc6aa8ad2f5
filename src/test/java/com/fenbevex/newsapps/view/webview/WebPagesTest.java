/*
 * Robolectric tests that two entries open pages in the app's own web view. Each one triggers the
 * entry, takes the intent started from the tabs activity, starts the named WebViewActivity
 * subclass with it, and compares the last URL loaded into its WebView, as recorded by the shadow,
 * with a page on the test server.
 */
package com.fenbevex.newsapps.view.webview;

import static com.fenbevex.newsapps.Screens.next;
import static com.fenbevex.newsapps.Screens.root;
import static com.fenbevex.newsapps.Screens.row;
import static com.fenbevex.newsapps.Screens.start;
import static com.fenbevex.newsapps.TestSupport.clickText;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.shownTexts;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toolbar;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.TestSupport;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pages shown in the app's own web view: a link of the sections tab and the rewards page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private NewsTabsActivity tabs;

    @Before
    public void launch() throws Exception {
        TestSupport.startServer();
        tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        waitUntil("the top stories", () -> shows(root(tabs), "Bridge reopens after overnight storm damage"));
    }

    @Test
    public void sectionLinkOpensInTheInAppWebView() {
        clickText(root(tabs), "Sections");
        waitUntil("the sections", () -> shows(root(tabs), "Local News"));
        // row finds the "Scoreboard" entry starting from the "Local News" text, and clicking it
        // starts the web page activity.
        row(shownTexts(root(tabs), "Local News").get(0), "Scoreboard").performClick();
        WebViewActivity page = start(NewsAppWebActivity.class, next(tabs, NewsAppWebActivity.class.getName()));
        // getLastLoadedUrl reports the most recent loadUrl call on this WebView's shadow.
        assertEquals("http://127.0.0.1:8089/pages/scoreboard", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void rewardsMenuItemOpensTheRewardsPage() {
        ((Toolbar) root(tabs).findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_rewards, 0);
        // performIdentifierAction above runs the rewards item as if it had been chosen from the
        // toolbar menu, without opening the menu.
        WebViewActivity page = start(RewardsWebViewActivity.class, next(tabs, RewardsWebViewActivity.class.getName()));
        assertEquals("http://127.0.0.1:8089/pages/rewards", shadowOf(page.webView).getLastLoadedUrl());
    }
}
