package com.fenbevex.newsapps.model.news

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * How many items a "feed" item's screen may show, e.g. {"count": 60}.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Limit @ParcelConstructor constructor(
    @SerializedName("count") @Expose val count: Int = 0
) {
    constructor() : this(0)
}
