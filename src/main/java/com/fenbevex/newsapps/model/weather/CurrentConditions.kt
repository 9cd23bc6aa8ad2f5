package com.fenbevex.newsapps.model.weather

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Temperatures in degrees Fahrenheit; wx is the conditions text and icon an image URL.
 */
class CurrentConditions(
    @Expose @SerializedName("temp") val temp: Int = 0,
    @Expose @SerializedName("apparentTemp") val apparentTemp: Int = 0,
    @Expose @SerializedName("wx") val wx: String? = null,
    @Expose @SerializedName("icon") val icon: String? = null
)
