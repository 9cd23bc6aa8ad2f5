/*
 * Strips advertisement items from news feeds when the ad state manager's cached setting says ads
 * should not show; otherwise a copied list of the same feeds is returned. Each feed is rebuilt
 * with feedWithItems rather than edited in place.
 */
package com.fenbevex.newsapps.utils

import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.news.NewsFeed

import io.reactivex.functions.Function

class RemoveAdsFunction (val adStateManager: IAdStateManager) : Function<List<NewsFeed>, List<NewsFeed>> {

    private fun showAds(): Boolean {
        return adStateManager.cachedShouldShowAds()
    }

    override fun apply(feeds: List<NewsFeed>): List<NewsFeed> {
        val outFeeds = feeds.toMutableList()

        //Remove ads if they aren't turned on globally
        if (!showAds()) {
            outFeeds.clear()
            for (feed in feeds) {
                // Items with a null itemType are dropped too, not only advertisements.
                val itemsWithoutAds = feed.newsItems.filter { item ->
                    (item.itemType != null && item.itemType?.equals("advertisement", ignoreCase = true) == false)
                }
                outFeeds.add(feed.feedWithItems(itemsWithoutAds.toMutableList()))
            }

        }

        return outFeeds
    }
}
