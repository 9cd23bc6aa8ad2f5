/*
 * Merges several NewsFeeds into one feed whose items are every feed's items concatenated in list
 * order, while all other fields come from the last feed.
 */
package com.fenbevex.newsapps.model.news

class CompositeNewsFeedCreator private constructor(private val feeds: List<NewsFeed>): NewsFeedCreator {

    companion object Factory {

        fun createCompositeNewsFeed(feeds: List<NewsFeed>): NewsFeed {
            return CompositeNewsFeedCreator(feeds).create()
        }

        fun withFeeds(feeds: List<NewsFeed>): CompositeNewsFeedCreator {
            return CompositeNewsFeedCreator(feeds)
        }
    }

    override fun create(): NewsFeed {
        val newItems =  mutableListOf<NewsItem>()
        // With an empty feed list the result is a default NewsFeed with no items.
        var lastFeed = NewsFeed()
        for (newsFeed in feeds) {
            lastFeed = newsFeed
            newItems.addAll(lastFeed.newsItems)
        }
        // Example: feed A has 2 items with next "p2" and feed B has 3 items with next "p3"; the
        // result has 5 items and next "p3".
        return lastFeed.feedWithItems(newItems)
    }
}
