/*
 * Builds the address of a VAST video ad request to the Google Ad Manager ad server for one news
 * item. It combines fixed player settings with the item's category, its page links and a
 * time-based value.
 */
package com.fenbevex.newsapps.utils

import android.content.Context
import android.net.Uri
import com.fenbevex.newsapps.model.news.NewsItem

/**
 * Builds the video ad request (a Google Ad Manager VAST tag) for a video item.
 */
object AdTagUrlFactory {

    fun getADTagForItem(context: Context?, item: NewsItem, adCadence: Int, adUnit: String, baseUrl: String): String {
        // The category becomes the tail of the ad unit path: "Local News" gives "local_news", and
        // a null category adds nothing, so iu is the bare adUnit.
        val category = (item.category ?: "").replace(" ", "_").lowercase()
        // description_url falls back to baseUrl when the item has no link. The correlator is the
        // current time in milliseconds, so it changes from call to call.
        return Uri.parse("https://pubads.g.doubleclick.net/gampad/ads").buildUpon()
            .appendQueryParameter("sz", "640x480")
            .appendQueryParameter("iu", adUnit + category)
            .appendQueryParameter("impl", "s")
            .appendQueryParameter("gdfp_req", "1")
            .appendQueryParameter("env", "vp")
            .appendQueryParameter("output", "vast")
            .appendQueryParameter("unviewed_position_start", "1")
            .appendQueryParameter("url", baseUrl)
            .appendQueryParameter("description_url", item.link ?: baseUrl)
            .appendQueryParameter("correlator", System.currentTimeMillis().toString())
            .build()
            .toString()
    }
}
