/*
 * Builds a photo NewsItem from a title and an image URL. itemWithImageUrl returns the item
 * directly, and withImageUrl returns the creator so that create can be called later. The private
 * constructor limits construction to these two factory methods.
 */
package com.fenbevex.newsapps.model

import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.NewsItemCreator

class PhotoNewsItemCreator
private constructor(
    private val title: String,
    private val imageUrl: String
) : NewsItemCreator {
    companion object Factory {
        fun itemWithImageUrl(
            title: String,
            imageUrl: String
        ): NewsItem {
            return withImageUrl(title, imageUrl).create()
        }

        fun withImageUrl(
            title: String,
            imageUrl: String
        ): PhotoNewsItemCreator {
            return PhotoNewsItemCreator(title, imageUrl)
        }
    }

    // imageUrl fills imageUrl and guid alike.
    override fun create(): NewsItem {
        return NewsItem(
            itemType = "photo",
            imageUrl = imageUrl,
            guid = imageUrl,
            title = title
        )
    }
}
