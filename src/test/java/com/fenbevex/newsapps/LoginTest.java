/*
 * Drives the real sign-in screen under Robolectric against a local news server. Each helper builds
 * the screen's intent for an action, types into fields found by their hint text and presses the
 * submit button. Outcomes are polled with waitUntil: the activity finishing counts as success, and
 * text in the latest dialog counts as an error. registerNewReader makes a fresh address from
 * System.nanoTime, so each run has an unused account to sign in with or to register again for the
 * taken-address error.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.webview.NewsAppWebActivity;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sign-in screen: registering, signing in, its errors, switching forms and the forgot-password page. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void server() throws Exception {
        // Runs before every test so each screen's requests are answered; the test that stops the
        // server restarts it itself.
        TestSupport.startServer();
    }

    @Test
    public void registerThenSignInWithErrorsForAWrongPasswordAndATakenAddress() {
        // The new account's password is "secret", so "wrong" is guaranteed to be rejected and the
        // address is known to be taken for the later register attempt.
        String email = registerNewReader();

        LoginActivity signIn = submit(LoginActivity.LOGIN_ACTION, email, "wrong");
        waitUntil("the error", () -> dialogShows("Invalid Login") && dialogShows("The e-mail address or the password is wrong."));
        // The dialog is dismissed and the same activity is reused, so the retry shows that a
        // rejected sign-in leaves the form usable; fillIn overwrites both fields before submitting
        // again.
        ShadowDialog.getLatestDialog().dismiss();
        fillIn(signIn, email, "secret");
        waitUntil("signed in", signIn::isFinishing);

        // The password differs, but registering fails on the address alone because the account
        // already exists.
        submit(LoginActivity.REGISTER_ACTION, email, "other");
        waitUntil("the error", () -> dialogShows("Username already exists"));
    }

    @Test
    public void eachFormLeadsToTheOther() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent(LoginActivity.REGISTER_ACTION)).setup().get();
        View root = login.getWindow().getDecorView();
        TestSupport.clickText(root, "Already have an account? Sign in");
        // field only returns shown EditTexts, so null here means the sign-in form has no visible
        // Username field.
        assertNull(field(root, "Username"));
        TestSupport.clickText(root, "Need an account? Sign up");
        // After two switches the register form must still submit; a new nanoTime address keeps the
        // registration from colliding with earlier ones.
        fillIn(login, "reader-" + System.nanoTime() + "@example.com", "secret");
        waitUntil("registered", login::isFinishing);
    }

    @Test
    public void forgotPasswordOpensItsPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent(LoginActivity.LOGIN_ACTION)).setup().get();
        TestSupport.clickText(login.getWindow().getDecorView(), "Forgot password?");
        // The screen only starts the page's activity, so that intent is built into a real
        // NewsAppWebActivity to see what it loads.
        Intent page = shadowOf(login).getNextStartedActivity();
        NewsAppWebActivity web = Robolectric.buildActivity(NewsAppWebActivity.class, page).setup().get();
        // The WebView is expected to be the first child of the content view; the cast fails if the
        // layout puts something else there.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:8089/pages/forgot-password", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aFailedRequestIsShownAsAnError() throws Exception {
        // With the server stopped the request fails outright; the finally restarts it so later
        // tests are unaffected even if the wait times out.
        NewsServer.stop();
        try {
            submit(LoginActivity.LOGIN_ACTION, "nobody@example.com", "secret");
            waitUntil("the error", () -> dialogShows("Oops!"));
        } finally {
            TestSupport.startServer();
        }
    }

    /** The intent the app's settings and prompts build to sign in (0) or register (2). */
    static Intent intent(int action) {
        // SHOW_SKIP is false on every intent these helpers build.
        return new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.ACTION, action).putExtra(LoginActivity.SHOW_SKIP, false);
    }

    /** Registers a new reader through the screen (password "secret"); returns the address. */
    static String registerNewReader() {
        // nanoTime gives each call a different address, so a second registration in the same run
        // cannot hit the taken-address error.
        String email = "reader-" + System.nanoTime() + "@example.com";
        waitUntil("registered", submit(LoginActivity.REGISTER_ACTION, email, "secret")::isFinishing);
        return email;
    }

    /** Opens the sign-in screen with the action, types the address and password and submits. */
    static LoginActivity submit(int action, String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent(action)).setup().get();
        fillIn(login, email, password);
        return login;
    }

    /**
     * Fields are looked up by hint among shown views, so the same helper fills whichever form is
     * visible; a missing field throws NullPointerException.
     */
    static void fillIn(LoginActivity login, String email, String password) {
        View root = login.getWindow().getDecorView();
        field(root, "Email").setText(email);
        field(root, "Password").setText(password);
        root.findViewById(R.id.submit_button).performClick();
    }

    /**
     * Depth-first search returning the first shown EditText whose hint equals the text exactly;
     * String.valueOf turns a null hint into "null" rather than throwing. For example, a field
     * hidden by the current form yields null.
     */
    private static EditText field(View view, String hint) {
        if (view instanceof EditText && view.isShown() && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, and it is null before any dialog has been
        // created.
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }
}
