/*
 * Outbrain configuration: an app key, a widget id and an enable switch, empty or off when missing.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Outbrain(
    @Expose @SerializedName("appKey") val appKey: String = "",
    @Expose @SerializedName("enabled") val isEnabled: Boolean = false,
    @Expose @SerializedName("widgetId") val widgetId: String = ""
)
