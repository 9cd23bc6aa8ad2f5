/*
 * Starts the activities and the share sheet for news items, passing the source string so that the
 * article or video screen knows which feed it belongs to. openItem dispatches on the item type and
 * ignores other types and null items.
 */
package com.fenbevex.newsapps.view.newsfragment

import android.content.Context
import android.content.Intent

import com.google.android.gms.maps.model.LatLng
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.article.ArticleListActivity2
import com.fenbevex.newsapps.view.radar.WSIRadarActivity
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity

class DefaultNavigator(val source: String, val analyticsService: AnalyticsService) {

    /**
     * Builds a plain-text ACTION_SEND intent. The subject is set only when a title exists, and the
     * text is always set, because contentStringForTitleAndLink never returns null.
     */
    private fun shareIntentForItem(item: NewsItem): Intent {
        val intent = Intent()
        intent.type = "text/plain"
        intent.action = Intent.ACTION_SEND
        item.title?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }

        val content = contentStringForTitleAndLink(item.title, item.link)
        content?.let { intent.putExtra(Intent.EXTRA_TEXT, content) }

        return intent
    }

    /**
     * Adds " - " only when both parts are present: ("A", "u") gives "A - u", (null, "u") gives
     * "u", ("A", null) gives "A", and (null, null) gives an empty string.
     */
    private fun contentStringForTitleAndLink(titleParam: String?, link: String?): String? {
        var title = if (titleParam == null) "" else titleParam
        if (link != null) {
            if (title.isNotEmpty()) {
                title += " - "
            }
            title += link
        }
        return title
    }

    fun shareItem(context: Context, newsItem: NewsItem?) {
        // A null item opens no chooser.
        newsItem?.let {
            context.startActivity(
                    Intent.createChooser(shareIntentForItem(it), "Share story with..")
            )
        }
    }

    fun openItem(context: Context, newsItem: NewsItem?) {
        when(newsItem?.itemType) {
            "story" -> openStory(context, newsItem)
            "video" -> openVideo(context, newsItem)
            "link" -> openLink(context, newsItem)
            "tweet" -> openTweet(context, newsItem)
        }
    }

    fun openVideo(context: Context, item: NewsItem?) {
        // A missing title is passed to the playback screen as an empty string.
        context.startActivity(
                ContinuousVideoPlaybackActivity.playVideosFromSourceAtPosition(context, source, item?.title ?: "")
        )
    }

    fun openStory(context: Context, item: NewsItem?) {
        // A missing id is passed as -1.0.
        context.startActivity(ArticleListActivity2.articleActivityForArticleSource(context, source, item?.title, item?.id ?: -1.0))
    }

    fun openRadar(context: Context, latLng: LatLng) {
        // The coordinates are sent as the double extras "lat" and "lon".
        context.startActivity(Intent(context, WSIRadarActivity::class.java).apply {
            putExtra("lat", latLng.latitude)
            putExtra("lon", latLng.longitude)
        })
    }

    fun openLink(context: Context, item: NewsItem?) {
    }

    fun openTweet(context: Context, item: NewsItem?) {
    }

}
