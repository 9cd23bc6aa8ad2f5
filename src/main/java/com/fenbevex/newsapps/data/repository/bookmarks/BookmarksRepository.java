package com.fenbevex.newsapps.data.repository.bookmarks;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;

import java.util.List;
import java.util.Set;

/**
 * The user's saved stories, as story ids.
 */
public interface BookmarksRepository {
    /** Reloads the ids: from the account when signed in, else those kept on the device. */
    Single<Set<String>> getLatestBookmarks();

    /** The ids last loaded or saved. */
    Set<String> getBookmarks();

    boolean isBookmarked(NewsItem item);

    Single<Set<String>> addBookmark(NewsItem item);

    Single<Set<String>> removeBookmark(NewsItem item);

    /**
     * Loads the saved stories from urlFormat, a URL with one %s for the comma-separated ids. Its
     * key is kept under the source "bookmarks".
     */
    Single<List<NewsFeed>> getBookmarkedFeed(String urlFormat);

    /** Forgets the ids kept on the device. */
    void clear();
}
