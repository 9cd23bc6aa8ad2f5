/*
 * Search configuration: a service URL, an enable switch and an optional scope list, null or off by
 * default.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Search(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("enabled") val isEnabled: Boolean = false,
    @Expose @SerializedName("scopes") val scopes: List<String>? = null
)
