package com.fenbevex.newsapps.utils

import com.fenbevex.newsapps.RatingsCardManager
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem

import io.reactivex.functions.Function

/**
 * Puts the rate-the-app card into the first page of stories (after the closings feed, when there
 * is one) while the ratings card manager says it is due. Counterpart of RemoveAdsFunction.
 */
class ShowRatingsCardFunction(val ratingsCardManager: RatingsCardManager) : Function<List<NewsFeed>, List<NewsFeed>> {

    private val RATINGS_POSITION = 4

    override fun apply(feeds: List<NewsFeed>): List<NewsFeed> {
        val outFeeds = feeds.toMutableList()
        val firstFeed = feeds.firstOrNull { feed -> feed.newsItems.none { it.itemType == "closings" } }
        if (firstFeed != null && ratingsCardManager.shouldShowRatingsCard()
                && firstFeed.newsItems.none { it.itemType == "ratings" }) {
            val items = firstFeed.newsItems.toMutableList()
            items.add(Math.min(RATINGS_POSITION, items.size), NewsItem(itemType = "ratings", title = "Ratings"))
            outFeeds[feeds.indexOf(firstFeed)] = firstFeed.feedWithItems(items)
        }
        return outFeeds
    }
}
