package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.Screens.opened;
import static com.fenbevex.newsapps.Screens.openedScreen;
import static com.fenbevex.newsapps.Screens.root;
import static com.fenbevex.newsapps.Screens.scrollTo;
import static com.fenbevex.newsapps.Screens.tap;
import static com.fenbevex.newsapps.Screens.tapIn;
import static com.fenbevex.newsapps.TestSupport.shownTexts;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toolbar;

import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackFragment2;
import com.fenbevex.newsapps.view.video.VideoPlaybackFragment;
import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Playing videos from the top-stories cards, one after another. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private Activity tabs;

    @Before
    public void launch() throws Exception {
        TestSupport.startServer();
        tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
    }

    @Test
    public void videoCardPlaysItsVideoThenTheNext() {
        tap(root(tabs), "VIDEOS");
        tapIn(root(tabs), "Storm damage seen from above", R.id.video_play_button);
        ContinuousVideoPlaybackActivity player = opened(tabs, ContinuousVideoPlaybackActivity.class);
        waitUntil("the video playing", () -> playing(player, "Storm damage seen from above"));

        end(player);
        waitUntil("the next video playing", () -> playing(player, "Festival highlights"));
    }

    /** The stand-in IMA answers each pre-roll with an ad error; the video still plays again after the app comes back. */
    @Test
    public void videoPlaysAgainWhenTheAppComesBack() {
        tap(root(tabs), "VIDEOS");
        tapIn(root(tabs), "Storm damage seen from above", R.id.video_play_button);
        ActivityController<ContinuousVideoPlaybackActivity> player = openedScreen(tabs, ContinuousVideoPlaybackActivity.class);
        waitUntil("the video playing", () -> playing(player.get(), "Storm damage seen from above"));

        player.pause().stop();
        Screens.idle();
        player.restart().start().resume();
        waitUntil("the video playing again", () -> playing(player.get(), "Storm damage seen from above"));
    }

    /** The title's 20sp take a larger system font once, not twice. */
    @Test
    @Config(fontScale = 1.3f)
    public void videoCardTitleFollowsTheFontScaleOnce() {
        tap(root(tabs), "VIDEOS");
        scrollTo(root(tabs), "Storm damage seen from above");
        TextView title = shownTexts(root(tabs), "Storm damage seen from above").stream()
                .filter(view -> view.getId() == R.id.video_title_text).findFirst().get();
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, title.getResources().getDisplayMetrics()),
                title.getTextSize(), 0.01f);
    }

    @Test
    public void liveCardPlaysTheLiveStream() {
        tap(root(tabs), "WFTX News Live");
        ContinuousVideoPlaybackActivity player = opened(tabs, ContinuousVideoPlaybackActivity.class);
        waitUntil("the live stream playing", () -> playing(player, "WFTX News Live"));
    }

    @Test
    public void lastVideoEndsWithoutStartingAnother() {
        tap(root(tabs), "VIDEOS");
        tapIn(root(tabs), "Your weekend forecast", R.id.video_play_button);
        ContinuousVideoPlaybackActivity player = opened(tabs, ContinuousVideoPlaybackActivity.class);
        waitUntil("the last video playing", () -> playing(player, "Your weekend forecast"));

        VideoPlaybackFragment last = current(player);
        end(player);
        Screens.idle();
        assertEquals(last, current(player));
        assertEquals("Your weekend forecast", title(player));
    }

    private static ContinuousVideoPlaybackFragment2 continuous(Activity player) {
        return (ContinuousVideoPlaybackFragment2) ((ContinuousVideoPlaybackActivity) player)
                .getSupportFragmentManager().findFragmentByTag("current_video_fragment");
    }

    private static VideoPlaybackFragment current(Activity player) {
        return (VideoPlaybackFragment) continuous(player).getChildFragmentManager().findFragmentByTag("video_fragment");
    }

    private static String title(Activity player) {
        return String.valueOf(((Toolbar) player.findViewById(R.id.toolbar)).getTitle());
    }

    private static boolean playing(Activity player, String title) {
        ContinuousVideoPlaybackFragment2 videos = continuous(player);
        return videos != null && videos.isPlaying() && title.equals(title(player))
                && title.equals(current(player).getNewsItem().getTitle());
    }

    /** The stream of the playing video comes to its end, as its player reports it. */
    private static void end(Activity player) {
        VideoPlaybackFragment video = current(player);
        video.new VideoPlayerListener().onPlayerStateChanged(true, Player.STATE_ENDED);
        Screens.idle();
    }
}
