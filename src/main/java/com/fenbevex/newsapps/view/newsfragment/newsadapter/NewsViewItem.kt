/*
 * Base for news-list view items: it holds the NewsItem each card shows and offers onDestroy and
 * onLowMemory hooks that do nothing unless overridden.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import com.mikepenz.fastadapter.items.AbstractItem
import com.fenbevex.newsapps.model.news.NewsItem

abstract class NewsViewItem<Item : NewsViewItem<Item, ViewHolder>, ViewHolder : NewsViewItemViewHolder<Item>>(val item: NewsItem)
    : AbstractItem<Item, ViewHolder>() {
    open fun onDestroy() { }
    open fun onLowMemory() { }
}
