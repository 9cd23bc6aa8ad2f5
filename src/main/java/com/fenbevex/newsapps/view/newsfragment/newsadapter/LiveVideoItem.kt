/*
 * Shows a live-video card in the news list. The holder passes the news item's image URL through
 * ImageUrlScrubber and loads the result into a fitted image with a dark gray placeholder. It also
 * styles the title as bold white text. The view item only supplies its type code, layout and
 * holder.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.ImageUrlScrubber
import com.fenbevex.newsapps.view.base.TriangleView
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItemAdapter.Types.LIVE_VIDEO

class LiveVideoItem(item: NewsItem) : NewsViewItem<LiveVideoItem, LiveVideoItem.ViewHolder>(item) {
    class ViewHolder(itemView: View?) : NewsViewItemViewHolder<LiveVideoItem>(itemView) {
        @BindView(R.id.title_text) lateinit var titleTextView: TextView
        @BindView(R.id.image) lateinit var imageView: ImageView
        @BindView(R.id.play_button_triangle) lateinit var playButton: TriangleView

        init {
            ButterKnife.bind(this, itemView!!)
        }

        override fun bindView(item: LiveVideoItem?, payloads: MutableList<Any>?) {
            // A null item gives a null URL and a null title; what Glide then loads depends on what
            // scrub returns.
            val thumbnailUrl = item?.item?.imageUrl
            val url = ImageUrlScrubber.scrub(thumbnailUrl)
            // Passing imageView ties the Glide request to the view's
            // lifecycle.
            Glide.with(imageView)
                .load(url)
                .apply(
                    RequestOptions()
                        .fitCenter()
                        .placeholder(ColorDrawable(Color.DKGRAY))
                )
                .into(imageView)

            // Typeface and colour are forced on every bind, so a recycled view shows this style
            // whatever the layout declares.
            titleTextView.typeface = Typeface.DEFAULT_BOLD
            // Applied on every bind and overrides the layout's size. It is in sp, so the user's
            // font scale applies to it once.
            titleTextView.textSize = 20f
            titleTextView.setTextColor(Color.WHITE)
            titleTextView.text = item?.item?.title
        }

        /**
         * There is nothing to release, because the holder keeps no subscription and the next
         * bind's Glide call targets the same view.
         */
        override fun unbindView(item: LiveVideoItem?) {

        }
    }

    override fun getType(): Int = LIVE_VIDEO.typeCode

    override fun getViewHolder(v: View?): ViewHolder = ViewHolder(v)

    override fun getLayoutRes(): Int = R.layout.live_video_card_layout
}
