/*
 * Maps one child JSON object of a bookmark to a leaf NewsItem by reading "title", "link",
 * "image_url" and "item_type" as strings.
 */
package com.fenbevex.newsapps.model.news

import com.google.gson.JsonObject

class InnerBookmarkItemCreator private constructor(private val jsonObject: JsonObject): NewsItemCreator {

    companion object Factory {
        fun withJson(jsonObject: JsonObject): InnerBookmarkItemCreator {
            return InnerBookmarkItemCreator(jsonObject)
        }

        fun fromJson(jsonObject: JsonObject): NewsItem {
            return InnerBookmarkItemCreator(jsonObject).create()
        }
    }

    /**
     * Each call reads the JSON again, and a missing key makes get return null, so asString throws
     * rather than yielding an empty field.
     */
    override fun create(): NewsItem {
        return NewsItem(
            title = jsonObject.get("title").asString,
            link = jsonObject.get("link").asString,
            imageUrl = jsonObject.get("image_url").asString,
            itemType = jsonObject.get("item_type").asString
        )
    }

}
