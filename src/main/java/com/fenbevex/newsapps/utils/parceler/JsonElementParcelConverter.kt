package com.fenbevex.newsapps.utils.parceler

import android.os.Parcel
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.parceler.ParcelConverter

/**
 * Parcels a Gson tree as its JSON text; null stays null.
 */
class JsonElementParcelConverter : ParcelConverter<JsonElement?> {

    override fun toParcel(input: JsonElement?, parcel: Parcel) {
        parcel.writeString(input?.toString())
    }

    override fun fromParcel(parcel: Parcel): JsonElement? {
        return parcel.readString()?.let { JsonParser.parseString(it) }
    }
}
