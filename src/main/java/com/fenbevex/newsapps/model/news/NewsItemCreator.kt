/*
 * A factory interface whose create() returns a NewsItem.
 */
package com.fenbevex.newsapps.model.news

interface NewsItemCreator {
    fun create(): NewsItem
}
