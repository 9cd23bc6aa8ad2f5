/*
 * Push registration settings from configuration: an endpoint and a token, null when absent.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Push(
    @Expose @SerializedName("endpoint") val endpoint: String? = null,
    @Expose @SerializedName("token") val token: String? = null
)
