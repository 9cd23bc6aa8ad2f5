/*
 * Checks push alert settings through real activities, with the UAirship PushManager as the place
 * each choice is stored. Tests click row switches and buttons on the onboarding opt-in and the
 * settings screen, then read the enabled flag, tags and quiet-time hours back from PushManager.
 * openSettings builds a fresh settings activity each time, so reopening shows what was saved.
 * switchFor finds a row's switch by its label. The last test calls the settings repository
 * directly instead of going through a screen.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.TestSupport.clickText;
import static com.fenbevex.newsapps.TestSupport.shownTexts;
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
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.fenbevex.newsapps.data.repository.push.PushSettingsRepositoryImpl;
import com.fenbevex.newsapps.model.push.PushTagItem;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushSettingActivity;
import com.fenbevex.newsapps.view.settings.push.PushSettingsActivity;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/** Push alerts: the opt-in after onboarding and the push settings screen (topics disabled while alerts are off, quiet time). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The order matters: the master switch comes first because the topic rows stay disabled until
     * alerts are on.
     */
    private static final String[] ROWS = {"Push Notifications", "Sports", "Lee County Schools", "Quiet Time"};

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void optInAfterOnboardingTakesTheChosenTopicsOnce() {
        // With onboarding marked done, the launcher's first started screen is the push opt-in, as
        // asserted next.
        Utils.setHasOnboarded(app, true);
        Activity launcher = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        Intent optIn = shadowOf(launcher).getNextStartedActivity();
        assertEquals(OnboardingPushSettingActivity.class.getName(), optIn.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(OnboardingPushSettingActivity.class, optIn).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil("the topics", () -> shows(root, "School Closings"));
        // The tag set asserted below lacks sports, so after this click Sports is off while the
        // other topics keep the state the screen gave them.
        switchFor(root, "Sports").performClick();
        clickText(root, "Save");

        PushManager push = UAirship.shared().getPushManager();
        assertTrue(screen.isFinishing());
        assertTrue(push.getUserNotificationsEnabled());
        assertEquals(new HashSet<>(Arrays.asList("breaking", "weather", "closings")), push.getTags());
        // A later launch that starts no activity shows the opt-in is offered only once.
        Activity nextLaunch = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        assertNull(shadowOf(nextLaunch).getNextStartedActivity());
    }

    @Test
    public void skippingTheOptInTurnsAlertsOff() {
        // Alerts are switched on first, so the check after Skip proves that skipping turned them
        // off rather than leaving them at a default.
        UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
        Activity screen = Robolectric.buildActivity(OnboardingPushSettingActivity.class).setup().get();
        clickText(screen.getWindow().getDecorView(), "Skip");

        assertTrue(screen.isFinishing());
        assertFalse(UAirship.shared().getPushManager().getUserNotificationsEnabled());
        assertTrue(Utils.hasSeenPushSettings(app));
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void settingsSwitchAlertsTopicsFollowedOrganizationsAndQuietTime() throws Exception {
        // Seeds the saved organizations file so the settings list shows this organization as a row
        // among the topics.
        Files.write(new File(app.getFilesDir(), "saved_orgs").toPath(),
                "[{\"uuid\":\"0b6f1d2e-1c1a-4c55-9f10-000000000001\",\"name\":\"Lee County Schools\"}]"
                        .getBytes(StandardCharsets.UTF_8));
        View root = openSettings();
        waitUntil("the rows", () -> shows(root, "Breaking News") && shows(root, "Lee County Schools"));

        // While alerts are off, topic rows are present but disabled.
        assertFalse(switchFor(root, "Sports").isEnabled());
        for (String row : ROWS) {
            // Each row is looked up again and awaited until enabled, because the topic rows enable
            // only after the master click and the list may bind new views.
            waitUntil(row + " enabled", () -> switchFor(root, row) != null && switchFor(root, row).isEnabled());
            switchFor(root, row).performClick();
        }
        PushManager push = UAirship.shared().getPushManager();
        assertTrue(push.getUserNotificationsEnabled() && push.isQuietTimeEnabled());
        assertTrue(push.getTags().contains("sports"));
        // A fresh settings screen must show the saved state: the default quiet hours of 10 PM to 8
        // AM and every row checked.
        View reopened = openSettings();
        waitUntil("the rows on", () -> shows(reopened, "10 PM") && shows(reopened, "8 AM")
                && Arrays.stream(ROWS).allMatch(row -> switchFor(reopened, row) != null && switchFor(reopened, row).isChecked()));
    }

    @Test
    public void quietTimeStartsAtTheDefaultAndKeepsAChosenHour() throws Exception {
        PushManager push = UAirship.shared().getPushManager();
        push.setQuietTimeEnabled(true);
        View root = openSettings();
        waitUntil("the quiet hours", () -> shows(root, "10 PM"));
        assertTrue(shows(root, "8 AM"));

        root.findViewById(R.id.start_time_spinner).performClick();
        // Picks position 21 of the start-hour list. The stored start is checked below as 21:00 and
        // later shown as 9 PM, so the position is the hour of the day.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView().performItemClick(null, 21, 21);
        // A fixed 24-hour pattern in Locale.US keeps the comparison independent of the JVM's
        // default locale.
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.US);
        waitUntil("the stored start", () -> "21:00".equals(hour.format(push.getQuietTimeInterval()[0])));
        assertEquals("08:00", hour.format(push.getQuietTimeInterval()[1]));
        View reopened = openSettings();
        waitUntil("the chosen hour", () -> shows(reopened, "9 PM") && shows(reopened, "8 AM"));
    }

    @Test
    public void turningAlertsOffOrOnGivesRowsWithTheNewSetting() {
        UAirship.shared().getPushManager().setTags(new HashSet<>(Arrays.asList("sports")));
        // The repository is built on its own, without any screen. After each call, off and then
        // on, the first row it returns, read as a PushTagItem, must report the value just applied.
        PushSettingsRepositoryImpl repository = new PushSettingsRepositoryImpl(null, null, null);
        for (boolean on : new boolean[] {false, true}) {
            assertEquals(on, ((PushTagItem) repository.setNotificationsEnabled(on).blockingGet().get(0)).isEnabled());
        }
    }

    private View openSettings() {
        return Robolectric.buildActivity(PushSettingsActivity.class, new Intent(app, PushSettingsActivity.class))
                .setup().get().getWindow().getDecorView();
    }

    /**
     * Matches a label by both the tag text id and the exact row text, so longer labels that
     * contain the row name are skipped. Returns null when no such label is shown, and the waits
     * above rely on that.
     */
    private static Switch switchFor(View root, String row) {
        for (TextView label : shownTexts(root, row)) {
            if (label.getId() == R.id.tag_text && label.getText().toString().equals(row)) {
                return ((View) label.getParent()).findViewById(R.id.tag_switch);
            }
        }
        return null;
    }
}
