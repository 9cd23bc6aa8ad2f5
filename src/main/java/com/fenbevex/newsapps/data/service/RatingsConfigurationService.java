/*
 * Retrofit GET that loads the ratings card configuration from the URL given on each call.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RatingsConfigurationService {
    @GET
    Single<CardConfiguration> getCardConfiguration(@Url String url);
}
