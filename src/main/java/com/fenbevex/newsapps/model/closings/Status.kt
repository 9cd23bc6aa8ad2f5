/*
 * A closing status read from JSON; title is null when the key is absent.
 */
package com.fenbevex.newsapps.model.closings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Status(
    @Expose @SerializedName("title") val title: String? = null
)
