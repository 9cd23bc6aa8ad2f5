/*
 * Drives the push-opened path against the local test server. openPush broadcasts the opened action
 * with a story id and lets the main looper run the app's receiver. It then builds the article
 * pager from the intent that the receiver started. Each test waits on that screen: with id 5 it
 * waits for the served story's title, and with id 999 it waits for the error toast and for the
 * screen to finish.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.Screens.root;
import static com.fenbevex.newsapps.Screens.start;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenbevex.newsapps.view.article.ArticleListActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A push notification opened: its story in the article pager, or an error when there is none. */
@RunWith(RobolectricTestRunner.class)
public class PushOpenedTest {

    @Before
    public void server() throws Exception {
        // Runs before each test so the pager has a server to load stories from.
        TestSupport.startServer();
    }

    @Test
    public void openedPushShowsItsStory() {
        Activity article = openPush("5");
        waitUntil("the story", () -> shows(root(article), "High school team heads to state final"));
    }

    @Test
    public void pushForAStoryTheServerLacksShowsAnErrorAndCloses() {
        Activity article = openPush("999");
        waitUntil("the error", () -> "Could not load stories".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the screen closed", article::isFinishing);
    }

    /** Opens a notification for the story id, as the push service tells the app; the screen it starts. */
    private static Activity openPush(String storyId) {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to receivers in this app's own package.
        app.sendBroadcast(new Intent("com.urbanairship.push.OPENED").setPackage(app.getPackageName())
                .putExtra("story_id", storyId));
        // Until the main looper is idled, the receiver may not have run, and
        // getNextStartedActivity would have no intent to return.
        shadowOf(Looper.getMainLooper()).idle();
        return start(ArticleListActivity2.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
