package com.fenbevex.newsapps.model.closings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A page of organizations, in the same form as ClosingsResponse.
 */
class OrganizationResponse(
    @Expose @SerializedName("count") val count: Int = 0,
    @Expose @SerializedName("next") val next: String? = null,
    @Expose @SerializedName("previous") val previous: String? = null,
    @Expose @SerializedName("results") val results: List<Organization> = ArrayList()
)
