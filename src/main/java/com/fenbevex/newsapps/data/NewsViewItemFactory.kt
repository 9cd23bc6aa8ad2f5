/*
 * Configures card output through chainable with* calls, then turns one item, one feed or a list of
 * feeds into adapter cards.
 */
package com.fenbevex.newsapps.data

import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem

/**
 * Turns feed items into adapter cards.
 */
interface NewsViewItemFactory {
    fun withAdUnitID(adUnitId: String): NewsViewItemFactory
    fun withFirstCardEmphasized(firstEmphasized: Boolean): NewsViewItemFactory
    fun withEmphasizedCards(emphasizedCards: Boolean): NewsViewItemFactory
    fun withCompactCards(compactCards: Boolean): NewsViewItemFactory
    /**
     * A null answer means the item yields no card; the list forms never answer null.
     */
    fun toNewsViewItem(item: NewsItem): NewsViewItem<*, *>?
    fun toNewsViewItems(feed: NewsFeed): List<NewsViewItem<*, *>>
    fun toNewsViewItems(feeds: List<NewsFeed>): List<NewsViewItem<*, *>>
}
