/*
 * Retrofit GET that loads a story, as a NewsFeed, from the full URL given.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DeepLinkStoryService {
    @GET
    Single<NewsFeed> getStory(@Url String url);
}
