/*
 * Closings feature configuration: a service endpoint and an on switch, empty and off by default.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Closings(
    @Expose @SerializedName("endpoint") val endpoint: String = "",
    @Expose @SerializedName("enabled") val isEnabled: Boolean = false
)
