package com.fenbevex.newsapps;

import static com.fenbevex.newsapps.ReaderActions.FIRST_STORY;
import static com.fenbevex.newsapps.ReaderActions.scrollToEnd;
import static com.fenbevex.newsapps.ReaderActions.titles;
import static com.fenbevex.newsapps.TestSupport.clickText;
import static com.fenbevex.newsapps.TestSupport.shows;
import static com.fenbevex.newsapps.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenbevex.newsapps.data.repository.StoreKeyRepositoryImpl;
import com.fenbevex.newsapps.data.repository.news.DefaultNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.StoreNewsFeedRepository;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment;
import com.fenbevex.newsapps.view.newsfragment.presenters.SegmentedTopStoriesPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.TopStoriesPresenter;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter;
import com.nytimes.android.external.store3.base.impl.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Paging the top stories (job 3) and where paging ends. The server's news feed has 70 items, 8 a page, and the
 * app puts a closings card in front: the first page shows 9 cards, 8 pages 65, at which the feed stops at a
 * load-more card (60 or more); the ninth page is the last.
 */
@RunWith(RobolectricTestRunner.class)
public class TopStoriesPagingTest {

    private static final String SECOND_PAGE_STORY = "High school team heads to state final";

    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void scrollingPagesUpToLoadMoreAndPullingStartsOver() {
        NewsTabsActivity activity = ReaderActions.open().get();
        NewsFeedPullToRefreshFragment feed = ReaderActions.topStoriesFeed(activity, "news");
        assertFalse(titles(feed).contains(SECOND_PAGE_STORY));

        scrollToCards(feed, 17);
        assertTrue(titles(feed).contains(SECOND_PAGE_STORY));
        pageToTheLastCard(feed);

        feed.getRecyclerView().scrollBy(0, -1_000_000);
        ReaderActions.pullToRefresh(feed.getSwipeRefreshLayout());
        waitUntil("the first page again", () -> feed.getItemCount() == 9 && !feed.getRefreshing());
        assertEquals(FIRST_STORY, titles(feed).get(1));
        assertFalse(titles(feed).contains(SECOND_PAGE_STORY));
    }

    @Test
    public void pagingStopsAfterThePageWithoutANextLink() {
        NewsTabsActivity activity = ReaderActions.open().get();
        NewsFeedPullToRefreshFragment feed = ReaderActions.topStoriesFeed(activity, "news");
        pageToTheLastCard(feed);

        // The last page has no next link: scrolling to its end adds nothing and leaves no spinner or error.
        scrollToEnd(feed.getRecyclerView());
        waitUntil("the end of the list", () -> feed.getRecyclerView().getAdapter().getItemCount() == 71);
        scrollToEnd(feed.getRecyclerView());
        waitUntil("the end of the list", () -> feed.getRecyclerView().getAdapter().getItemCount() == 71);
        assertEquals(71, feed.getItemCount());
        assertFalse(shows(activity.getWindow().getDecorView(), "There was an error"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNextPageThatFailsKeepsTheStoredPagesAndTheCursor() {
        Store<NewsFeed, FeedStoreKey> offline = (Store<NewsFeed, FeedStoreKey>) Proxy.newProxyInstance(Store.class.getClassLoader(),
                new Class<?>[] {Store.class}, (store, method, args) -> Single.error(new IOException("offline")));
        StoreKeyRepositoryImpl keys = new StoreKeyRepositoryImpl(RuntimeEnvironment.getApplication());
        DefaultNewsFeedRepository feed = new DefaultNewsFeedRepository("paging", feeds -> feeds, keys, new StoreNewsFeedRepository(offline));
        feed.withUrl("http://127.0.0.1:8089/v1/feeds/news");
        feed.setNext("page-2");

        TestObserver<List<NewsFeed>> page = feed.next().test();
        waitUntil("the failed page", page::isTerminated);
        page.assertError(IOException.class);
        assertTrue(keys.get("paging").isEmpty());
        assertEquals("page-2", feed.getNext());
    }

    /** The single-feed presenter pages the same way; once the feed has run out, no load-more card comes back. */
    @Test
    public void singleFeedLoadMoreEndsWithTheFeed() {
        SegmentedTopStoriesPresenter tabs = topStories();
        NewsFeedPullToRefreshFragment feed = resumedFeed(
                new TopStoriesPresenter("top_stories", tabs.getNewsFeedRepository(), tabs.getNewsItemViewItemFactory(), 60));
        waitUntil("the first page", () -> feed.getItemCount() == 9);
        pageToTheLastCard(feed);
        scrollToEnd(feed.getRecyclerView());
        waitUntil("the end of the list without a load-more card", () -> feed.getRecyclerView().getAdapter().getItemCount() == 71);
    }

    /** The single-feed presenter with the feed out of reach: the first load, a pull and a further page each end in the error. */
    @Test
    public void singleFeedShowsFailedLoads() {
        SimpleNewsFeedRepository offline = new SimpleNewsFeedRepository() {
            public SimpleNewsFeedRepository withUrl(String url) { return this; }
            public Single<List<NewsFeed>> refresh() { return get(); }
            public Single<List<NewsFeed>> get() { return Single.error(new IOException("offline")); }
            public Single<List<NewsFeed>> next() { return get(); }
        };
        TopStoriesPresenter presenter = new TopStoriesPresenter("top_stories", offline, topStories().getNewsItemViewItemFactory(), 60);
        NewsFeedPullToRefreshFragment feed = resumedFeed(presenter);
        View screen = feed.getActivity().getWindow().getDecorView();
        waitUntil("the first load's error", () -> shows(screen, "There was an error loading Top Stories") && !feed.getRefreshing());
        ReaderActions.pullToRefresh(feed.getSwipeRefreshLayout());
        assertTrue(feed.getRefreshing());
        waitUntil("the refresh's error", () -> !feed.getRefreshing());
        presenter.loadPage(1, feed);
        waitUntil("the progress row gone", () -> feed.getRecyclerView().getAdapter().getItemCount() == 0);
        assertTrue(shows(screen, "There was an error loading Top Stories"));
    }

    private static SegmentedTopStoriesPresenter topStories() {
        PresenterAdapter adapter = (PresenterAdapter) ReaderActions.tabPager(ReaderActions.open().get()).getAdapter();
        return (SegmentedTopStoriesPresenter) adapter.presenterAtPosition(0);
    }

    /** The presenter's page on a screen of its own, resumed as the tabs resume theirs. */
    private static NewsFeedPullToRefreshFragment resumedFeed(TopStoriesPresenter presenter) {
        NewsFeedPullToRefreshFragment feed = (NewsFeedPullToRefreshFragment) presenter.createFragment(0);
        Screens.host(feed);
        presenter.resumeViewHolder(presenter.createViewHolder(feed));
        return feed;
    }

    /** Pages to the load-more card at 65 cards, taps it, and pages on to the feed's last card. */
    private static void pageToTheLastCard(NewsFeedPullToRefreshFragment feed) {
        scrollToCards(feed, 65);
        scrollToEnd(feed.getRecyclerView());
        clickText(feed.getView(), "Load more");
        scrollToCards(feed, 71);
    }

    /** Scrolls to the end of the list, page after page, until it holds this many cards. */
    private static void scrollToCards(NewsFeedPullToRefreshFragment feed, int cards) {
        while (feed.getItemCount() < cards) {
            int before = feed.getItemCount();
            scrollToEnd(feed.getRecyclerView());
            waitUntil("the page after " + before + " cards", () -> feed.getItemCount() > before);
        }
        assertEquals(cards, feed.getItemCount());
    }
}
