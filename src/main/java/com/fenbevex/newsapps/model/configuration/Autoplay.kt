package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * enabled turns the autoplay feature on; offWifi is the starting choice for playing off Wi-Fi.
 */
class Autoplay(
    @Expose @SerializedName("enabled") val isEnabled: Boolean = false,
    @Expose @SerializedName("offWifi") val isOffWifi: Boolean = false
)
