package com.fenbevex.newsapps.model.weather

import com.wsi.mapsdk.utils.WLatLng

/**
 * A place the weather is shown for; zipCode is null where none is known (e.g. the station's
 * default location).
 */
class WeatherLocation(
    val locationTitle: String,
    val zipCode: String?,
    val coordinates: WLatLng,
    val isCurrentLocation: Boolean
) {
    val displayName: String
        get() = locationTitle

    val latLng: WLatLng
        get() = coordinates
}
