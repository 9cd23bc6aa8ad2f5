/*
 * Declares the location choice and the weather reads; fetch and get each answer the location
 * together with its forecast as one kotlin Pair.
 */
package com.fenbevex.newsapps.data.repository.weather;

import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;

import io.reactivex.Single;

import kotlin.Pair;

public interface SimpleWeatherRepository {
    WeatherLocation getLocation();

    void setUsingCurrentLocation(boolean usingCurrentLocation);

    boolean isUsingCurrentLocation();

    Single<Pair<WeatherLocation, WeatherFeed>> fetch();

    Single<Pair<WeatherLocation, WeatherFeed>> get();
}
