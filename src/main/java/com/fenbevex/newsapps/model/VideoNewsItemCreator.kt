/*
 * Builds a video NewsItem from a title, stream URL, page link and image URL, either at once
 * through itemWithStreamUrl or later through the creator returned by creator.
 */
package com.fenbevex.newsapps.model

import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.NewsItemCreator

class VideoNewsItemCreator
private constructor(
    private val title: String, private val streamUrl: String,
    private val link: String,
    private val imageUrl: String
) : NewsItemCreator {

    companion object Factory {
        fun itemWithStreamUrl(
            title: String, streamUrl: String,
            imageUrl: String,
            link: String
        ): NewsItem {
            // itemWithStreamUrl takes imageUrl before link, but creator takes link before
            // imageUrl, so the two are swapped here; any new parameter must be placed consistently
            // in both orders.
            return creator(title, streamUrl, link, imageUrl).create()
        }

        fun creator(
            title: String, streamUrl: String,
            link: String,
            imageUrl: String
        ): VideoNewsItemCreator {
            return VideoNewsItemCreator(title, streamUrl, link, imageUrl)
        }
    }

    override fun create(): NewsItem {
        // guid is the link, not the stream.
        return NewsItem(
            itemType = "video",
            title = title,
            streamUrl = streamUrl,
            imageUrl = imageUrl,
            guid = link
        )
    }
}
