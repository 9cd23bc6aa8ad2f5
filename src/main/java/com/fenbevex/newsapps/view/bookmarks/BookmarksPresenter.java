/*
 * Loads the signed-in reader's saved stories from BookmarksRepository and hands them to its View,
 * which must be set before resume runs. resume is the single reload path: it logs any story
 * recorded by opened, shows the signed-out state when there is no session, or fetches the feeds
 * and joins their items into one list. remove deletes a story and on success calls resume again
 * with the last URL format. Every subscription goes into one CompositeDisposable that pause
 * clears, so results still in flight are dropped.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in reader's saved stories, removes one, and reports how long a saved story was
 * read once the reader comes back from it.
 */
public class BookmarksPresenter {

    public interface View {
        void render(List<NewsItem> bookmarks);

        void showSignedOut();

        void showToast(String text);
    }

    private final IUserhubManager userhubManager;
    private final BookmarksRepository bookmarksRepository;
    private final AnalyticsService analyticsService;
    /**
     * clear() disposes the current subscriptions but leaves the container usable, so the next
     * resume can add to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private View view;
    private String urlFormat;
    /**
     * Set by opened, used and cleared by the next resume, so each opened story is logged at most
     * once.
     */
    private NewsItem openedItem;
    /**
     * Wall-clock milliseconds at the moment the story was opened; passed to the read log as its
     * start.
     */
    private long openedAt;

    // The no-ads manager and preferences are not needed by the list.
    public BookmarksPresenter(IUserhubManager userhubManager, BookmarksRepository bookmarksRepository,
                              AnalyticsService analyticsService, NoAdsManager noAdsManager,
                              SharedPreferences sharedPreferences) {
        this.userhubManager = userhubManager;
        this.bookmarksRepository = bookmarksRepository;
        this.analyticsService = analyticsService;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * urlFormat is the saved-stories feed link with one %s for the story ids.
     */
    public void resume(String urlFormat) {
        this.urlFormat = urlFormat;
        // A story without a publish date is not logged, but it is still cleared below.
        if (openedItem != null && openedItem.getPublishDate() != null) {
            analyticsService.logSavedStoryRead(openedItem, openedAt);
        }
        // Cleared whether or not it was logged, so a later resume never logs it again.
        openedItem = null;
        // With no session the list is not fetched; urlFormat is still stored above for later
        // calls.
        if (userhubManager.getCurrentSession() == null) {
            view.showSignedOut();
            return;
        }
        disposables.add(bookmarksRepository.getBookmarkedFeed(urlFormat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feeds -> {
                    List<NewsItem> bookmarks = new ArrayList<>();
                    // Items of every feed are joined in the order the feeds arrive; for example
                    // feeds of 2 and 3 items render one list of 5.
                    for (NewsFeed feed : feeds) {
                        bookmarks.addAll(feed.getNewsItems());
                    }
                    // On failure only a toast appears, and the list keeps whatever was rendered
                    // before.
                    view.render(bookmarks);
                }, error -> view.showToast("Could not load saved stories")));
    }

    public void pause() {
        disposables.clear();
    }

    public void opened(NewsItem item) {
        openedItem = item;
        openedAt = System.currentTimeMillis();
    }

    public void remove(NewsItem item) {
        disposables.add(bookmarksRepository.removeBookmark(item)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarks -> {
                    analyticsService.logSavedStoryRemoved(item);
                    // Reloads from the repository with the format from the last resume instead of
                    // editing the shown list.
                    resume(urlFormat);
                }, error -> view.showToast("Could not remove the story")));
    }
}
