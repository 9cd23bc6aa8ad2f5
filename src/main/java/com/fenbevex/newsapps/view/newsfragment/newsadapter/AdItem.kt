/*
 * Shows a display ad as one row of the news list. getViewHolder builds a medium-rectangle
 * PublisherAdView for the item's ad unit and stores it in adViews. It then hands the view to a
 * ViewHolder, which places it centred in the inflated container. Binding loads a new request only
 * when the view's tag holds no load time or an outdated one, then resumes the view; unbinding
 * pauses it. onDestroy destroys every ad view the item has created.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.RelativeLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem

class AdItem(item: NewsItem, val contentUrl : String, val adUnitId: String) : NewsViewItem<AdItem, AdItem.ViewHolder>(item){
    private val adViews = ArrayList<PublisherAdView>()

    override fun getType()= NewsViewItemAdapter.Types.AD.typeCode

    override fun getViewHolder(v: View?): ViewHolder {
        // Each call builds a fresh medium-rectangle ad view; the item keeps every one so
        // onDestroy can release them all.
        val adView = PublisherAdView(v?.context)
        adViews.add(adView)
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
        adView.adUnitId = adUnitId
        adView.id = R.id.ad_view
        return ViewHolder(v, adView, contentUrl, adUnitId)
    }

    class ViewHolder(itemView: View?, val adView: PublisherAdView?, val contentUrl : String = "", val adUnitId: String) : NewsViewItemViewHolder<AdItem>(itemView){
        @BindView(R.id.container) lateinit var container: RelativeLayout

        private val AD_REFRESH_INTERVAL_MINUTES = 1

        init {
            ButterKnife.bind(this, itemView!!)
            val lp = RelativeLayout.LayoutParams(   RelativeLayout.LayoutParams.MATCH_PARENT,   RelativeLayout.LayoutParams.MATCH_PARENT)
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            container.addView(this.adView, lp)
        }

        override fun unbindView(item: AdItem?) {
            adView?.pause()
        }

        override fun bindView(item: AdItem?, payloads: List<Any>?) {
            val lastUpdateTime = adView?.tag as Long?
            val isLoading = adView?.isLoading ?: false

            // Load when never loaded, or when the last load is at least 10 seconds old and not in progress
            if( lastUpdateTime == null || (secondsFromTime(lastUpdateTime) >= 10 && !isLoading)){
                adView?.loadAd(adRequest())
                // The time is stored when the load is requested, not when it finishes. For
                // example, after a request at 0 s, a rebind at 5 s only resumes the view, and a
                // rebind at 12 s reloads it unless it is still loading.
                adView?.tag = System.currentTimeMillis()
            }

            adView?.resume()
        }

        /**
         * Integer division truncates, so 9999 ms counts as 9 seconds and does not yet allow a
         * reload.
         */
        private fun secondsFromTime(lastUpdateTime: Long) = ((System.currentTimeMillis() - lastUpdateTime).toInt() / 1000)

        fun adRequest() : PublisherAdRequest{
            val request = PublisherAdRequest.Builder()
            // The content URL is attached to the request only when contentUrl is non-empty.
            if (!contentUrl.equals("", ignoreCase = true)) {
                request.setContentUrl(contentUrl)
            }
            return request.build()
        }

        private fun needsLoading(lastUpdateTime: Long?) = isOverMinutesAgo(lastUpdateTime ?: 0, AD_REFRESH_INTERVAL_MINUTES)

        private fun minutesAgoFromTime(lastUpdateTime: Long = 0) = ((System.currentTimeMillis() - lastUpdateTime).toInt() / 1000 / 60)

        private fun isOverMinutesAgo(lastUpdateTime: Long, minutes: Int): Boolean = minutesAgoFromTime(lastUpdateTime) > minutes

    }

    /**
     * adViews grows by one for each holder created, so this releases every ad view the item has
     * built, not just the one on screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        adViews.forEach { it.destroy() }
    }

    override fun getLayoutRes() = R.layout.ad_container_layout
}
