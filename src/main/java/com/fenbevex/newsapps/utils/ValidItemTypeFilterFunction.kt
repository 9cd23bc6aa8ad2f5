/*
 * Filters each feed's items down to a fixed set of card types. Every feed and the order of its
 * items are kept, even when a feed ends up empty.
 */
package com.fenbevex.newsapps.utils

import com.fenbevex.newsapps.model.news.NewsFeed

import io.reactivex.functions.Function

/**
 * Drops the items whose item_type the feed cards cannot show.
 */
class ValidItemTypeFilterFunction : Function<List<NewsFeed>, List<NewsFeed>> {

    /**
     * Matching is exact and case-sensitive, so items typed "Story" or "photo" are dropped.
     */
    private val VALID_TYPES = setOf("story", "advertisement", "video", "external-link", "internal-link",
            "wx_hourly_forecast", "wx_daily_forecast", "wx_radar", "live-video", "closings", "ratings")

    override fun apply(feeds: List<NewsFeed>): List<NewsFeed> {
        return feeds.map { feed ->
            feed.feedWithItems(feed.newsItems.filter { it.itemType in VALID_TYPES }.toMutableList())
        }.toMutableList()
    }
}
