/*
 * Retrofit GET that loads a NoAdsResponse from the URL given on each call.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.NoAdsResponse;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NoAdsService {
    @GET
    Single<NoAdsResponse> getNoAds(@Url String url);
}
