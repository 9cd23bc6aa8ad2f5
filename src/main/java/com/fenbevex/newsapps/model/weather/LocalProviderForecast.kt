package com.fenbevex.newsapps.model.weather

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import com.google.gson.JsonObject

/**
 * The station meteorologist's forecast story; videos maps a quality ("high_res") to a stream URL.
 */
class LocalProviderForecast(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("image") val image: String? = null,
    @Expose @SerializedName("content") val content: String? = null,
    @Expose @SerializedName("creator") val creator: String? = null,
    @Expose @SerializedName("description") val description: String? = null,
    @Expose @SerializedName("videos") val videos: JsonObject? = null
)
