/*
 * User hub configuration: an app id that is empty by default, and two optional hosts, host and
 * hostV3.
 */
package com.fenbevex.newsapps.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Userhub(
    @Expose @SerializedName("appId") val appId: String = "",
    @Expose @SerializedName("host") val host: String? = null,
    @Expose @SerializedName("hostV3") val hostV3: String? = null
)
