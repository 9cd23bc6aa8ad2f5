/*
 * Pre-roll switches for live and on-demand video, false by default but declared nullable.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreRoll(
    @Expose @SerializedName("isPreRollLive") val isPreRollLive: Boolean? = false,
    @Expose @SerializedName("isPreRollVod") val isPreRollVod: Boolean? = false
)
