package com.fenbevex.newsapps.model.closings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A page of active closings: {"count": 2, "next": null, "previous": null, "results": [...]}.
 */
class ClosingsResponse(
    @Expose @SerializedName("count") val count: Int = 0,
    @Expose @SerializedName("next") val next: String? = null,
    @Expose @SerializedName("previous") val previous: String? = null,
    @Expose @SerializedName("results") val results: List<Closing> = ArrayList()
)
