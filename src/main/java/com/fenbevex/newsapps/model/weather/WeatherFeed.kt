package com.fenbevex.newsapps.model.weather

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The weather for one location: current conditions, hourly and daily forecasts, and, where the
 * station has them, its own forecast story and the school closings count.
 */
class WeatherFeed(
    @Expose @SerializedName("currentConditions") val currentConditions: CurrentConditions? = null,
    @Expose @SerializedName("hourlyForecast") val hourlyForecast: List<HourlyForecast>? = null,
    @Expose @SerializedName("dailyForecast") val dailyForecast: List<DailyForecast>? = null,
    @Expose @SerializedName("localProviderForecast") val localProviderForecast: LocalProviderForecast? = null,
    @Expose @SerializedName("schoolClosings") val schoolClosings: SchoolClosings? = null
)
