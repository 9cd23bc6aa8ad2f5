package com.fenbevex.newsapps.model.weather

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * How many closings and delays are active, and where the list is.
 */
data class SchoolClosings(
    @Expose @SerializedName("count") val count: Int = 0,
    @Expose @SerializedName("url") val url: String? = null
)
