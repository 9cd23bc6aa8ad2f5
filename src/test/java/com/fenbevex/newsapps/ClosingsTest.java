/*
 * Robolectric tests of the closings feature against the local test server. They cover the count on
 * the card, the flow that adds, changes and removes a saved organization, and the premium prompt
 * for a second organization while unpaid. They also cover merging saved organizations with an
 * account on sync, and browsing active closings without adding. Each test starts the server first.
 * The sync test also calls the server's userhub directly over HTTP to create an account and read
 * its preferences back. Every wait goes through waitUntil on a shown text, a view or a screen
 * state.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.Screens.opened;
import static com.fenbevex.newsapps.Screens.openedScreen;
import static com.fenbevex.newsapps.Screens.root;
import static com.fenbevex.newsapps.Screens.row;
import static com.fenbevex.newsapps.Screens.shownView;
import static com.fenbevex.newsapps.Screens.tap;
import static com.fenbevex.newsapps.Screens.tapIn;
import static com.fenbevex.newsapps.TestSupport.shownTexts;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.newsapps.view.closings.ClosingsActivity;
import com.fenbevex.newsapps.view.closings.ClosingsLoginActivity;
import com.fenbevex.newsapps.view.closings.OrganizationSearchActivity;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.noads.SplitPurchaseActivity;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** School closings: the card, the closings screen, the organization search and sign-in to sync. */
@RunWith(RobolectricTestRunner.class)
public class ClosingsTest {

    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void cardCountsTheStationsActiveClosings() {
        Activity tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        waitUntil("the closings card", () -> shows(root(tabs), "closings and delays"));
        // Three is the number of active closings the test server answers; the card's count text
        // must match it exactly.
        assertEquals("3", ((TextView) shownView(root(tabs), R.id.count_text)).getText().toString());
    }

    @Test
    public void closingsCardOpensTheScreenWhereAnOrganizationIsAddedSwitchedAndRemoved() {
        Activity tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        // The card is found by its text, so changing that label breaks this lookup.
        tap(root(tabs), "closings and delays");
        // openedScreen keeps the controller, which the test needs later to pause and resume the
        // closings screen.
        ActivityController<ClosingsActivity> closings = openedScreen(tabs, ClosingsActivity.class);
        waitUntil("the active closings", () -> shows(root(closings.get()), "Lee County Schools"));

        tap(root(closings.get()), "Setup your favorite organizations");
        // opened returns only the activity, which is enough because the search screen is never
        // paused.
        OrganizationSearchActivity search = opened(closings.get(), OrganizationSearchActivity.class);
        waitUntil("the organizations", () -> shows(root(search), "Lee County Schools"));
        ((EditText) search.findViewById(R.id.org_search_edit)).setText("gulf");
        // Typing filters the list; the wait ends once a name that does not match the query is
        // gone.
        waitUntil("the search", () -> !shows(root(search), "Lee County Schools"));
        tap(root(search), "Gulf Coast Community College");
        // The add button disappearing marks the save as done.
        waitUntil("the organization saved", () -> shownView(root(search), R.id.add_button) == null);

        // The resumed closings screen must show the organization saved on the search screen.
        closings.pause().resume();
        // A saved organization without an active closing shows this status line.
        waitUntil("the saved organization", () -> shows(root(closings.get()), "No closing or delay"));
        assertTrue(shows(root(closings.get()), "Gulf Coast Community College"));
        // Notifications are turned off and on before removal, and each choice waits for the list
        // to finish reloading.
        chooseFromMenu(closings.get(), "Gulf Coast Community College", R.id.remove_notification);
        chooseFromMenu(closings.get(), "Gulf Coast Community College", R.id.add_notification);
        chooseFromMenu(closings.get(), "Gulf Coast Community College", R.id.remove_organization);
        waitUntil("the organization removed", () -> !shows(root(closings.get()), "Gulf Coast Community College"));
    }

    @Test
    public void aSecondOrganizationAsksForPremiumWhileUnpaid() {
        ClosingsActivity closings = Robolectric.buildActivity(ClosingsActivity.class).setup().get();
        tap(root(closings), "Lee County Schools");
        // Two matches instead of one show that the tapped organization now also appears among the
        // saved ones.
        waitUntil("the saved organization", () -> shownTexts(root(closings), "Lee County Schools").size() == 2);

        // One organization is saved and no subscription is owned, so this second tap opens the
        // premium prompt instead of saving.
        tap(root(closings), "Cape Coral Charter School");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(shows(prompt.getWindow().getDecorView(), "Subscribe to premium to save more than one organization."));
        tap(prompt.getWindow().getDecorView(), "Go premium");
        // Go premium closes the prompt and starts the purchase screen.
        assertFalse(prompt.isShowing());
        assertNotNull(opened(closings, SplitPurchaseActivity.class));
        // Still one match: the second organization was not saved.
        assertEquals(1, shownTexts(root(closings), "Cape Coral Charter School").size());
    }

