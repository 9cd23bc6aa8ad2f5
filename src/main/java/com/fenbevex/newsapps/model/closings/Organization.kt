package com.fenbevex.newsapps.model.closings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A school or business that can announce closings. Equal by content, as sets of saved
 * organizations rely on it.
 */
data class Organization(
    @Expose @SerializedName("uuid") val uuid: String? = null,
    @Expose @SerializedName("name") val name: String = ""
)
