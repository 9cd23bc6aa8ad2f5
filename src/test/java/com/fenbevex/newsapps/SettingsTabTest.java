/*
 * Drives the settings tab under Robolectric. Each test opens the tabs activity and taps Settings.
 * It then taps rows by their shown text and reads what each tap started from the shadow activity's
 * next started intent. openSettings sets the shared tabs controller and root view that the other
 * helpers read, so it runs first. restart destroys the activity, reruns the application's onCreate
 * and opens settings again, so anything seen after it was read back from storage.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.TestSupport.clickText;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.shownTexts;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.fenbevex.newsapps.model.settings.QuietTimeIntervalItem;
import com.fenbevex.newsapps.model.settings.SettingsGroup;
import com.fenbevex.newsapps.model.settings.SettingsItem;
import com.fenbevex.newsapps.model.settings.TextViewRowItem;
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.settings.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The settings tab's rows and autoplay switches, and the session and autoplay choice it keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class SettingsTabTest {

    /**
     * URL checks compare against this base plus a path, as in PAGES + "support".
     */
    private static final String PAGES = "http://127.0.0.1:8089/pages/";

    private ActivityController<NewsTabsActivity> tabs;
    private View root;

    @Before
    public void server() throws Exception {
        // Runs before each test, so the server is up and the app's static holders start empty.
        TestSupport.startServer();
    }

    @Test
    public void eachRowOpensWhatItNamesSignedOutAndIn() {
        openSettings();
        // opened appends the LoginActivity.ACTION extra when it is present; here it is 0, unlike
        // the register action that Create account sends.
        assertEquals("LoginActivity 0", opens("Sign in"));
        assertEquals("PushSettingsActivity", opens("Push Notifications"));
        assertEquals("SplitPurchaseActivity", opens("Go ad-free"));
        // Web rows start an intent with no component, for which opened returns the data string.
        assertEquals(PAGES + "support", opens("FAQ"));
        // This row goes through a chooser; the value is the first EXTRA_EMAIL recipient of the
        // wrapped intent.
        assertEquals("feedback@wftx.example", opens("Contact Support"));
        assertEquals(PAGES + "terms-of-use", opens("Terms of Use"));
        assertFalse(shows(root, "Do Not Sell My Info"));
        clickText(root, "Version");
        // The version shows in a dialog, not under root, so the latest dialog's own window is
        // searched.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Version #"));
        // Signed out, tapping the switch brings up the login prompt and leaves the switch on.
        switchOf("Autoplay enabled").performClick();
        assertFalse(shows(Screens.opened(tabs.get(), LoginPromptActivity.class).getWindow().getDecorView(), "bookmark"));
        assertTrue(switchOf("Autoplay enabled").isChecked());

        String email = "reader-" + System.nanoTime() + "@example.com";
        clickText(root, "Create account");
        Intent createAccount = shadowOf(tabs.get()).getNextStartedActivity();
        // A real LoginActivity is built from this started intent, so registration runs with the
        // row's own extras.
        assertEquals(LoginActivity.REGISTER_ACTION, createAccount.getIntExtra(LoginActivity.ACTION, -1));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, createAccount).setup().get();
        LoginTest.fillIn(login, email, "secret");
        waitUntil("registered", login::isFinishing);
        // Cycles the tabs activity the way coming back from the login screen would, before the
        // signed-in rows are awaited.
        tabs.pause().resume();
        waitUntil("the account's rows", () -> shows(root, email) && shows(root, "Sign out"));
        // Signed in, the row opens the in-app web screen, and opened appends its "url" extra after
        // the class name.
        assertEquals("NewsAppWebActivity " + PAGES + "manage-account", opens("Manage account"));
        // Turning autoplay off hides the off-Wi-Fi row; the wait covers the list rebinding after
        // the click.
        switchOf("Autoplay enabled").performClick();
        waitUntil("the off-Wi-Fi row gone", () -> !shows(root, "Enabled off Wifi"));
        assertFalse(switchOf("Autoplay enabled").isChecked());
        clickText(root, "Sign out");
        waitUntil("signed out", () -> shows(root, "Sign in") && !shows(root, email));
    }

    /** The session and the autoplay choices are kept in the preferences, so a new app process reads them back. */
    @Test
    public void theSessionAndTheAutoplayChoiceOutliveARestart() {
        String email = LoginTest.registerNewReader();
        openSettings();
        // The switch starts unchecked, so a checked switch after the restart can only come from
        // this click having been stored.
        assertFalse(switchOf("Enabled off Wifi").isChecked());
        switchOf("Enabled off Wifi").performClick();
        restart();
        waitUntil("still signed in", () -> shows(root, email) && shows(root, "Sign out"));
        assertTrue(switchOf("Enabled off Wifi").isChecked());
    }

    @Test
    public void signingOutRemovesTheStoredSession() {
        String email = LoginTest.registerNewReader();
        openSettings();
        clickText(root, "Sign out");
        waitUntil("signed out", () -> shows(root, "Sign in"));
        restart();
        waitUntil("still signed out", () -> shows(root, "Sign in") && !shows(root, email));
    }

    /** A picked quiet-time end hour and a push group refresh name the rows by their list positions. */
    @Test
    public void rowsAreRefreshedAtTheirListPositionsAfterScrolling() {
        SettingsFragment settings = new SettingsFragment();
        root = Screens.host(settings).getWindow().getDecorView();
        List<SettingsItem> rows = new ArrayList<>();
        // Forty filler rows put the quiet-time row at index 40 of the first group, which is the
        // number its end-time pick must report.
        for (int i = 0; i < 40; i++) {
            rows.add(new TextViewRowItem("Row " + i));
        }
        rows.add(new QuietTimeIntervalItem(new Date(0), new Date(3_600_000)));
        settings.setSettingsGroups(withPushRow(rows, "Alerts off"));
        settings.refresh();
        // Scrolling first moves the quiet-time row from where it started on screen, so the check
        // tests its list position.
        Screens.scrollTo(root, "Alerts off");
        int[] refreshed = {-1};
        settings.setDelegate((SettingsFragment.Delegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SettingsFragment.Delegate.class}, (proxy, method, args) -> {
                    // Only selectedEndTime is recorded, taken from its third argument; every
                    // delegate call returns null.
                    refreshed[0] = method.getName().equals("selectedEndTime") ? (Integer) args[2] : refreshed[0];
                    return null;
                }));
        Screens.shownView(root, R.id.end_time_spinner).performClick();
        // Picks the second entry of the spinner's popup list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView().performItemClick(null, 1, 1);
        assertEquals(40, refreshed[0]);

        settings.setSettingsGroups(withPushRow(rows, "Alerts on"));
        // Only the push group is refreshed, and the shown row must pick up its new text.
        settings.refreshPushGroup();
        waitUntil("the push row bound again", () -> shows(root, "Alerts on"));
    }

    private static List<SettingsGroup> withPushRow(List<SettingsItem> rows, String push) {
        return Arrays.asList(new SettingsGroup(3, rows), new SettingsGroup(1, Collections.singletonList(new TextViewRowItem(push))));
    }

    private void openSettings() {
        tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        root = tabs.get().getWindow().getDecorView();
        clickText(root, "Settings");
    }

    /** Ends the app and starts it again: a new application graph over the same stored preferences. */
    private void restart() {
        tabs.pause().stop().destroy();
        RuntimeEnvironment.getApplication().onCreate();
        openSettings();
    }

    /**
     * Waits for the label, then looks up the switch inside the label's parent row.
     */
    private CompoundButton switchOf(String row) {
        waitUntil("the row " + row, () -> shows(root, row));
        return ((View) shownTexts(root, row).get(0).getParent()).findViewById(R.id.tag_switch);
    }

    /** What tapping the row opened: a screen (with its action or URL), a web address, or the e-mail's recipient. */
    private String opens(String row) {
        clickText(root, row);
        return opened();
    }

    /**
     * Checked in this order: a chooser gives its wrapped intent's first recipient, a
     * component-less intent gives its data, and an explicit one gives its simple class name plus
     * any action or url extra.
     */
    private String opened() {
        Intent intent = shadowOf(tabs.get()).getNextStartedActivity();
        Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (chosen != null) {
            return chosen.getStringArrayExtra(Intent.EXTRA_EMAIL)[0];
        }
        if (intent.getComponent() == null) {
            return intent.getDataString();
        }
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1)
                + (intent.hasExtra(LoginActivity.ACTION) ? " " + intent.getIntExtra(LoginActivity.ACTION, -1) : "")
                + (intent.hasExtra("url") ? " " + intent.getStringExtra("url") : "");
    }
}
