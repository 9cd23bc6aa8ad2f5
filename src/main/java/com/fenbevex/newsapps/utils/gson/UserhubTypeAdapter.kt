package com.fenbevex.newsapps.utils.gson

import com.fenbevex.newsapps.model.news.Userhub
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads a feed's "userhub" value. Feeds send an object, but some send false, null or a string
 * instead; anything that is not an object gives the default Userhub.
 */
class UserhubTypeAdapter : TypeAdapter<Userhub>() {

    private val gson = Gson()

    override fun write(out: JsonWriter, value: Userhub?) {
        if (value == null) {
            out.nullValue()
        } else {
            gson.toJson(gson.toJsonTree(value), out)
        }
    }

    override fun read(input: JsonReader): Userhub {
        val element = JsonParser.parseReader(input)
        return if (element.isJsonObject) gson.fromJson(element, Userhub::class.java) else Userhub()
    }
}
