/*
 * Continuous video play settings; adCadence is 1 when the key is absent.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContinuousPlay(
    @Expose @SerializedName("adCadence") val adCadence: Int = 1
)
