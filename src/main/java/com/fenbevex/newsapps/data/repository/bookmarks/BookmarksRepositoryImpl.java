/*
 * Keeps saved story ids as a string set in the given preferences, which getBookmarks always reads.
 * When a session exists and a userhub host is configured, reads and edits go to the bookmarks
 * service instead, and the ids in each answer replace the local set, so the device copy mirrors
 * the account. Otherwise, edits change only the local set. getBookmarkedFeed builds one feed URL
 * from the current ids, records its key under the "bookmarks" source and fetches it through the
 * news feed repository.
 */
package com.fenbevex.newsapps.data.repository.bookmarks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.service.BookmarksService;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Saved story ids live in the preferences ("bookmarks"); while a user is signed in they are
 * those of the account at {hostV3}/bookmarks.
 */
public class BookmarksRepositoryImpl implements BookmarksRepository {
    private static final String KEY = "bookmarks";
    private final String bookmarksUrl;
    private final BookmarksService service;
    private final NewsFeedRepository feedRepository;
    private final StoreKeyRepository<FeedStoreKey> keyRepository;
    private final UserhubSessionRepository sessionRepository;
    private final SharedPreferences preferences;

    public BookmarksRepositoryImpl(Context context,
                                   Userhub userhub,
                                   Bookmarks bookmarks,
                                   BookmarksService service,
                                   NewsFeedRepository feedRepository,
                                   StoreKeyRepository<FeedStoreKey> keyRepository,
                                   UserhubSessionRepository sessionRepository,
                                   SharedPreferences preferences) {
        // Without userhub configuration, the URL stays null, which sends every call down the
        // device-only path even when a session exists.
        this.bookmarksUrl = userhub != null ? userhub.getHostV3() + "/bookmarks" : null;
        this.service = service;
        this.feedRepository = feedRepository;
        this.keyRepository = keyRepository;
        this.sessionRepository = sessionRepository;
        this.preferences = preferences;
    }

    @Override
    public Single<Set<String>> getLatestBookmarks() {
        UserhubSession session = sessionRepository.getSession();
        if (session == null || bookmarksUrl == null) {
            // There is no subscribeOn here, so the preferences read runs on the subscribing
            // thread.
            return Single.fromCallable(this::getBookmarks);
        }
        // The account's list overwrites the device set, so ids saved only on the device before
        // signing in are dropped.
        return service.getBookmarks(bearer(session), bookmarksUrl).map(this::saveAnswer).subscribeOn(Schedulers.io());
    }

    @Override
    public Set<String> getBookmarks() {
        // Copied because a set returned by getStringSet must not be modified; callers such as
        // addBookmark then change the copy freely.
        return new HashSet<>(preferences.getStringSet(KEY, Collections.emptySet()));
    }

    @Override
    public boolean isBookmarked(NewsItem item) {
        return getBookmarks().contains(idOf(item));
    }

    @Override
    public Single<Set<String>> addBookmark(NewsItem item) {
        UserhubSession session = sessionRepository.getSession();
        String id = idOf(item);
        if (session == null || bookmarksUrl == null) {
            return Single.fromCallable(() -> {
                Set<String> ids = getBookmarks();
                ids.add(id);
                return save(ids);
            });
        }
        // The id goes after a slash, e.g. id 101 gives bookmarksUrl + "/101"; the ids in the
        // answer then replace the local set.
        return service.addBookmark(bearer(session), bookmarksUrl + "/" + id).map(this::saveAnswer).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Set<String>> removeBookmark(NewsItem item) {
        UserhubSession session = sessionRepository.getSession();
        String id = idOf(item);
        if (session == null || bookmarksUrl == null) {
            return Single.fromCallable(() -> {
                Set<String> ids = getBookmarks();
                ids.remove(id);
                return save(ids);
            });
        }
        return service.removeBookmark(bearer(session), bookmarksUrl + "/" + id).map(this::saveAnswer).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<NewsFeed>> getBookmarkedFeed(String urlFormat) {
        // Example: a format ending "ids=%s" with ids 101 and 205 gives "ids=101,205" or
        // "ids=205,101", since a HashSet has no order; with no ids, the %s becomes empty.
        String url = String.format(urlFormat, TextUtils.join(",", getBookmarks()));
        List<FeedStoreKey> keys = Collections.singletonList(new FeedStoreKey(KEY, url, 1));
        // The single key replaces the whole key list of the "bookmarks" source and is saved before
        // fetching, so it stays in place even if the fetch fails.
        keyRepository.save(KEY, keys);
        return feedRepository.fetch(keys);
    }

    @Override
    public void clear() {
        preferences.edit().remove(KEY).apply();
        // Only the device ids and the stored feed key are removed; the account's bookmarks are
        // untouched.
        keyRepository.clear(KEY);
    }

    private Set<String> saveAnswer(JsonObject answer) {
        Set<String> ids = new HashSet<>();
        // Reads the "bookmarks" array of the answer, taking each element as a string, so a numeric
        // id such as 101 becomes "101".
        for (JsonElement id : answer.getAsJsonArray(KEY)) {
            ids.add(id.getAsString());
        }
        return save(ids);
    }

    private Set<String> save(Set<String> ids) {
        // Copies before storing, so the caller's set and the stored set cannot change each other,
        // and returns the copy that was stored.
        Set<String> saved = new HashSet<>(ids);
        preferences.edit().putStringSet(KEY, saved).apply();
        return saved;
    }

    /** A story's id as a whole number, e.g. 101.0 gives "101"; a story without one goes by its link. */
    private static String idOf(NewsItem item) {
        return item.getId() != null ? String.valueOf(item.getId().longValue()) : item.getLink();
    }

    private static String bearer(UserhubSession session) {
        // Example: token abc gives "Bearer abc".
        return "Bearer " + session.getToken();
    }
}
