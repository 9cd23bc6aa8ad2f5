package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment;
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What a reader does on the main screen and its feeds, for the tab, feed, ratings and ads tests. */
final class ReaderActions {

    static final String FIRST_STORY = "Bridge reopens after overnight storm damage";

    private ReaderActions() {
    }

    /** Opens the launcher and waits for the top stories. */
    static ActivityController<NewsTabsActivity> open() {
        ActivityController<NewsTabsActivity> controller = Robolectric.buildActivity(NewsTabsActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        waitUntil("the first story", () -> shows(root, FIRST_STORY));
        return controller;
    }

    private static ViewGroup mainLayout(NewsTabsActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static TabLayout tabBar(NewsTabsActivity activity) {
        return (TabLayout) mainLayout(activity).getChildAt(1);
    }

    static String selectedTab(NewsTabsActivity activity) {
        TabLayout tabs = tabBar(activity);
        return tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString();
    }

    static ViewPager tabPager(NewsTabsActivity activity) {
        return (ViewPager) mainLayout(activity).getChildAt(0);
    }

    /** The feed page of the top-stories tab for the given source ("news" or "video"). */
    static NewsFeedPullToRefreshFragment topStoriesFeed(NewsTabsActivity activity, String source) {
        PresenterAdapter adapter = (PresenterAdapter) tabPager(activity).getAdapter();
        Fragment topStories = adapter.fragmentWithName("segmented_top_stories");
        for (Fragment page : topStories.getChildFragmentManager().getFragments()) {
            if (page instanceof NewsFeedPullToRefreshFragment && source.equals(((NewsFeedPullToRefreshFragment) page).getSource())) {
                return (NewsFeedPullToRefreshFragment) page;
            }
        }
        throw new AssertionError("no " + source + " page");
    }

    static List<String> titles(NewsFeedPullToRefreshFragment feed) {
        return feed.getItems().stream().map(item -> item.getItem().getTitle()).collect(Collectors.toList());
    }

    static boolean hasCard(NewsFeedPullToRefreshFragment feed, Class<?> card) {
        for (NewsViewItem<?, ?> item : feed.getItems()) {
            if (card.isInstance(item)) {
                return true;
            }
        }
        return false;
    }

    /** The laid-out card of the first item of this kind in the feed. */
    static View cardView(NewsFeedPullToRefreshFragment feed, Class<?> card) {
        List<NewsViewItem<?, ?>> items = new ArrayList<>(feed.getItems());
        for (int position = 0; position < items.size(); position++) {
            if (card.isInstance(items.get(position))) {
                return feed.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no " + card.getSimpleName() + " in the feed");
    }

    /** Whether a shown view under root with this text lies within the screen (not on a page beside it). */
    static boolean onScreen(View root, String text) {
        return TestSupport.shownTexts(root, text).stream().anyMatch(view -> view.getGlobalVisibleRect(new Rect()));
    }

    static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, -1);
        list.scrollBy(0, 1_000_000);
    }

    /** A downward drag from the top of the list, far enough to refresh. */
    static void pullToRefresh(View swipeLayout) {
        long t = SystemClock.uptimeMillis();
        float x = swipeLayout.getWidth() / 2f;
        float[] ys = {10, 150, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0);
            swipeLayout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Refreshes the feed (each time a refresh has ended) until the condition holds. */
    static void refreshUntil(NewsFeedPullToRefreshFragment feed, String what, java.util.function.BooleanSupplier condition) {
        waitUntil(what, () -> {
            if (condition.getAsBoolean()) {
                return true;
            }
            if (!feed.getRefreshing()) {
                pullToRefresh(feed.getSwipeRefreshLayout());
            }
            return false;
        });
    }
}
