/*
 * Retrofit GET that loads one NewsFeed from the URL given on each call.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NewsFeedService {
    @GET
    Single<NewsFeed> getNewsFeed(@Url String url);
}
