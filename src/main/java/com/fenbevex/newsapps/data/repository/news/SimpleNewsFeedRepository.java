package com.fenbevex.newsapps.data.repository.news;

import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;

import java.util.List;

/**
 * A paged feed of one source: refresh reloads page 1, get reads the pages loaded so far, next adds
 * the following page.
 */
public interface SimpleNewsFeedRepository {
    SimpleNewsFeedRepository withUrl(String url);

    Single<List<NewsFeed>> refresh();

    Single<List<NewsFeed>> get();

    Single<List<NewsFeed>> next();
}
