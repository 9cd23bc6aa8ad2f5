package com.fenbevex.newsapps.model.news

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * A feed's userhub block, e.g. {"enabled": true, "license": "premium"}. Read through
 * UserhubTypeAdapter, which also accepts a feed that sends something other than an object.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Userhub @ParcelConstructor constructor(
    @SerializedName("enabled") @Expose val enabled: Boolean = false,
    @SerializedName("license") @Expose val license: String? = null
) {
    constructor() : this(false)
}
