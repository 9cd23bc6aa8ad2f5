/*
 * Two interstitial counts from configuration, articleCount and openCount; both can be changed and
 * are zero when absent.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InAppInterstitial(
    @Expose @SerializedName("articleCount") var articleCount: Int = 0,
    @Expose @SerializedName("openCount") var openCount: Int = 0
)
