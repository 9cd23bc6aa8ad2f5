package com.fenbevex.newsapps.utils

import com.fenbevex.newsapps.model.news.NewsFeed

import io.reactivex.functions.Function

/**
 * Keeps at most limit items over all pages; later items are dropped.
 */
class LoadMoreFunction(val limit: Int) : Function<List<NewsFeed>, List<NewsFeed>> {

    override fun apply(feeds: List<NewsFeed>): List<NewsFeed> {
        val outFeeds = mutableListOf<NewsFeed>()
        var left = limit
        for (feed in feeds) {
            val items = feed.newsItems.take(Math.max(left, 0))
            left -= items.size
            outFeeds.add(feed.feedWithItems(items.toMutableList()))
        }
        return outFeeds
    }
}
