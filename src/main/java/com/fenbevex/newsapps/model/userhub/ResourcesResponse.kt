package com.fenbevex.newsapps.model.userhub

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The resources (licences) a user holds, e.g. {"resources": [{"name": "wftx-no-ads"}]}.
 */
class ResourcesResponse(
    @Expose @SerializedName("resources") val resources: List<Resource>? = null
) {
    class Resource(
        @Expose @SerializedName("name") val name: String = ""
    )
}
