package com.fenbevex.newsapps.model.closings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One active closing or delay: the organization and its status.
 */
class Closing(
    @Expose @SerializedName("organization") val organization: Organization = Organization(),
    @Expose @SerializedName("status") val status: Status? = null
)
