package com.fenbevex.newsapps.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The outcome of a no-ads check: success when the check was made, licenses the no-ads licences
 * the user holds.
 */
class NoAdsResponse {
    @Expose @SerializedName("success") var success: Boolean = false
    @Expose @SerializedName("licenses") var licenses: List<String> = ArrayList()

    fun shouldShowAds(): Boolean = !success || licenses.isEmpty()
}
