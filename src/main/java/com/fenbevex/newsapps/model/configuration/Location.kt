/*
 * A named location from configuration; latitude and longitude are 0.0 and the name is empty when
 * their keys are absent.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Location(
    @Expose @SerializedName("latitude") val latitude: Double = 0.0,
    @Expose @SerializedName("longitude") val longitude: Double = 0.0,
    @Expose @SerializedName("name") val name: String = ""
)
