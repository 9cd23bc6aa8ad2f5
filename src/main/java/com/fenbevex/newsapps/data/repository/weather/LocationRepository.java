package com.fenbevex.newsapps.data.repository.weather;

import com.fenbevex.newsapps.model.weather.WeatherLocation;

/**
 * The location the weather is shown for: the station's own, or the device's latest when the user
 * chose the current location.
 */
public interface LocationRepository {
    WeatherLocation latestLocation();

    void setLatestLocation(WeatherLocation location);

    boolean usingCurrentLocation();

    void setUsingCurrentLocation(boolean usingCurrentLocation);
}
