package com.fenbevex.newsapps.model.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A push topic the station offers: {"tag": "breaking", "displayName": "Breaking News"}.
 */
class PushSegmentResponse(
    @Expose @SerializedName("tag") val tag: String = "",
    @Expose @SerializedName("displayName") val displayName: String = ""
)
