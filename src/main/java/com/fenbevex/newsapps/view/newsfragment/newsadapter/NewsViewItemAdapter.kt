/*
 * Holds news view items in a FastAdapter ItemAdapter, calls onDestroy on each one at teardown and
 * defines the integer type codes that items return from getType.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import com.mikepenz.fastadapter.adapters.ItemAdapter

class NewsViewItemAdapter : ItemAdapter<NewsViewItem<*, *>>() {

    /**
     * Only items currently in the adapter get onDestroy, and the list itself is not cleared.
     */
    fun teardown() {
        for (item in adapterItems) {
            item.onDestroy()
        }
    }

    /**
     * Each code must stay distinct because FastAdapter uses getType as the view type.
     */
    enum class Types(val typeCode: Int) {
        COMPACT(0),
        EMPHASIZED(1),
        RADAR(2),
        HOURLY_WEATHER(3),
        DAILY_WEATHER(4),
        TWITTER(5),
        INTERNAL_LINK(6),
        EXTERNAL_LINK(7),
        RATINGS(8),
        CLOSINGS(9),
        LIVE_VIDEO(10),
        LOAD_MORE(11),
        VIDEO(12),
        IN_APP_PURCHASE(13),
        AD(14)
    }
}
