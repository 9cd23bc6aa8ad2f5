/*
 * Robolectric tests of saving stories: the sign-in prompt when nobody is signed in, the
 * saved-stories screen, and the saves each account keeps. Accounts are created or signed in by
 * calling the IUserhubManager taken from LoginPromptActivity directly, without filling in any
 * form, and each registration uses a random address, so every test works with fresh accounts. The
 * saved state is read through menuTitle, which builds and prepares a new options menu and returns
 * the bookmark item's title, SAVE or SAVED.
 */
package com.fenbevex.newsapps.view.bookmarks;

import static com.fenbevex.newsapps.Screens.article;
import static com.fenbevex.newsapps.Screens.next;
import static com.fenbevex.newsapps.Screens.root;
import static com.fenbevex.newsapps.Screens.start;
import static com.fenbevex.newsapps.TestSupport.clickText;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.shownTexts;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.TestSupport;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.userhub.model.UserHubRegisterOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.UUID;

/** Saving stories: the sign-in prompt, the saved-stories screen, and the saves kept per account. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    private static final String PARK = "City council approves new downtown park";
    private static final String FESTIVAL = "Photos: Spring festival fills the riverfront";
    /**
     * The bookmark item's title while the story is not saved; SAVED is its title once it is.
     */
    private static final String SAVE = "Save story";
    private static final String SAVED = "Remove saved story";

    private NewsTabsActivity tabs;

    @Before
    public void launch() throws Exception {
        TestSupport.startServer();
        tabs = launcher();
    }

    @Test
    public void savingAsksToSignInThenTheStoryIsListedOpenedAndRemoved() {
        ArticleListActivity2 article = article(tabs, PARK);
        shadowOf(article).clickMenuItem(R.id.action_bookmark);
        ActivityController<LoginPromptActivity> prompt = Robolectric.buildActivity(LoginPromptActivity.class,
                next(article, LoginPromptActivity.class.getName())).setup();
        assertTrue(shows(root(prompt.get()), "One account to bookmark stories and stay connected with WFTX News"));
        IUserhubManager accounts = prompt.get().userHubManager;
        // subscribe starts the registration; the session check below waits for it to finish.
        accounts.register(new UserHubRegisterOptions(newEmail(), "secret")).subscribe();
        waitUntil("signed in", () -> accounts.getCurrentSession() != null);
        // Resuming once a session exists is what makes the prompt finish.
        prompt.pause().resume();
        assertTrue(prompt.get().isFinishing());

        // Now signed in, the same menu item saves the story instead of asking to sign in.
        shadowOf(article).clickMenuItem(R.id.action_bookmark);
        waitUntil("saved", () -> menuTitle(article).equals(SAVED));
        clickText(root(tabs), "Sections");
        clickText(root(tabs), "Saved Stories");
        Activity saved = start(BookmarksActivity.class, next(tabs, BookmarksActivity.class.getName()));
        waitUntil("the saved story", () -> shows(root(saved), PARK));
        // The title's parent is the whole saved row, which carries both the click that opens the
        // story and the remove button.
        View row = (View) shownTexts(root(saved), PARK).get(0).getParent();
        row.performClick();
        Activity opened = start(ArticleListActivity2.class, next(saved, ArticleListActivity2.class.getName()));
        waitUntil("the saved story opened", () -> shows(root(opened), "First Street parking lot"));
        row.findViewById(R.id.remove_bookmark_button).performClick();
        waitUntil("the empty list", () -> shows(root(saved), "You have no saved stories yet."));
    }

    @Test
    public void savedStoriesBelongToTheirAccountAndComeBackWithItsSignIn() {
        // The sign-in prompt is built only to obtain its account manager.
        IUserhubManager accounts = Robolectric.buildActivity(LoginPromptActivity.class).setup().get().userHubManager;
        String first = newEmail();
        signIn(accounts, first, true);
        save(PARK);
        accounts.logoutUser().subscribe();
        // After signing out, the first account's save must no longer show.
        assertEquals(SAVE, menuTitle(article(tabs, PARK)));
        signIn(accounts, newEmail(), true);
        save(FESTIVAL);
        accounts.logoutUser().subscribe();
        // register false signs in to the first account again, without creating a new one.
        signIn(accounts, first, false);
        launcher(); // a start reads the account's saved stories
        ArticleListActivity2 park = article(tabs, PARK);
        waitUntil("the account's saved story", () -> menuTitle(park).equals(SAVED));
        // FESTIVAL was saved by the second account, so it must stay unsaved for the first.
        assertEquals(SAVE, menuTitle(article(tabs, FESTIVAL)));
    }

    private static NewsTabsActivity launcher() {
        NewsTabsActivity tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
        // Waiting for the top stories makes sure the list is loaded before any story is opened.
        waitUntil("the top stories", () -> shows(root(tabs), "Bridge reopens after overnight storm damage"));
        return tabs;
    }

    private static String newEmail() {
        // A random UUID makes each address, and so each registered account, new on every call.
        return "reader-" + UUID.randomUUID() + "@example.com";
    }

    private static void signIn(IUserhubManager accounts, String email, boolean register) {
        (register ? accounts.register(new UserHubRegisterOptions(email, "secret")) : accounts.login(email, "secret")).subscribe();
        waitUntil("signed in", () -> accounts.getCurrentSession() != null);
    }

    private void save(String title) {
        ArticleListActivity2 article = article(tabs, title);
        shadowOf(article).clickMenuItem(R.id.action_bookmark);
        waitUntil("saved", () -> menuTitle(article).equals(SAVED));
    }

    /** The title the article menu gives the bookmark item. */
    private static String menuTitle(Activity activity) {
        // onPrepareOptionsMenu runs after onCreateOptionsMenu, as the framework orders them, so
        // the title reflects the activity's current state.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.action_bookmark).getTitle().toString();
    }
}
