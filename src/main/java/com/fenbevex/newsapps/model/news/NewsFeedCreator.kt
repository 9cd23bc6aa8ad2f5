/*
 * A factory interface whose create() returns a NewsFeed.
 */
package com.fenbevex.newsapps.model.news

interface NewsFeedCreator {
    fun create(): NewsFeed
}
