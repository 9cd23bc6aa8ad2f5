/*
 * Each read pairs the wrapped repository's read with a closings read under one URL key: fetch
 * makes the store load the closings anew, while get and next let it answer from its held copy.
 * clear empties both the wrapped repository's pages and the closings entry.
 */
package com.fenbevex.newsapps.data.repository.news;

import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsFeedCreator;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.weather.SchoolClosings;
import com.nytimes.android.external.store3.base.impl.Store;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a closings card, as a feed of its own, in front of the feeds of the wrapped repository
 * while any closings are active. Closings that fail to load leave the feeds as they are.
 */
public class ClosingsDecorator3 implements NewsFeedRepository {
    private final String closingsUrl;
    private final Store<ClosingsResponse, URLKey> closingsStore;
    private final NewsFeedRepository repository;

    public ClosingsDecorator3(String closingsUrl, Store<ClosingsResponse, URLKey> closingsStore, NewsFeedRepository repository) {
        this.closingsUrl = closingsUrl;
        this.closingsStore = closingsStore;
        this.repository = repository;
    }

    @Override
    public Single<List<NewsFeed>> get(List<FeedStoreKey> tags) {
        return withClosings(repository.get(tags), closingsStore.get(new URLKey(closingsUrl)));
    }

    @Override
    public Single<List<NewsFeed>> fetch(List<FeedStoreKey> tags) {
        return withClosings(repository.fetch(tags), closingsStore.fetch(new URLKey(closingsUrl)));
    }

    @Override
    public Single<List<NewsFeed>> next(List<FeedStoreKey> tags) {
        return withClosings(repository.next(tags), closingsStore.get(new URLKey(closingsUrl)));
    }

    @Override
    public void clear(List<FeedStoreKey> tags) {
        repository.clear(tags);
        closingsStore.clear(new URLKey(closingsUrl));
    }

    private Single<List<NewsFeed>> withClosings(Single<List<NewsFeed>> feeds, Single<ClosingsResponse> closings) {
        // flatMap reads the closings only after the feeds arrive; onErrorReturnItem guards just
        // the closings read, so a failed feed read still fails the whole result.
        return feeds.flatMap(list -> closings.map(response -> {
            // A copy, so inserting the card leaves the wrapped repository's list unchanged.
            List<NewsFeed> result = new ArrayList<>(list);
            int count = response.getCount();
            // Example: count 3 over two feeds gives three feeds with the closings feed at index 0;
            // count 0 gives a copy of the two feeds.
            if (count > 0) {
                result.add(0, ClosingsFeedCreator.Factory.createClosingsFeed(new SchoolClosings(count, closingsUrl)));
            }
            return result;
        }).onErrorReturnItem(list));
    }
}
