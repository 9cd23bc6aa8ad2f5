/*
 * Checks the first-launch flow under Robolectric with a local server. Launching the main tab
 * screen is expected to start onboarding, and each next screen is built as a real activity from
 * the intent the previous one started. One test goes from the welcome pages into email
 * registration on the login screen and back to the success page. The onboarding activity is paused
 * and resumed around the login screen as a real screen switch would do. The other test skips,
 * checks the stored flag, and shows that a second launch starts the push-settings screen instead.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.TestSupport.clickText;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.onboarding.OnBoardingActivity;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.UUID;

/** First launch: the onboarding pages, and the stored flag that keeps them from showing again. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * One application context serves both the Utils checks and the preference reads, so both see
     * the same stored values.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void firstLaunchWelcomesCreatesAnAccountAndSucceeds() {
        // launch builds the tab screen, and startedBy asserts that it started onboarding before
        // handing over the intent.
        ActivityController<OnBoardingActivity> onboarding = Robolectric.buildActivity(OnBoardingActivity.class,
                startedBy(launch(), OnBoardingActivity.class)).setup();
        View root = onboarding.get().getWindow().getDecorView();
        waitUntil("the welcome", () -> shows(root, "Welcome to WFTX News"));
        clickText(root, "Get started");
        clickText(root, "Continue with email");

        // Paused before the login screen runs and resumed only after it finishes; the success page
        // is expected only after that resume.
        onboarding.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                startedBy(onboarding.get(), LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.register_email_edt)).setText(UUID.randomUUID() + "@example.com");
        // The password field is looked up in the email field's parent, so it is the one in the
        // same register form.
        View form = (View) login.findViewById(R.id.register_email_edt).getParent();
        ((EditText) form.findViewById(R.id.password_edt)).setText("secret");
        login.findViewById(R.id.submit_button).performClick();
        waitUntil("the account", login::isFinishing);

        onboarding.resume();
        waitUntil("the success page", () -> shows(root, "You're signed in!"));
        onboarding.get().findViewById(R.id.ob_success_continue_btn).performClick();
        // Continuing from the success page finishes onboarding and stores the onboarded flag.
        assertTrue(onboarding.get().isFinishing());
        assertTrue(Utils.hasOnboarded(app));
    }

    @Test
    public void skippedOnboardingIsStoredAndTheNextLaunchAsksForAlertsInstead() {
        Activity onboarding = Robolectric.buildActivity(OnBoardingActivity.class,
                startedBy(launch(), OnBoardingActivity.class)).setup().get();
        View root = onboarding.getWindow().getDecorView();
        clickText(root, "Get started");
        clickText(root, "Skip");

        assertTrue(onboarding.isFinishing());
        assertTrue(Utils.hasOnboarded(app));
        // Reads the raw preference as well, so Utils.hasOnboarded and the stored key have to
        // agree.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("has_on_boarded", false));
        // startedBy asserts the screen class, so this call is the check itself; a second launch
        // must start push settings.
        startedBy(launch(), OnboardingPushSettingActivity.class);
    }

    private static Activity launch() {
        // Built without an intent, as a plain app launch.
        return Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
    }

    /** The intent of the next screen the activity opened, which must be of the given class. */
    private static Intent startedBy(Activity activity, Class<? extends Activity> screen) {
        // getNextStartedActivity takes the intent off the queue; if nothing was started it is
        // null, and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
