/*
 * Stores a JSON object in a parcel as its JSON text and parses that text back. A null object is
 * written and read back as a null string.
 */
package com.fenbevex.newsapps.utils.parceler

import android.os.Parcel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.parceler.ParcelConverter

/**
 * Parcels a JSON object as its text; null stays null.
 */
class JsonObjectParcelConverter : ParcelConverter<JsonObject?> {

    override fun toParcel(input: JsonObject?, parcel: Parcel) {
        parcel.writeString(input?.toString())
    }

    override fun fromParcel(parcel: Parcel): JsonObject? {
        // Text that parses to something other than an object makes asJsonObject throw.
        return parcel.readString()?.let { JsonParser.parseString(it).asJsonObject }
    }
}
