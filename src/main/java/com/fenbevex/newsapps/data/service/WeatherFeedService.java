/*
 * Fetches a WeatherFeed through Retrofit from a full URL passed in on each call.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.weather.WeatherFeed;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface WeatherFeedService {
    @GET
    Single<WeatherFeed> getWeatherFeed(@Url String url);
}
