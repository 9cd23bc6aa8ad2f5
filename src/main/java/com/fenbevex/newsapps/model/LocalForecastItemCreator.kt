/*
 * Turns a local provider forecast, which may be null, into a story NewsItem whose title, image,
 * content, creator and description each fall back to an empty string. The story always carries
 * exactly one related media item: a video item when the forecast's videos object has a high_res
 * entry, otherwise a photo item built from the image.
 */
package com.fenbevex.newsapps.model

import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.NewsItemCreator
import com.fenbevex.newsapps.model.weather.LocalProviderForecast

import java.util.Arrays

class LocalForecastItemCreator
private constructor(private val localProviderForecast: LocalProviderForecast?) :
    NewsItemCreator {
    companion object Factory {
        /**
         * Builds a one-off creator and returns its item; with the constructor private, this is the
         * only way in from outside the class.
         */
        fun itemFromLocalForecast(localProviderForecast: LocalProviderForecast?): NewsItem {
            return LocalForecastItemCreator(localProviderForecast).create()
        }
    }

    override fun create(): NewsItem {
        val title = localProviderForecast?.title ?: ""
        val image = localProviderForecast?.image ?: ""
        val content = localProviderForecast?.content ?: ""
        val creator = localProviderForecast?.creator ?: ""
        val desc = localProviderForecast?.description ?: ""
        var videoUrl = ""
        localProviderForecast?.videos?.let {
            // Only the high_res key is read, and its value is taken as a string; without that key,
            // videoUrl stays empty and the photo item is used.
            if (it.has("high_res")) {
                videoUrl = it.get("high_res").asString
            }
        }

        // guid reuses videoUrl, so it is empty when there is no video.
        val photo = NewsItem(
            itemType = "photo",
            imageUrl = image,
            streamUrl = videoUrl,
            title = title,
            guid = videoUrl
        )

        // if there is a video use it otherwise use the image
        val relatedMedia = Arrays.asList(
            if (videoUrl.isNotEmpty()) NewsItem(
                itemType = "video",
                imageUrl = image,
                streamUrl = videoUrl,
                title = title,
                guid = videoUrl
            ) else photo
        )
        // The publish and update dates are fixed at -1L rather than taken from the forecast.
        return NewsItem(
            body = content,
            byline = creator,
            description = desc,
            imageUrl = image,
            itemType = "story",
            publishDate = -1L,
            updateDate = -1L,
            title = title,
            newsItems = relatedMedia
        )
    }
}
