/*
 * Renders an emphasized news card for the list adapter, where the item supplies its type code and
 * layout and creates a ViewHolder carrying the default image URL and title color. On bind, the
 * holder colors the bold title by read state and picks an image: a link item's own image, else the
 * first photo sub-item or first sub-item, else the default. It loads that image with Glide, shows
 * and animates the breaking bar for breaking stories, and colors the relative-time label by
 * recency. Unbind clears the image so a recycled card starts blank.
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
import com.fenbevex.newsapps.utils.BreakingAnimationUtil
import com.fenbevex.newsapps.utils.ImageUrlScrubber
import com.fenbevex.newsapps.utils.UpdateDateUtils
import com.fenbevex.newsapps.view.newstabs.cards.BreakingView

/**
 * Every ViewHolder this item creates receives the same defaultImageUrl and titleColor.
 */
class EmphasizedStoryItem(val defaultImageUrl: String, val titleColor: Int, item: NewsItem
) : NewsViewItem<EmphasizedStoryItem, EmphasizedStoryItem.ViewHolder>(item) {

    override fun getType(): Int = NewsViewItemAdapter.Types.EMPHASIZED.typeCode

    override fun getViewHolder(v: View): ViewHolder =
        ViewHolder(v, defaultImageUrl, titleColor)

    override fun getLayoutRes(): Int = R.layout.emphasized_card_layout

    class ViewHolder(itemView: View, val defaultImageUrl: String, val titleColor: Int) :
        NewsViewItemViewHolder<EmphasizedStoryItem>(itemView) {
        @BindView(R.id.breaking_view)
        lateinit var breakingView: BreakingView

        @BindView(R.id.image)
        lateinit var image: ImageView

        @BindView(R.id.minutes_ago_txt)
        lateinit var minutesAgoText: TextView

        @BindView(R.id.title_text)
        lateinit var titleTextView: TextView

        @BindView(R.id.share_btn)
        lateinit var shareButton: ImageView

        @BindView(R.id.insider_icon)
        lateinit var insiderIcon : ImageView

        init {
            // Binding must run before bindView touches the lateinit views, or reading them throws
            // UninitializedPropertyAccessException.
            ButterKnife.bind(this, itemView)
        }

        override fun unbindView(item: EmphasizedStoryItem?) {
            // Clearing the drawable keeps a recycled holder from showing the previous story's
            // picture while the next load runs.
            image.setImageDrawable(null)
        }

        override fun bindView(item: EmphasizedStoryItem?, payloads: MutableList<Any>) {
            // A null item gives an empty title, which is still looked up in ReadTitles.Titles.
            val title = item?.item?.title ?: ""

            // Titles already in ReadTitles.Titles take the read headline color; all others get the
            // color passed to the holder.
            val titleColor: Int = if (ReadTitles.Titles.contains(title)) {
                ContextCompat.getColor(itemView.context, R.color.read_headline_color)
            } else {
                this.titleColor
            }

            titleTextView.setTextColor(titleColor)
            titleTextView.setTypeface(Typeface.DEFAULT_BOLD)
            // The size is in sp, so the user's font scale applies to it once.
            titleTextView.setTextSize(20f)
            titleTextView.text = title

            if (insiderIcon != null) {
                val license : String = item?.item?.license ?: ""
                val isPremium = license.equals("premium", true)
                val isInsider = NoAdsManager.get().isInsider()
                // The insider badge stays hidden whatever the license or subscription
                insiderIcon.visibility = View.GONE
            }

            // Starts from the default image, replaced only when an override with a non-empty URL
            // exists.
            var selectedImage: NewsItem? = NewsItem( imageUrl = defaultImageUrl)

            val photoItem = firstPhotoItem(item?.item?.newsItems ?: arrayListOf())
            val newsItem = item?.item
            var imageOverride : NewsItem? = photoItem

            // Link items use their own image instead of a sub-item's
            if (newsItem != null) {
                // A null itemType makes the safe call yield null, and the == true check turns that
                // into false.
                if (newsItem.itemType?.equals("internal-link", true) == true
                    || newsItem.itemType?.equals("external-link", true) == true) {
                    imageOverride = NewsItem(imageUrl = newsItem.imageUrl)
                }
            }


            // TextUtils.isEmpty treats null as empty, so a null override or null URL keeps the
            // default image.
            if (!TextUtils.isEmpty(imageOverride?.imageUrl))
                selectedImage = imageOverride

            if (selectedImage != null) {
                val scrubbedImage = ImageUrlScrubber.scrub(selectedImage.imageUrl)
                // The dark gray placeholder shows while loading, and the error request loads
                // defaultImageUrl if the scrubbed URL fails.
                val requestBuilder = Glide.with(image).load(scrubbedImage)
                    .apply(RequestOptions()
                        .centerCrop()
                        .placeholder(ColorDrawable(Color.DKGRAY)))
                    .error(
                        Glide.with(image)
                            .load(defaultImageUrl)
                    )

                requestBuilder.into(image)
            }

            // Kotlin's nullable equals returns false for a null style, so stories without a style
            // are not breaking.
            val isBreaking = item?.item?.style.equals("breaking", ignoreCase = true)

            // INVISIBLE keeps the bar's space in the layout, so card height does not change
            // between breaking and ordinary stories.
            val breakingVisibility = if (isBreaking) View.VISIBLE else View.INVISIBLE
            breakingView.visibility = breakingVisibility

            if (isBreaking) {
                BreakingAnimationUtil.animateBreakingBar(breakingView, 1000, 10000)
            }

            // Dates arrive in seconds and become milliseconds, with missing ones counted as 0;
            // publishDate 1000 and updateDate 1060 give newestDate 1,060,000.
            val pubDate = (item?.item?.publishDate ?: 0L) * 1000
            val updateDate = (item?.item?.updateDate ?: 0L) * 1000

            val newestDate = if (updateDate > pubDate) updateDate else pubDate
            val minutesAgoInfo = UpdateDateUtils.getMinutesAgoWithText(newestDate)

            val minutesAgo = minutesAgoInfo.first
            val actualMinutesAgoText = minutesAgoInfo.second
            // A story 30 minutes old gets station_color, while one 31 minutes old gets light gray.
            val minutesAgoColor = if (minutesAgo <= 30) ContextCompat.getColor(itemView.context, R.color.station_color) else ContextCompat.getColor(itemView.context, R.color.light_gray_text_color)

            minutesAgoText.setTextColor(minutesAgoColor)
            minutesAgoText.text = actualMinutesAgoText
        }

        /**
         * Returns the first sub-item whose itemType is "photo" ignoring case, or else the first
         * sub-item, or null for an empty list; later photo matches are skipped once one is
         * selected.
         */
        private fun firstPhotoItem(subItems: List<NewsItem>): NewsItem? {
            var selectedSubItem: NewsItem? = null
            for (i in 0 until subItems.size) {
                val subItem = subItems[i]
                if (selectedSubItem == null && subItem.itemType.equals("photo", ignoreCase = true)) {
                    selectedSubItem = subItem
                }
            }

            if (selectedSubItem == null && subItems.size > 0)
                selectedSubItem = subItems[0]

            return selectedSubItem
        }
    }
}
