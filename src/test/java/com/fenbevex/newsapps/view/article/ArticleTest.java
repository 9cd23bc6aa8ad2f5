/*
 * Robolectric tests of the story pager ArticleListActivity2, opened from the top-stories list of
 * NewsTabsActivity and served by the test server. The tabs activity is kept as a controller so
 * that openFromCard can pause and stop it when the pager starts, and backToList can hand the
 * pager's result back and restart it, as the system would. card searches the list view found in
 * launch, swipe drags the pager's first content child sideways, and body and sp compare text sizes
 * in pixels.
 */
package com.fenbevex.newsapps.view.article;

import static com.fenbevex.newsapps.Screens.article;
import static com.fenbevex.newsapps.Screens.host;
import static com.fenbevex.newsapps.Screens.next;
import static com.fenbevex.newsapps.Screens.root;
import static com.fenbevex.newsapps.Screens.scrollTo;
import static com.fenbevex.newsapps.Screens.row;
import static com.fenbevex.newsapps.Screens.start;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.shownTexts;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.TestSupport;
import com.fenbevex.newsapps.data.ReadTitles;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.gallery.MediaGalleryActivity;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackFragment2;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** The article pager: opening, paging, read titles, sharing, text size and the photo gallery. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * The list shows these stories with PARK directly followed by FESTIVAL, which is why one swipe
     * left from PARK reaches FESTIVAL.
     */
    private static final String BRIDGE = "Bridge reopens after overnight storm damage";
    private static final String PARK = "City council approves new downtown park";
    private static final String FESTIVAL = "Photos: Spring festival fills the riverfront";

    /**
     * A controller rather than the activity, so the tests can step its lifecycle.
     */
    private ActivityController<NewsTabsActivity> tabs;
    private View list;

    @Before
    public void launch() throws Exception {
        TestSupport.startServer();
        tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        waitUntil("the top stories", () -> shows(root(tabs.get()), BRIDGE));
        // row gives BRIDGE's card, and its parent is the list that holds all cards; card searches
        // there.
        list = (View) row(shownTexts(root(tabs.get()), BRIDGE).get(0), BRIDGE).getParent();
    }

    @Test
    public void storyOpensInThePagerSwipesOnAndShowsAsReadOnTheList() {
        ArticleListActivity2 article = openFromCard(PARK);
        waitUntil("the story", () -> shows(root(article), "First Street parking lot"));
        // A direction of -1 drags right to left, moving on to the next story, FESTIVAL.
        swipe(article, -1);
        assertEquals(Arrays.asList(PARK, FESTIVAL), backToList(article));
        scrollTo(root(tabs.get()), PARK);
        // anyMatch is used because the title can appear in more than one shown view; one of them
        // in the read colour is enough.
        waitUntil("the read colour", () -> shownTexts(root(tabs.get()), PARK).stream().anyMatch(title ->
                title.getCurrentTextColor() == ContextCompat.getColor(tabs.get(), R.color.read_headline_color)));
    }

    @Test
    public void readTitlesAreHandedBackOnceKeptPerFeedAndClearedOnTheNextStart() {
        ArticleListActivity2 article = openFromCard(PARK);
        // Going on and coming back visits PARK twice (PARK, FESTIVAL, PARK), yet the result must
        // still list two titles, so a revisit adds nothing.
        swipe(article, -1);
        swipe(article, 1);
        assertEquals(Arrays.asList(PARK, FESTIVAL), backToList(article));
        assertEquals(2, tabs.get().getSharedPreferences().getStringSet("news_read_titles", null).size());
        // Re-running the application's onCreate empties the in-memory ReadTitles but must leave
        // the two titles stored in preferences.
        RuntimeEnvironment.getApplication().onCreate(); // what a new process start runs
        assertTrue(ReadTitles.Titles.get().isEmpty());
        assertEquals(2, tabs.get().getSharedPreferences().getStringSet("news_read_titles", null).size());
    }

    @Test
    public void shareOffersTheTitleAndLink() {
        card(PARK).findViewById(R.id.share_btn).performClick();
        Intent chooser = next(tabs.get(), Intent.ACTION_CHOOSER);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, then " - ", then the story's link on the test server.
        assertEquals(PARK + " - http://127.0.0.1:8089/v1/story/2", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void largerTextIsShownAndKeptForTheNextStory() {
        ArticleListActivity2 article = article(tabs.get(), PARK);
        shadowOf(article).clickMenuItem(R.id.action_text_larger);
        // Sizes are compared in pixels: sp converts the expected value with the same display
        // metrics, and the tolerance covers float rounding.
        assertEquals(sp(19), body(article), 0.01);
        // A story opened after the change gets the same size, so the setting outlives the pager
        // that changed it.
        assertEquals(sp(19), body(article(tabs.get(), FESTIVAL)), 0.01);
    }

    @Test
    public void textSizeStaysBetween12And30() {
        ArticleListActivity2 article = article(tabs.get(), PARK);
        // Enough presses to reach each bound, so the result shows that the size stops at 12 sp and
        // at 30 sp instead of passing them.
        for (int i = 0; i < 4; i++) {
            shadowOf(article).clickMenuItem(R.id.action_text_smaller);
        }
        assertEquals(sp(12), body(article), 0.01);
        for (int i = 0; i < 10; i++) {
            shadowOf(article).clickMenuItem(R.id.action_text_larger);
        }
        assertEquals(sp(30), body(article), 0.01);
    }

    @Test
    public void galleryShowsEachPhotoWithItsCaption() {
        ArticleListActivity2 article = article(tabs.get(), FESTIVAL);
        waitUntil("the gallery button", () -> shows(root(article), "View all photos"));
        shownTexts(root(article), "View all photos").get(0).performClick();
        Intent intent = next(article, MediaGalleryActivity.class.getName());
        Activity gallery = start(MediaGalleryActivity.class, intent);
        waitUntil("the first photo", () -> shows(root(gallery), "The main stage")
                && ((ImageView) root(gallery).findViewById(R.id.gallery_image)).getDrawable() instanceof BitmapDrawable);
        swipe(gallery, -1);
        waitUntil("the second photo", () -> shows(root(gallery), "Food trucks on the river walk"));
    }

    @Test
    public void featuredVideoTypedInCapitalsJoinsThePlaylist() {
        // item_type is written "Video" with a capital letter, and the test expects the featured
        // fragment to treat it as a video all the same.
        NewsItem story = new Gson().fromJson("{\"title\":\"Story\",\"items\":[{\"item_type\":\"Video\",\"title\":\"Clip\","
                + "\"image_url\":\"http://127.0.0.1:8089/images/drone.jpg\",\"stream_url\":\"http://127.0.0.1:8089/media/storm-damage.m3u8\"}]}",
                NewsItem.class);
        FeaturedAssetFragment featured = FeaturedAssetFragment.Companion.createFeaturedAssetFragment(story);
        host(featured);
        featured.playButton.performClick();
        // Idling the main looper commits the child fragment transaction started by the play button
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ContinuousVideoPlaybackFragment2) featured.getChildFragmentManager()
                .findFragmentByTag(FeaturedAssetFragment.Companion.getVIDEO_PLAYBACK_FRAGMENT())).getAllVideos().size());
    }

    private View card(String title) {
        return row(list, title);
    }

    private ArticleListActivity2 openFromCard(String title) {
        card(title).performClick();
        Intent intent = next(tabs.get(), ArticleListActivity2.class.getName());
        // The tabs activity is paused and stopped as it would be under the pager; backToList
        // resumes it with restart().resume(), so the two calls pair up.
        tabs.pause().stop();
        // The pager is started directly from the intent the card click asked for, because
        // Robolectric does not launch it.
        ArticleListActivity2 article = start(ArticleListActivity2.class, intent);
        waitUntil(title, () -> shows(root(article), title));
        return article;
    }

    /** Goes up and hands the pager's result to the list, as the system does; the titles read. */
    private List<String> backToList(ArticleListActivity2 article) {
        // Pressing home makes the pager set its result and finish; the result intent carries the
        // read titles.
        shadowOf(article).clickMenuItem(android.R.id.home);
        Intent result = shadowOf(article).getResultIntent();
        // Passing the pager's own starting intent lets receiveResult match the request the tabs
        // activity made.
        shadowOf(tabs.get()).receiveResult(article.getIntent(), shadowOf(article).getResultCode(), result);
        tabs.restart().resume();
        return result.getStringArrayListExtra("read_titles");
    }

    private static void swipe(Activity activity, int direction) {
        // The pager is taken to be the first child of the content view.
        View pager = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Before layout the width is 0, which would make the drag distance 0.
        waitUntil("the pager laid out", () -> pager.getWidth() > 0);
        float y = pager.getHeight() / 2f;
        // For width 1000, direction -1 drags from 900 to 100 px and direction 1 from 100 to 900
        // px; the end is mirrored as width - from.
        float from = pager.getWidth() * (direction < 0 ? 0.9f : 0.1f);
        float to = pager.getWidth() - from;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        // Idling runs the page settling that follows the UP.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text size of the story bodies in the pager. */
    private static float body(ArticleListActivity2 article) {
        // getTextSize gives pixels, which is why the expected values go through sp().
        return ((TextView) article.findViewById(R.id.article_body)).getTextSize();
    }

    private static float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }
}
