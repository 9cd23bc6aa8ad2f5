/*
 * Renders a compact story card with a headline, a thumbnail and an age label. bindView colours the
 * title by read state and then picks the image. The default URL is replaced by the first photo
 * sub-item (or the first sub-item), or, for link items, by the item's own imageUrl, but only when
 * that URL is non-empty. Glide loads the scrubbed URL and falls back to the default URL on error.
 * The age comes from the later of the publish and update times, and recent items are highlighted.
 * unbindView clears the image so a recycled row does not show the old picture.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.newsapps.NoAdsManager
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.ReadTitles
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.ImageUrlScrubber
import com.fenbevex.newsapps.utils.UpdateDateUtils

class CompactStoryItem(
        val defaultImageUrl : String,
        val titleColor : Int,
        item: NewsItem
) : NewsViewItem<CompactStoryItem, CompactStoryItem.ViewHolder>(item){

    override fun getType(): Int {
        return NewsViewItemAdapter.Types.COMPACT.typeCode
    }

    override fun getViewHolder(v: View?): ViewHolder {
        return ViewHolder(
                v,
            defaultImageUrl,
            titleColor
        )
    }

    override fun getLayoutRes() = R.layout.compact_card_layout

    class ViewHolder(itemView: View?,
                     val defaultImageUrl: String,
                     val titleColor: Int
    ) : NewsViewItemViewHolder<CompactStoryItem>(itemView) {

        @BindView(R.id.title_text) lateinit var titleTextView: TextView
        @BindView(R.id.minutes_ago_txt) lateinit var minutesAgoText: TextView
        @BindView(R.id.image) lateinit var image: ImageView
        @BindView(R.id.insider_icon) lateinit var insiderIcon: ImageView
        @BindView(R.id.share_btn) lateinit var shareButton: ImageView

        init {
            ButterKnife.bind(this, itemView!!)
        }

        override fun bindView(item: CompactStoryItem?, payloads: List<Any>?) {
            val title: String = item?.item?.title ?: ""


            var color = titleColor
            // Titles already in ReadTitles.Titles are drawn in the read-headline colour instead of
            // the colour passed to the item.
            if( ReadTitles.Titles.contains(title)){
                color = ContextCompat.getColor(itemView.context, R.color.read_headline_color)
            }

            titleTextView.setTextColor(color)
            titleTextView.typeface = Typeface.DEFAULT_BOLD
            // The size is in sp, so the user's font scale applies to it once.
            titleTextView.textSize = 20f
            titleTextView.text = title

            val license = item?.item?.license ?: ""

            // The license and insider state are read, but the insider badge is always hidden
            license.equals("premium", ignoreCase = true)
            val noAdsManager = NoAdsManager.get()
            noAdsManager.isInsider

            insiderIcon.visibility = View.GONE

            // Starting from the default URL guarantees the card always issues an image request.
            var imageHolder : NewsItem? = NewsItem(imageUrl = defaultImageUrl)
            val items: List<NewsItem> = item?.item?.newsItems ?: arrayListOf()

            var photoItem: NewsItem? = firstPhotoItem(items)

            // Link items replace any photo found among the sub-items with their own imageUrl, even
            // if that URL is empty; the check below then keeps the default.
            item?.item?.let {
                when{
                    it.itemType.equals("internal-link", ignoreCase = true) ||
                            it.itemType.equals("external-link", ignoreCase = true) ->{
                        photoItem = NewsItem(imageUrl = it.imageUrl)
                    }
                }
            }

            // A null or empty URL on the chosen item leaves imageHolder pointing at the default
            // image.
            if( !TextUtils.isEmpty( photoItem?.imageUrl ) ) {
                imageHolder = photoItem
            }

            imageHolder?.let { imageItem ->


                val imageUrl = ImageUrlScrubber.scrub( imageItem.imageUrl )

                val options = RequestOptions()
                    .fitCenter()
                    .placeholder(ColorDrawable(Color.DKGRAY))


                // A dark-grey placeholder shows while loading, and the error branch retries with
                // defaultImageUrl using the same fit-centre options.
                Glide.with(image)
                        .load(imageUrl)
                        .apply(options)
                        .error(
                                Glide.with(image).load(defaultImageUrl).apply(options)
                        )
                        .into(image)
            }

            val publish_date = item?.item?.publishDate ?: 0L
            val update_date = item?.item?.updateDate ?: 0L


            // The stored dates are in seconds and are multiplied by 1000 to get milliseconds. For
            // example, publish 1000 and update 1600 give 1,000,000 and 1,600,000 ms.
            val publish_date_timestamp = publish_date * 1000
            val update_date_timestamp = update_date * 1000

            // A missing date becomes 0, so the other date wins; if both are missing, 0 is passed
            // on.
            val latest_time = if(update_date_timestamp > publish_date_timestamp) update_date_timestamp else publish_date_timestamp
            val minute_ago = UpdateDateUtils.Factory.getMinutesAgoWithText(latest_time)

            val minutesAgoCount = minute_ago.first



            val minutesAgo = minute_ago.second

            // The pair's first value decides the colour: 30 or less uses the station colour, so 30
            // is highlighted and 31 is grey.
            val minutesAgoColorRes = if(minutesAgoCount <= 30) R.color.station_color else R.color.light_gray_text_color
            minutesAgoText.setTextColor(ContextCompat.getColor(itemView.context, minutesAgoColorRes))
            minutesAgoText.setText(minutesAgo)

        }

        /**
         * Returns the first sub-item whose type is "photo" (case-insensitive), otherwise the first
         * sub-item, otherwise null. For example, [video, photo A, photo B] gives A, and [video,
         * text] gives video.
         */
        private fun firstPhotoItem(subItems: List<NewsItem>): NewsItem? {
            val subItemsSize = subItems.size
            var photo: NewsItem? = null

            for (x in 0 until subItemsSize) {
                // Once a photo is found, the remaining iterations skip the check, so the earliest
                // match is kept.
                if (photo == null) {
                    val subItem = subItems[x]
                    if (subItem.itemType.equals("photo", ignoreCase = true)) {
                        photo = subItem
                    }
                }
            }

            if (photo == null && subItemsSize > 0) {
                photo = subItems[0]
            }

            return photo
        }

        override fun unbindView(item: CompactStoryItem?) {
            // Clearing the drawable stops a recycled view from briefly showing the previous
            // story's image before the next load.
            image.setImageDrawable(null)
        }

    }

}
