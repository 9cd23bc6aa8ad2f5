/*
 * Gson model of the app configuration JSON. Each property maps a hyphenated JSON key through
 * @SerializedName, and @Expose marks it for serializers that honor that annotation. Nested
 * sections default to new objects, strings to empty text and video to null. Two computed
 * properties derive the radio flag and the full ad unit path from these fields.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode, copy and toString cover all twenty-two constructor
 * properties but not the two computed ones.
 */
data class Configuration(
    @Expose @SerializedName("urls") val urls: Urls = Urls(),
    @Expose @SerializedName("location") val location: Location = Location(),
    @Expose @SerializedName("google-analytics-id") val googleAnalyticsId: String = "",
    @Expose @SerializedName("rollup-google-analytics-id") val rollupGoogleAnalyticsId: String = "",
    @Expose @SerializedName("ad-unit-id") val adUnitId: String = "",
    @Expose @SerializedName("brand-name") val brandName: String = "",
    @Expose @SerializedName("call-letters") val callLetters: String = "",
    @Expose @SerializedName("insider-app-id") val insiderAppId: String = "",
    @Expose @SerializedName("ad-site-name") val adSiteName: String = "",
    @Expose @SerializedName("feature-rename") val featureRename: JsonObject = JsonObject(),
    @Expose @SerializedName("outbrain") val outbrain: Outbrain = Outbrain(),
    @Expose @SerializedName("onetrust") val oneTrust: OneTrust = OneTrust(),
    @Expose @SerializedName("app-ratings") val appRatings: AppRatings = AppRatings(),
    @Expose @SerializedName("in-app-purchase") val inAppPurchase: InAppPurchase = InAppPurchase(),
    @Expose @SerializedName("search") val search: Search = Search(),
    @Expose @SerializedName("bookmarks") val bookmarks: Bookmarks = Bookmarks(),
    @Expose @SerializedName("userhub") val userhub: Userhub = Userhub(),
    @Expose @SerializedName("default-image") val defaultImage: String = "",
    @Expose @SerializedName("video") val video: Video? = null,
    @Expose @SerializedName("ad-rule") val adRule: Int = 0,
    @Expose @SerializedName("closings") val closings: Closings = Closings(),
    @Expose @SerializedName("push") val push: Push = Push()
) {
    // True exactly when urls.listen is non-null; no other field affects it.
    val isRadio: Boolean
        get() = this.urls.listen != null

    // Joins adUnitId and the lower-cased call letters into a slash-delimited path; for example,
    // adUnitId 1234 and callLetters WXYZ yield /1234/app.wxyz/.
    val fullAdUnitId: String
        get() = "/" + this.adUnitId + "/app." + this.callLetters?.toLowerCase() + "/"
}
