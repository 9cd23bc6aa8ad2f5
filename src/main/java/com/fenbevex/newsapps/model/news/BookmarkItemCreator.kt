/*
 * Builds one NewsItem from a bookmark JSON object. Its "items" array becomes child NewsItems
 * through InnerBookmarkItemCreator, and this happens once in init, before create can run. create
 * then adds the object's "title" and "item_type" to that child list. The companion returns either
 * the creator or the finished item.
 */
package com.fenbevex.newsapps.model.news

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class BookmarkItemCreator private constructor(private val jsonObject: JsonObject): NewsItemCreator {

    private val ITEMS = "items"

    private var newsItems = ArrayList<NewsItem>()

    companion object Factory {
        fun withJson(jsonObject: JsonObject): BookmarkItemCreator {
            return BookmarkItemCreator(jsonObject)
        }

        fun itemFromJson(jsonObject: JsonObject): NewsItem {
            return BookmarkItemCreator(jsonObject).create()
        }
    }

    init {
        // A missing "items" key gives an empty JsonArray, so the item gets an empty child list
        // instead of failing.
        updateItemList(jsonObject.get(ITEMS)?.asJsonArray ?: JsonArray())
    }

    private fun updateItemList(innerItemsArray: JsonArray) {
        newsItems = ArrayList(innerItemsArray.count())
        for (innerJsonElement in innerItemsArray) {
            val innerItem = InnerBookmarkItemCreator.fromJson(innerJsonElement.asJsonObject)
            newsItems.add(innerItem)
        }
    }

    /**
     * Repeated calls return new NewsItems that all share the same child list.
     */
    override fun create(): NewsItem {
        return NewsItem(
            title = jsonObject.get("title").asString,
            itemType = jsonObject.get("item_type").asString,
            newsItems = newsItems
        )
    }

}
