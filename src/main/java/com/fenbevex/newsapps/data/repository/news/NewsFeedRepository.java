package com.fenbevex.newsapps.data.repository.news;

import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;

import java.util.List;

/**
 * Loads the feed pages named by the keys, one NewsFeed per key, in key order.
 */
public interface NewsFeedRepository {
    Single<List<NewsFeed>> get(List<FeedStoreKey> tags);

    Single<List<NewsFeed>> fetch(List<FeedStoreKey> tags);

    Single<List<NewsFeed>> next(List<FeedStoreKey> tags);

    void clear(List<FeedStoreKey> tags);
}
