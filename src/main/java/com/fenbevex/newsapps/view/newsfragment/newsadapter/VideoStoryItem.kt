/*
 * Fills a video story card with a Glide-loaded image from a scrubbed URL, a bold white title and a
 * white "ago" label. The label comes from the newer of the story's publish and update dates. The
 * holder binds its views in init. bindView fills them and hides the share button. unbindView
 * clears the title, label and image, so a recycled holder shows no old content until it is bound
 * again.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.ImageUrlScrubber
import com.fenbevex.newsapps.utils.UpdateDateUtils
import com.fenbevex.newsapps.view.base.TriangleView

class VideoStoryItem constructor(item: NewsItem): NewsViewItem<VideoStoryItem, VideoStoryItem.ViewHolder>(item){
        override fun getType(): Int = NewsViewItemAdapter.Types.VIDEO.typeCode

        override fun getViewHolder(v: View?): ViewHolder {
            return ViewHolder(v)
        }

        override fun getLayoutRes(): Int = R.layout.video_card_layout

        class ViewHolder(itemView: View?) : NewsViewItemViewHolder<VideoStoryItem>(itemView) {
            @BindView(R.id.video_minutes_ago_txt)
            lateinit var minutesAgoText: TextView
            @BindView(R.id.video_title_text)
            lateinit var titleText: TextView
            @BindView(R.id.video_play_button)
            lateinit var playButton: TriangleView
            @BindView(R.id.video_image)
            lateinit var image: ImageView
            @BindView(R.id.video_share_btn)
            lateinit var shareButton: ImageButton

            init {
                ButterKnife.bind(this, itemView!!)
            }

            /**
             * A resource id of 0 clears the drawable shown in the image view.
             */
            override fun unbindView(item: VideoStoryItem?) {
                titleText.text = null
                minutesAgoText.text = null
                image.setImageResource(0)
            }

            /**
             * If the item or its NewsItem is null, the URL is null, so only the dark gray
             * placeholder shows. The title is then empty and the date falls back to 0.
             */
            override fun bindView(item: VideoStoryItem?, payloads: List<Any>?) {
                shareButton.visibility = View.GONE
                val url = ImageUrlScrubber.scrub(item?.item?.imageUrl)
                // fitCenter scales the image to fit inside the view. The dark gray drawable shows
                // until loading finishes.
                Glide.with(image)
                        .load(url)
                        .apply(RequestOptions()
                                .fitCenter()
                                .placeholder(ColorDrawable(Color.DKGRAY)))
                        .into(image)

                titleText.text = item?.item?.title ?: ""
                titleText.typeface = Typeface.DEFAULT_BOLD
                // The size is in sp, so the user's font scale applies to it once.
                titleText.textSize = 20f
                titleText.setTextColor(Color.WHITE)
                titleText.text = item?.item?.title ?: ""
                // A missing date counts as 0, so the other date wins. For example, publish 1000
                // and update 1600 give newestDate 1600. The value is treated as seconds and
                // multiplied by 1000, so 1,600,000 ms is passed on.
                var newestDate = item?.item?.publishDate ?: 0L

                val updateTime = item?.item?.updateDate ?: 0L
                if (updateTime > newestDate ) newestDate = updateTime

                minutesAgoText.setTextColor(Color.WHITE)
                // Only the second element of the returned pair, the text, is shown.
                minutesAgoText.text = UpdateDateUtils.Factory.getMinutesAgoWithText(newestDate * 1000).second
            }

        }
}
