/*
 * Plays videos from the top-stories screen under Robolectric. A test taps a card, fetches the
 * player activity that the tap started, and uses waitUntil to poll playing until the toolbar title
 * and the current fragment's item both name the expected video. The current video sits in a
 * VideoPlaybackFragment nested under the continuous-playback fragment, and both are found by
 * fragment tag. end drives a video to its end by reporting STATE_ENDED to a fresh listener.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toolbar;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackContract;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackFragment2;
import com.fenbevex.newsapps.view.video.IMAAdsController;
import com.fenbevex.newsapps.view.video.PlayerController;
import com.fenbevex.newsapps.view.video.PlayerControllerBuilder;
import com.fenbevex.newsapps.view.video.VideoPlaybackFragment;
import com.google.android.exoplayer2.Player;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Playing videos from the top-stories cards, one after another. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * A new tabs activity is built for each test, after startServer has cleared the app's static
     * holders.
     */
    private Activity tabs;

    @Before
    public void launch() throws Exception {
        TestSupport.startServer();
        tabs = Robolectric.buildActivity(NewsTabsActivity.class).setup().get();
    }

    @Test
    public void videoCardPlaysItsVideoThenTheNext() {
        tap(root(tabs), "VIDEOS");
        // Taps the play button inside the card with this title.
        tapIn(root(tabs), "Storm damage seen from above", R.id.video_play_button);
        ContinuousVideoPlaybackActivity player = opened(tabs, ContinuousVideoPlaybackActivity.class);
        waitUntil("the video playing", () -> playing(player, "Storm damage seen from above"));

        end(player);
        // Ending the first video must move playback on to the next one.
        waitUntil("the next video playing", () -> playing(player, "Festival highlights"));
    }

    /** The stand-in IMA answers each pre-roll with an ad error; the video still plays again after the app comes back. */
    @Test
    public void videoPlaysAgainWhenTheAppComesBack() {
        tap(root(tabs), "VIDEOS");
        tapIn(root(tabs), "Storm damage seen from above", R.id.video_play_button);
        // Takes a controller rather than the activity, so the lifecycle can be driven below.
        ActivityController<ContinuousVideoPlaybackActivity> player = openedScreen(tabs, ContinuousVideoPlaybackActivity.class);
        waitUntil("the video playing", () -> playing(player.get(), "Storm damage seen from above"));

        player.pause().stop();
        // Lets the stop's queued work run before the player comes back.
        Screens.idle();
        // restart, start and resume follow stop, as when the user returns to the app.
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
        // The expected size is 20sp scaled once: 26 times the display density at font scale 1.3,
        // where scaling twice would give 33.8.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, title.getResources().getDisplayMetrics()),
                title.getTextSize(), 0.01f);
    }

    @Test
    public void liveCardPlaysTheLiveStream() {
        // The live card is tapped by its title, without switching to the video list.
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

        // Kept to check that ending the last video leaves the same fragment in place.
        VideoPlaybackFragment last = current(player);
        end(player);
        Screens.idle();
        assertEquals(last, current(player));
        assertEquals("Your weekend forecast", title(player));
    }

    @Test
    public void aSecondRenderKeepsThePlayerOpen() {
        ContinuousVideoPlaybackActivity player = playStorm().get();
        // A one-item state at position 0, with every other field null, rendered on a player that
        // already shows a video.
        player.renderState(new ContinuousVideoPlaybackContract.ViewState(
                Collections.singletonList(current(player).getNewsItem()), 0, null, null, null, null, null));
        assertFalse(player.isFinishing());
    }

    /** The position a pause read is the one saved for a rotation, after the player is released. */
    @Test
    public void pausedVideoSavesItsPosition() {
        ActivityController<ContinuousVideoPlaybackActivity> player = playStorm();
        VideoPlaybackFragment video = current(player.get());
        video.getPlayerView().getPlayer().seekTo(5000);
        player.pause();
        Bundle state = new Bundle();
        video.onSaveInstanceState(state);
        assertEquals(5000, state.getLong("content_position"));
    }

    /** A controller released while its ad request was pending asks again on the next load. */
    @Test
    public void controllersStartAgainWithoutAdTagOrLoadedAd() {
        // A player whose every call returns null, which is enough to build and start a controller
        // from a news item with only a stream URL and no ad tag.
        PlayerController.Player none = (PlayerController.Player) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PlayerController.Player.class}, (proxy, method, args) -> null);
        new PlayerControllerBuilder(none, new NewsItem().withStreamUrl("http://127.0.0.1:8089/media/a.mp4")).build().start();

        VideoPlaybackFragment video = current(playStorm().get());
        // A load, a release and a second load. Each load that asks for the tag logs "no ad for
        // tag", so a count of 2 shows that the released controller asked again.
        IMAAdsController ads = new IMAAdsController();
        ads.load(true, false, "tag", video, video);
        ads.release();
        ads.load(true, false, "tag", video, video);
        assertEquals(2, ShadowLog.getLogsForTag("AdsLoader").stream().filter(log -> log.msg.equals("no ad for tag")).count());
    }

    @Test
    public void itemWithoutStreamShowsAnError() {
        // A news item with no stream URL, started straight from its intent.
        Screens.start(ContinuousVideoPlaybackActivity.class,
                ContinuousVideoPlaybackActivity.Companion.playVideoFromSourceAtPosition(tabs, new NewsItem()));
        assertEquals("There was an error trying to play the video", ShadowToast.getTextOfLatestToast());
    }

    /** The shipped configuration has pre-rolls for videos on demand only. */
    @Test
    public void liveStreamAsksForNoPreRoll() {
        tap(root(tabs), "WFTX News Live");
        ContinuousVideoPlaybackActivity player = opened(tabs, ContinuousVideoPlaybackActivity.class);
        waitUntil("the live stream playing", () -> playing(player, "WFTX News Live"));
        // No AdsLoader log appears at all, so the live stream never requested an ad.
        assertTrue(ShadowLog.getLogsForTag("AdsLoader").isEmpty());
    }

    /**
     * Opens the VIDEOS tab, plays the storm video and returns its controller once it is playing.
     */
    private ActivityController<ContinuousVideoPlaybackActivity> playStorm() {
        tap(root(tabs), "VIDEOS");
        tapIn(root(tabs), "Storm damage seen from above", R.id.video_play_button);
        ActivityController<ContinuousVideoPlaybackActivity> player = openedScreen(tabs, ContinuousVideoPlaybackActivity.class);
        waitUntil("the video playing", () -> playing(player.get(), "Storm damage seen from above"));
        return player;
    }

    /**
     * Returns null until the activity adds the fragment, which playing checks before using it.
     */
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

    /**
     * True only when the fragment reports playing and both the toolbar title and the current
     * item's title equal the given title.
     */
    private static boolean playing(Activity player, String title) {
        ContinuousVideoPlaybackFragment2 videos = continuous(player);
        return videos != null && videos.isPlaying() && title.equals(title(player))
                && title.equals(current(player).getNewsItem().getTitle());
    }

    /** The stream of the playing video comes to its end, as its player reports it. */
    private static void end(Activity player) {
        VideoPlaybackFragment video = current(player);
        // A new inner listener on the current fragment is told that playback ended while
        // play-when-ready is true; idle then lets the reaction run.
        video.new VideoPlayerListener().onPlayerStateChanged(true, Player.STATE_ENDED);
        Screens.idle();
    }
}
