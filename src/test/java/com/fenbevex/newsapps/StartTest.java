/*
 * Launches the tabs activity against the local news server, waits for the first top story to
 * appear, and then checks that the app runs under NewsApplication.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() throws Exception {
        // Each test starts the server if it is not already running and clears the app's static
        // holders first.
        TestSupport.startServer();
    }

    @Test
    public void launcherShowsTheServersTopStories() {
        Activity activity = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil("the first story", () -> shows(root, "Bridge reopens after overnight storm damage"));
        assertTrue(activity.getApplication() instanceof NewsApplication);
    }
}
