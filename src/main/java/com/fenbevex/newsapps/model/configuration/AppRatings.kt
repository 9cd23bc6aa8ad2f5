/*
 * App ratings configuration read from JSON; when a key is missing, email is empty and
 * propertyFeedUrl is null.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppRatings(
    @Expose @SerializedName("email") val email: String = "",
    @Expose @SerializedName("propertyFeedUrl") val propertyFeedUrl: String? = null
)
