/*
 * The configuration switch for bookmarks, off when the enabled key is absent.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Bookmarks(
    @Expose @SerializedName("enabled") val isEnabled: Boolean = false
)
