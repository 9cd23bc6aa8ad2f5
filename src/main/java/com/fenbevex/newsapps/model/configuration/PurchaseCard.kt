/*
 * Purchase card settings: an optional title and button text, two counts (appOpens and readCount)
 * and an enable switch, zero or off by default.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PurchaseCard(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("buttonText") val buttonText: String? = null,
    @Expose @SerializedName("appOpens") val appOpens: Int = 0,
    @Expose @SerializedName("readCount") val readCount: Int = 0,
    @Expose @SerializedName("enabled") val isEnabled: Boolean = false
)
