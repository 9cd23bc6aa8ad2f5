/*
 * Drives the search tab of the launcher against the local news server. Setup opens the tab and
 * keeps three views: the decor root, the search field, and the page two levels above the field.
 * The search helper types a term and fires the keyboard search action, and each test then waits
 * for text on that page. The cases cover results with a second page, videos, no results, clearing,
 * an empty search, leaving mid-search, and a stopped server.
 */
package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.TestSupport.clickText;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.shownTexts;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The search tab: stories and videos for a term, no results, clearing, further pages. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private View root;
    private View page;
    private EditText field;

    @Before
    public void openSearchTab() throws Exception {
        TestSupport.startServer();
        root = Robolectric.buildActivity(NewsTabsActivity.class).setup().get().getWindow().getDecorView();
        clickText(root, "Search");
        field = root.findViewById(R.id.search_edit_txt);
        // Results and messages are looked for under the field's grandparent rather than the whole
        // screen.
        page = (View) field.getParent().getParent();
    }

    @Test
    public void findsStoriesAndVideosPagesOnShowsNoResultsAndClears() {
        search("the");
        waitUntil("the first story found", () -> shows(page, "Bridge reopens after overnight storm damage"));
        // The result list is found by walking up from the first story's title.
        RecyclerView stories = (RecyclerView) parentList(shownTexts(page, "Bridge reopens").get(0));
        waitUntil("the next page's first story", () -> {
            // Each round of the wait scrolls 400 pixels further, until the story from the next
            // page shows.
            stories.scrollBy(0, 400);
            return shows(page, "High school team heads to state final");
        });

        clickText(root, "VIDEOS");
        waitUntil("the first video found", () -> shows(page, "Storm damage seen from above"));

        search("zzz");
        waitUntil("no results", () -> shows(page, "No results for query: zzz"));

        long now = SystemClock.uptimeMillis();
        // The tap lands one pixel inside the field's right edge, centred vertically. The waits
        // after it expect the prompt back and both earlier results gone.
        float x = field.getWidth() - 1, y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil("the prompt", () -> shows(page, "Enter a search term."));
        assertFalse(shows(page, "Bridge reopens") || shows(page, "Storm damage seen from above"));
    }

    /** The button sends an empty field as it is: the server matches every story. */
    @Test
    public void anEmptySearchListsEverything() {
        root.findViewById(R.id.search_button).performClick();
        waitUntil("a story", () -> shows(page, "Bridge reopens after overnight storm damage"));
    }

    /** Leaving the tab mid-search stops the page's "Searching..." dots. */
    @Test
    public void leavingMidSearchStopsTheDots() {
        TextView dots = page.findViewById(R.id.magnifying_txt);
        search("the");
        shownTexts(root, "Top Stories").get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dot text is sampled once the tab switch has run. Two more seconds of main looper
        // time must leave it unchanged.
        String left = dots.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, dots.getText().toString());
    }

    /** A search the server can't answer ends its searching dots in the error. */
    @Test
    public void aFailedSearchSaysSo() throws Exception {
        // With the server stopped the search request fails; finally restarts it so later tests
        // still have a server.
        NewsServer.stop();
        try {
            search("the");
            waitUntil("the error", () -> shows(page, "There was an error loading the search results."));
        } finally {
            TestSupport.startServer();
        }
    }

    private void search(String term) {
        // Setting the text and then calling onEditorAction with IME_ACTION_SEARCH does what the
        // keyboard's search key does.
        field.setText(term);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static View parentList(View view) {
        // Recurses up the parents to the nearest enclosing RecyclerView.
        return view instanceof RecyclerView ? view : parentList((View) view.getParent());
    }
}