    @Test
    public void syncSignsInAndMergesTheAccountsOrganizationsWithTheSavedOnes() throws Exception {
        // A random address gives each run a new account on the server, so reruns do not collide
        // with an earlier account.
        String email = "closings-" + UUID.randomUUID() + "@example.com";
        // Creating the account returns its token. The next call uses that token to store one
        // organization in the account's preferences before the app signs in.
        String token = userhub("POST", "users", null, "{\"email\":\"" + email + "\",\"password\":\"secret1\"}");
        userhub("PUT", "preferences", token, "{\"organizations\":[{\"uuid\":\"0b6f1d2e-1c1a-4c55-9f10-000000000002\",\"name\":\"Cape Coral Charter School\"}]}");
        ActivityController<ClosingsActivity> closings = Robolectric.buildActivity(ClosingsActivity.class).setup();
        tap(root(closings.get()), "Lee County Schools");
        waitUntil("the saved organization", () -> shownTexts(root(closings.get()), "Lee County Schools").size() == 2);
        // No one is signed in yet, so Sync opens the sign-in screen.
        tap(root(closings.get()), "Sync");

        ActivityController<ClosingsLoginActivity> login = openedScreen(closings.get(), ClosingsLoginActivity.class);
        waitUntil("the sign-in form", () -> login.get().findViewById(R.id.email_edit) != null);
        tap(root(login.get()), "Need an account? Sign up");
        // The sign-up link must start LoginActivity with the register action. The test checks that
        // intent, then signs in on the same form.
        assertEquals(LoginActivity.REGISTER_ACTION, opened(login.get(), LoginActivity.class).getIntent().getIntExtra(LoginActivity.ACTION, -1));
        ((EditText) login.get().findViewById(R.id.email_edit)).setText(email);
        ((EditText) login.get().findViewById(R.id.password_edt)).setText("secret1");
        login.get().findViewById(R.id.submit_button).performClick();
        // The sign-in screen finishing marks a completed sign-in.
        waitUntil("the sign-in to finish", () -> login.get().isFinishing());

        // After the resume, the signed-in screen must hide Sync. The account's organization must
        // appear with its own menu button.
        closings.pause().resume();
        waitUntil("the sync action gone", () -> !shows(root(closings.get()), "Sync"));
        waitUntil("the account's organization saved", () -> shownView(
                row(closings.get().findViewById(R.id.orgs_recycler), "Cape Coral Charter School"), R.id.menu_button) != null);
        // Reads the account's preferences straight from the server, to show that the local
        // organization was also sent to the account.
        assertTrue(userhub("GET", "preferences", token, null).contains("Lee County Schools"));
    }

    @Test
    public void activeClosingsSearchBrowsesWithoutAdding() {
        // The tabs activity is built but not set up, because it serves only as the context for the
        // search intent.
        Activity context = Robolectric.buildActivity(NewsTabsActivity.class).get();
        OrganizationSearchActivity search = Robolectric.buildActivity(OrganizationSearchActivity.class,
                OrganizationSearchActivity.activeClosingsSearchWithoutAdd(context)).setup().get();
        waitUntil("the active closings", () -> shows(root(search), "Opening 2 hours late"));
        // An organization with no active closing is left out of this listing.
        assertFalse(shows(root(search), "Gulf Coast Community College"));
        assertEquals(null, shownView(root(search), R.id.add_button));

        ((EditText) search.findViewById(R.id.org_search_edit)).setText("library");
        waitUntil("the search", () -> !shows(root(search), "Lee County Schools"));
        // Tapping a result here must not save it; the fresh closings screen below confirms that.
        tap(root(search), "Fort Myers Public Library");
        ((EditText) search.findViewById(R.id.org_search_edit)).setText("zoo");
        // A query that matches nothing shows the empty message.
        waitUntil("no result", () -> shows(root(search), "No organizations found."));

        ClosingsActivity closings = Robolectric.buildActivity(ClosingsActivity.class).setup().get();
        waitUntil("the active closings", () -> shows(root(closings), "Lee County Schools"));
        // No menu button on the closings screen means no organization was saved by the browsing
        // above.
        assertEquals(null, shownView(root(closings), R.id.menu_button));
    }

    /**
     * Opens an organization's row menu and picks a choice by id through the popup's listener, as a
     * tap would. Asserting the item first makes a menu without that choice fail clearly. It then
     * waits until the list stops refreshing.
     */
    private static void chooseFromMenu(Activity closings, String organization, int choice) {
        tapIn(root(closings), organization, R.id.menu_button);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = menu.getMenu().findItem(choice);
        assertNotNull(item);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
        // Assumes the recycler's parent is the refresh layout; its refreshing flag marks the
        // reload.
        SwipeRefreshLayout list = (SwipeRefreshLayout) closings.findViewById(R.id.orgs_recycler).getParent();
        waitUntil("the list reloaded", () -> !list.isRefreshing());
    }

    /** Asks the news server's userhub as another device would: the token of a new account, else the answer. */
    private static String userhub(String method, String resource, String token, String body) throws Exception {
        // Goes straight to the test server's userhub with JSON bodies, without the app's own
        // service.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8089/userhub/v3/" + resource).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            // The output stream is opened only when there is a body, so requests without one send
            // no body.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for an error status, which fails the calling test with that
        // status.
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        connection.disconnect();
        return token == null ? JsonParser.parseString(answer).getAsJsonObject().get("token").getAsString() : answer;
    }
}
