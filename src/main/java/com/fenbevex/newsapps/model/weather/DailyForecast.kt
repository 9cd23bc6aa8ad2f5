package com.fenbevex.newsapps.model.weather

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One day of the forecast; date is in epoch seconds, precipChance in percent.
 */
class DailyForecast(
    @Expose @SerializedName("time") val date: Long = 0L,
    @Expose @SerializedName("high") val high: Int = 0,
    @Expose @SerializedName("low") val low: Int = 0,
    @Expose @SerializedName("wx") val wx: String? = null,
    @Expose @SerializedName("icon") val icon: String? = null,
    @Expose @SerializedName("precipChance") val precipChance: Int = 0
)
