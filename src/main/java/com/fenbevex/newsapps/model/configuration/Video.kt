/*
 * Video configuration that groups the autoplay, continuous play and pre-roll blocks; each block is
 * built from its own defaults when its key is missing.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Video(
    @Expose @SerializedName("autoPlay") val autoPlay: Autoplay = Autoplay(),
    @Expose @SerializedName("continuousPlay") val continuousPlay: ContinuousPlay = ContinuousPlay(),
    @Expose @SerializedName("preRoll") val preRoll: PreRoll = PreRoll()
)
