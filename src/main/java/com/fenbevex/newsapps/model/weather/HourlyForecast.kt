package com.fenbevex.newsapps.model.weather

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One hour of the forecast; time is in epoch seconds, precipChance in percent.
 */
class HourlyForecast(
    @Expose @SerializedName("time") val time: Long = 0L,
    @Expose @SerializedName("temp") val temp: Int = 0,
    @Expose @SerializedName("wx") val wx: String? = null,
    @Expose @SerializedName("icon") val icon: String? = null,
    @Expose @SerializedName("precipChance") val precipChance: Int = 0
)
