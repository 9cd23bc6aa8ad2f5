/*
 * Builds a NewsFeed from a SchoolClosings value, as a single item made by
 * SchoolClosingsItemCreator. The constructor is private, so instances come only from the
 * companion. Callers either keep the creator from withClosings and call create() later, or get the
 * finished feed in one step from createClosingsFeed.
 */
package com.fenbevex.newsapps.model.closings

import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsFeedCreator
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.SchoolClosingsItemCreator
import com.fenbevex.newsapps.model.weather.SchoolClosings

class ClosingsFeedCreator
//Adheres to Factory pattern
private constructor(private val closings: SchoolClosings) : NewsFeedCreator {

    companion object Factory {

        //*** BEGIN FACTORY METHODS ***

        fun withClosings(closings: SchoolClosings): ClosingsFeedCreator {
            return ClosingsFeedCreator(closings)
        }

        /**
         * Same as withClosings(closings).create().
         */
        fun createClosingsFeed(closings: SchoolClosings): NewsFeed {
            return ClosingsFeedCreator(closings).create()
        }

        //*** END FACTORY METHODS ***
    }

    override fun create(): NewsFeed {
        val items = mutableListOf<NewsItem>()

        if (closings != null) {
            items.add(SchoolClosingsItemCreator.itemFromClosings(closings))
        }

        return NewsFeed().feedWithItems(items)
    }
}
