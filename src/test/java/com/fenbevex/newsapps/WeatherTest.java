/*
 * Robolectric tests of the weather tab of NewsTabsActivity, run against a test server started
 * before each test. Every test first answers the current-location dialog: the negative button
 * keeps the station's forecast, while allowLocation presses the positive one, delivers a
 * permission result and simulates a GPS fix. When a test lists the FortMyersGeocoder shadow, that
 * fix turns into a fixed place, so the header text can be compared exactly. The helpers header,
 * dayName and pull read the shown views or send touch gestures, and waitUntil holds each step
 * until the screen matches.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.Screens.next;
import static com.fenbevex.newsapps.Screens.opened;
import static com.fenbevex.newsapps.Screens.root;
import static com.fenbevex.newsapps.Screens.scrollTo;
import static com.fenbevex.newsapps.Screens.shownView;
import static com.fenbevex.newsapps.Screens.tap;
import static com.fenbevex.newsapps.Screens.tapIn;
import static com.fenbevex.newsapps.TestSupport.shownTexts;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The weather tab: the forecast of the station or of the phone's location, its story, the tablet page. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * The exact header text expected once location is declined; header() is compared against it
     * with equals.
     */
    private static final String STATION = "80° in Cape Coral, FL";
    private static final String STORY = "Cooler air arrives Thursday";
    /**
     * Cyclic order of the daily strip: the index plus one, modulo 7, gives the day that must
     * follow, so "Sat" is followed by "Sun".
     */
    private static final List<String> WEEK = Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat");

    /**
     * Built in launch and already switched to the Weather tab; every helper searches its root,
     * even after other activities have been opened from it.
     */
    private Activity tabs;

    @Before
    public void launch() throws Exception {
        // The server must run before the activity is built, so that the tab's first loads reach
        // it.
        TestSupport.startServer();
        tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        tap(root(tabs), "Weather");
    }

    @Test
    public void weatherTabShowsConditionsHourlyAndDailyAndRefreshes() {
        // Declining keeps the station's forecast, which is what STATION and the expected hourly
        // values describe.
        answerLocationPrompt(DialogInterface.BUTTON_NEGATIVE);
        waitUntil("the conditions and the hourly forecast",
                () -> header().equals(STATION) && shows(root(tabs), "Partly Cloudy") && shows(root(tabs), "79°"));

        View page = shownView(root(tabs), R.id.conditions_container);
        // Walks up from the conditions container to its nearest SwipeRefreshLayout ancestor,
        // because the pull gesture has to reach the layout that intercepts it.
        while (!(page instanceof SwipeRefreshLayout)) {
            page = (View) page.getParent();
        }
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page;
        pull(refresh);
        // Checked right after the gesture, before any answer arrives, so it proves that the pull
        // itself started the refresh.
        assertTrue(refresh.isRefreshing());
        waitUntil("the refreshed forecast", () -> !refresh.isRefreshing() && shows(root(tabs), "Partly Cloudy"));

        scrollTo(refresh, "81° / 68°");
        // The matched TextView's grandparent is the daily strip, whose children are the day cells
        // that dayName reads.
        ViewGroup days = (ViewGroup) shownTexts(root(tabs), "81° / 68°").get(0).getParent().getParent();
        assertTrue(days.getChildCount() > 2);
        for (int i = 1; i < days.getChildCount(); i++) {
            // Each cell must name the day after the previous one: if cell 0 says "Sat", indexOf
            // gives 6, (6 + 1) % 7 = 0, so cell 1 must say "Sun".
            assertEquals(WEEK.get((WEEK.indexOf(dayName(days, i - 1)) + 1) % 7), dayName(days, i));
        }
    }

    @Test
    public void forecastStoryOpensItsTextPlaysItsVideoAndShares() {
        answerLocationPrompt(DialogInterface.BUTTON_NEGATIVE);
        tap(root(tabs), STORY);
        ArticleListActivity2 article = opened(tabs, ArticleListActivity2.class);
        waitUntil("the story's text", () -> shows(root(article), "then a cold front brings sunny, cooler days"));

        // tapIn targets the image view inside the story's row, and that opens the video player
        // rather than the text.
        tapIn(root(tabs), STORY, R.id.image);
        ContinuousVideoPlaybackActivity player = opened(tabs, ContinuousVideoPlaybackActivity.class);
        waitUntil("its video", () -> STORY.equals(String.valueOf(((Toolbar) player.findViewById(R.id.toolbar)).getTitle())));

        tapIn(root(tabs), STORY, R.id.share_btn);
        // The tab starts a chooser; the intent wrapped in its EXTRA_INTENT is the actual share,
        // and its subject must be the story title.
        Intent share = next(tabs, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORY, share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
    public void tabletWeatherTabIsTheSplitPageWhoseExpandOpensTheRadar() {
        // The qualifiers select the wide landscape layouts, in which the list and the map with its
        // "Expand" button share one page.
        answerLocationPrompt(DialogInterface.BUTTON_NEGATIVE);
        waitUntil("the list beside the map", () -> header().equals(STATION) && shows(root(tabs), "Expand"));
        scrollTo(root(tabs), STORY);
        tap(root(tabs), "Expand");
        opened(tabs, WSIRadarActivity.class);
    }

    @Test
    @Config(shadows = FortMyersGeocoder.class)
    public void currentLocationReplacesTheStationAndTheIconSwitchesBack() {
        allowLocation(PackageManager.PERMISSION_GRANTED, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The header text itself acts as the switch: clicking it after a location forecast must
        // bring back the station's header.
        shownView(root(tabs), R.id.header_text).performClick();
        waitUntil("the weather of the station", () -> header().equals(STATION));
    }

    /** Approximate location alone (fine location denied) is enough. */
    @Test
    @Config(shadows = FortMyersGeocoder.class)
    public void approximateLocationAloneGivesItsWeather() {
        // Only coarse location is granted and fine is denied; the check is allowLocation's own
        // wait for the location-based header.
        allowLocation(PackageManager.PERMISSION_DENIED, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Says yes to the prompt, answers the permission request (fine as given, coarse granted) and moves the phone. */
    private void allowLocation(int fine, String... granted) {
        answerLocationPrompt(DialogInterface.BUTTON_POSITIVE);
        // The request the activity just made is read back, so its code and permission list can be
        // echoed in the result.
        ShadowActivity.PermissionsRequest request = shadowOf(tabs).getLastRequestedPermission();
        // Granting on the application shadow makes later permission checks agree with the result
        // delivered next.
        shadowOf(tabs.getApplication()).grantPermissions(granted);
        // Results are positional: the first requested permission gets fine and the second always
        // gets GRANTED, which relies on the request listing fine before coarse.
        tabs.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {fine, PackageManager.PERMISSION_GRANTED});

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.62);
        here.setLongitude(-81.84);
        // The simulated fix reaches the app's location listeners; the geocoder shadow maps it to
        // its fixed place, which gives the header below.
        shadowOf((LocationManager) tabs.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        waitUntil("the weather of the current location", () -> header().equals("80° in Fort Myers, FL"));
    }

    private void answerLocationPrompt(int button) {
        // getLatestAlertDialog stays null until a dialog has been shown, so this waits for the
        // prompt to appear.
        waitUntil("the current-location prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the message makes sure the button press goes to the location prompt and not to
        // some other dialog.
        assertEquals("Would you like to get weather information based on your current location?",
                shadowOf(prompt).getMessage().toString());
        prompt.getButton(button).performClick();
        // Idling after the click lets the app act on the answer before the caller's next step.
        Screens.idle();
    }

    /** The day a cell of the daily strip is labelled with. */
    private static String dayName(ViewGroup days, int cell) {
        // A cell is expected to be a ViewGroup whose first child is the day label TextView; any
        // other shape fails with a ClassCastException.
        return ((TextView) ((ViewGroup) days.getChildAt(cell)).getChildAt(0)).getText().toString();
    }

    private String header() {
        View header = shownView(root(tabs), R.id.header_text);
        // Gives an empty string while no header is shown, so the wait conditions stay false
        // instead of failing on null.
        return header == null ? "" : ((TextView) header).getText().toString();
    }

    /** Pulls the page down from its top, further than a refresh needs. */
    private static void pull(View page) {
        // Every event shares this down time, and the event times step by 20 ms, so the gesture
        // lasts 80 ms.
        long time = SystemClock.uptimeMillis();
        // The y values drag from 10 to 400 px, 390 px in all, at x = 50; the repeated 400 puts the
        // UP where the last MOVE ended.
        float[] ys = {10, 40, 200, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, actions[i], 50, ys[i], 0);
            page.dispatchTouchEvent(event);
            // Each event goes back to the pool once it has been dispatched.
            event.recycle();
        }
    }

    /** The phone's geocoder, which places every position in Fort Myers. */
    @Implements(Geocoder.class)
    public static class FortMyersGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality("Fort Myers");
            address.setAdminArea("FL");
            address.setPostalCode("33901");
            address.setCountryCode("US");
            return Collections.singletonList(address);
        }
    }
}
