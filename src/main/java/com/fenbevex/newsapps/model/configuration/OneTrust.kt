/*
 * OneTrust configuration; app_ids, when present, holds the production id string under prodID,
 * which is empty by default.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OneTrust(
    @Expose @SerializedName("app_ids") val app_ids: AppIds? = null
) {
    class AppIds(
        @Expose @SerializedName("prodID") val prodID: String = ""
    )
}
