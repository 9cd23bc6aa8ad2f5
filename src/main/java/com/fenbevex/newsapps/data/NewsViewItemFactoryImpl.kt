/*
 * Turns parsed news feed entries into adapter view items, choosing a card class from each entry's
 * itemType string. The with* methods change the factory's own flags and ad unit id and return the
 * same instance, so they must run before any conversion for their settings to apply.
 * toNewsViewItem maps one item. Both toNewsViewItems overloads walk the items in order, handle
 * first-card emphasis themselves for story and link types, pass everything else to toNewsViewItem,
 * and drop any null results. Weather, radar and ratings cards get repositories handed through from
 * the constructor.
 */
package com.fenbevex.newsapps.data

import android.graphics.Color
import com.fenbevex.newsapps.RatingsCardManager
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository
import com.fenbevex.newsapps.data.repository.ReadStoriesRepository
import com.fenbevex.newsapps.data.repository.weather.LocationRepository
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.AdItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.ClosingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.CompactStoryItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.DailyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.EmphasizedStoryItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.HourlyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.LiveVideoItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RadarItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RatingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem

/**
 * With the constructor defaults all three layout flags are off, so without any with* calls every
 * story or link item becomes a CompactStoryItem unless its style is breaking.
 */
class NewsViewItemFactoryImpl(
    val configuration: Configuration,
    private var emphasized: Boolean = false,
    private var emphasizedFirstCard: Boolean = false,
    private var compact: Boolean = false,
    val weatherRepository: WeatherFeedRepository,
    val adStateManager: IAdStateManager,
    val ratingsCardManager: RatingsCardManager,
    val cardConfigRepository: CardConfigurationRepository,
    val readStoriesRepository: ReadStoriesRepository,
    val simpleWeatherRepository: SimpleWeatherRepository,
    val locationRepository: LocationRepository,
    val analyticsService: AnalyticsService
) : NewsViewItemFactory {

    /**
     * Each of these keeps its initial value when the matching configuration entry is null, because
     * init only assigns non-null values.
     */
    var defaultImageUrl: String = ""
    var fullAdUnitId: String = ""
    var contentUrl: String = ""

    /**
     * Runs once at construction, so a later withAdUnitID call replaces the configured ad unit id
     * for every advertisement built afterwards.
     */
    init {
        configuration.defaultImage?.let {
            defaultImageUrl = it
        }
        configuration.fullAdUnitId?.let {
            fullAdUnitId = it
        }
        configuration.urls.baseUrl?.let {
            contentUrl = it
        }
    }

    /**
     * The id is stored on the shared instance rather than per call, so it applies to every later
     * AdItem, including those built by later toNewsViewItems calls.
     */
    override fun withAdUnitID(adUnitId: String): NewsViewItemFactory {
        fullAdUnitId = adUnitId
        return this
    }

    /**
     * Only the two toNewsViewItems overloads read this flag. A direct toNewsViewItem call ignores
     * it.
     */
    override fun withFirstCardEmphasized(firstEmphasized: Boolean): NewsViewItemFactory {
        emphasizedFirstCard = firstEmphasized
        return this
    }

    /**
     * When true, every story, external-link and internal-link item becomes an EmphasizedStoryItem
     * whatever its style.
     */
    override fun withEmphasizedCards(emphasizedCards: Boolean): NewsViewItemFactory {
        emphasized = emphasizedCards
        return this
    }

    override fun withCompactCards(compactCards: Boolean): NewsViewItemFactory {
        compact = compactCards
        return this
    }

    /**
     * itemType must match exactly and case-sensitively, but style is compared ignoring case. For
     * example, itemType "story" with style "Breaking" and emphasized false gives an
     * EmphasizedStoryItem. An unknown itemType, or "Story" with a capital letter, gives null,
     * which both list builders skip.
     */
    override fun toNewsViewItem(item: NewsItem): NewsViewItem<*, *>? {
        // Breaking items are emphasized even when the emphasized flag is off.
        val isBreaking = item.style.equals("breaking", ignoreCase = true)
        return when (item.itemType) {
            "story" -> {
                // The story, external-link and internal-link branches apply the same rule: compact
                // card unless emphasized or breaking.
                if (!emphasized && !isBreaking) {
                    compact.let { iscompact ->
                        if (iscompact)
                            return CompactStoryItem(defaultImageUrl, Color.BLACK, item)
                    }
                    return CompactStoryItem(defaultImageUrl, Color.BLACK, item)
                } else {
                    return EmphasizedStoryItem(defaultImageUrl, Color.BLACK, item)
                }
            }
            "advertisement" -> AdItem(item, contentUrl, fullAdUnitId)
            "video" -> VideoStoryItem(item)
            "external-link" -> {
                if (!emphasized && !isBreaking) {
                    compact.let { iscompact ->
                        if (iscompact)
                            return CompactStoryItem(defaultImageUrl, Color.BLACK, item)
                    }
                    return CompactStoryItem(defaultImageUrl, Color.BLACK, item)
                } else {
                    return EmphasizedStoryItem(defaultImageUrl, Color.BLACK, item)
                }
            }
            "internal-link" -> {
                if (!emphasized && !isBreaking) {
                    compact.let { iscompact ->
                        if (iscompact)
                            return CompactStoryItem(defaultImageUrl, Color.BLACK, item)
                    }
                    return CompactStoryItem(defaultImageUrl, Color.BLACK, item)
                } else {
                    return EmphasizedStoryItem(defaultImageUrl, Color.BLACK, item)
                }
            }
            "wx_hourly_forecast" -> HourlyWeatherWithHeaderItem(item, simpleWeatherRepository)
            "wx_daily_forecast" -> DailyWeatherWithHeaderItem(item, simpleWeatherRepository)
            "wx_radar" -> RadarItem(item, locationRepository)
            "live-video" -> LiveVideoItem(item)
            "closings" -> ClosingsItem(item)
            "ratings" -> RatingsItem(
                item,
                configuration.brandName,
                ratingsCardManager,
                cardConfigRepository,
                analyticsService
            )
            else -> {
                // Null rather than an exception, so an unrecognised entry simply does not appear
                // in the built list.
                null
            }
        }
    }

    /**
     * In this overload, emphasis is tied to position 0 of the feed. For example, with
     * emphasizedFirstCard true and the feed [advertisement, story], the advertisement sits at
     * index 0 and the story at index 1 goes through toNewsViewItem, so no card gets the first-card
     * emphasis.
     */
    override fun toNewsViewItems(feed: NewsFeed): List<NewsViewItem<*, *>> {
        val newsViewItems: MutableList<NewsViewItem<*, *>> = ArrayList()
        for (i in feed.newsItems.indices) {
            val item = feed.newsItems[i]
            when (item.itemType) {
                "story" -> {
                    // This creates an EmphasizedStoryItem directly, so the first item is
                    // emphasized even when the emphasized flag is false and the style is not
                    // breaking.
                    if (emphasizedFirstCard && i == 0) {
                        newsViewItems.add(
                            EmphasizedStoryItem(
                                defaultImageUrl,
                                Color.BLACK,
                                item
                            )
                        )
                    } else {
                        // Any later story gets its card type from the emphasized flag and the
                        // breaking style.
                        toNewsViewItem(item)?.let { newsViewItem ->
                            newsViewItems.add(newsViewItem)
                        }
                    }
                }
                "external-link" -> {
                    if (emphasizedFirstCard && i == 0) {
                        newsViewItems.add(
                            EmphasizedStoryItem(
                                defaultImageUrl,
                                Color.BLACK,
                                item
                            )
                        )
                    } else {
                        toNewsViewItem(item)?.let { newsViewItem ->
                            newsViewItems.add(newsViewItem)
                        }
                    }
                }
                "internal-link" -> {
                    if (emphasizedFirstCard && i == 0) {
                        newsViewItems.add(
                            EmphasizedStoryItem(
                                defaultImageUrl,
                                Color.BLACK,
                                item
                            )
                        )
                    } else {
                        toNewsViewItem(item)?.let { newsViewItem ->
                            newsViewItems.add(newsViewItem)
                        }
                    }
                }
                else -> toNewsViewItem(item)?.let { newsViewItem ->
                    newsViewItems.add(newsViewItem)
                }
            }
        }


        // The output keeps feed order, and it has fewer entries than the feed when some items map
        // to null.
        return newsViewItems
    }


    /**
     * Here emphasis goes to the first story or link item across all feeds combined, wherever it
     * sits. For example, feeds [[advertisement, story A], [story B]] emphasize story A, and story
     * B goes through toNewsViewItem.
     */
    override fun toNewsViewItems(feeds: List<NewsFeed>): List<NewsViewItem<*, *>> {
        val newsViewItems: MutableList<NewsViewItem<*, *>> = ArrayList()
        // This flag is shared across every feed and never reset, so at most one first-card
        // emphasis is added per call.
        var firstCardNotEmphasized = true
        for (feed in feeds) {
            for (i in feed.newsItems.indices) {
                val item = feed.newsItems[i]
                when (item.itemType) {
                    "story" -> {
                        if (emphasizedFirstCard && firstCardNotEmphasized) {
                            newsViewItems.add(
                                EmphasizedStoryItem(
                                    defaultImageUrl,
                                    Color.BLACK,
                                    item
                                )
                            )
                            // Clearing the flag here stops later feeds from getting their own
                            // emphasized first card.
                            firstCardNotEmphasized = false
                        } else {
                            toNewsViewItem(item)?.let { newsViewItem ->
                                newsViewItems.add(newsViewItem)
                            }
                        }
                    }
                    "external-link" -> {
                        if (emphasizedFirstCard && firstCardNotEmphasized) {
                            newsViewItems.add(
                                EmphasizedStoryItem(
                                    defaultImageUrl,
                                    Color.BLACK,
                                    item
                                )
                            )
                            // Same one-time clear as for stories, so whichever story-like type
                            // comes first takes the emphasis.
                            firstCardNotEmphasized = false
                        } else {
                            toNewsViewItem(item)?.let { newsViewItem ->
                                newsViewItems.add(newsViewItem)
                            }
                        }
                    }
                    "internal-link" -> {
                        if (emphasizedFirstCard && firstCardNotEmphasized) {
                            newsViewItems.add(
                                EmphasizedStoryItem(
                                    defaultImageUrl,
                                    Color.BLACK,
                                    item
                                )
                            )
                            // Same one-time clear for internal links.
                            firstCardNotEmphasized = false
                        } else {
                            toNewsViewItem(item)?.let { newsViewItem ->
                                newsViewItems.add(newsViewItem)
                            }
                        }
                    }
                    else -> toNewsViewItem(item)?.let { newsViewItem ->
                        newsViewItems.add(newsViewItem)
                    }
                }
            }
        }
        // The result is a single flat list, with feeds in the given order and each feed's items in
        // their own order.
        return newsViewItems
    }
}
