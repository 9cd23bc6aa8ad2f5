package com.fenbevex.newsapps.model

import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.NewsItemCreator
import com.fenbevex.newsapps.model.weather.LocalProviderForecast

import java.util.Arrays

/**
 * Builds a "story" item from a local forecast. A null forecast, or null fields, yield empty
 * strings.
 */
class LocalForecastItemCreator
private constructor(private val localProviderForecast: LocalProviderForecast?) :
    NewsItemCreator {
    companion object Factory {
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
            // Only the "high_res" entry is read. Without it videoUrl stays empty and the photo
            // item is used as related media.
            if (it.has("high_res")) {
                videoUrl = it.get("high_res").asString
            }
        }

        // oldId reuses videoUrl, so it is empty when there is no video.
        val photo = NewsItem(
            type = "photo",
            photoUrl = image,
            videoUrl = videoUrl,
            headLine = title,
            oldId = videoUrl
        )

        // if there is a video use it otherwise use the image
        val relatedMedia = Arrays.asList(
            if (videoUrl.isNotEmpty()) NewsItem(
                type = "video",
                photoUrl = image,
                videoUrl = videoUrl,
                headLine = title,
                oldId = videoUrl
            ) else photo
        )
        return NewsItem(
            body = content,
            speaker = creator,
            description = desc,
            photoUrl = image,
            type = "story",
            publishedDate = -1L,
            updatedDate = -1L,
            headLine = title,
            relatedMedia = relatedMedia
        )
    }
}
