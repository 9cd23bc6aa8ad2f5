/*
 * Retrofit GET that loads the app Configuration from the URL given on each call.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.configuration.Configuration;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RemoteConfigurationService {
    @GET
    Single<Configuration> getConfiguration(@Url String url);
}
