/*
 * Fills the closings card from the wrapped item's extra JSON, showing the closings count and a
 * matching label.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem

class ClosingsItem(item: NewsItem) : NewsViewItem<ClosingsItem, ClosingsItem.ViewHolder>(item) {
    override fun getType() = NewsViewItemAdapter.Types.CLOSINGS.typeCode

    override fun getViewHolder(v: View?) = ViewHolder(v)

    class ViewHolder(itemView: View?) : NewsViewItemViewHolder<ClosingsItem>(itemView) {
        @BindView(R.id.count_text) @JvmField var countTextView: TextView? = null
        @BindView(R.id.closings_text) @JvmField var closingsTextView: TextView? = null

        init {
            ButterKnife.bind(this, itemView!!)
        }


        // Binding only sets text, so there is nothing to release.
        override fun unbindView(item: ClosingsItem?) {
        }

        override fun bindView(item: ClosingsItem?, payloads: List<Any>?) {

            // A missing extra or a missing "count" field falls back to 0.
            val json = item?.item?.extra?.asJsonObject
            val count = json?.get("count")?.asInt ?: 0

            // A count of 1 gives "closing or delay", 3 gives "closings and delays", and 0 is
            // switched below to "closings or delays". Negative counts also get "closings and
            // delays".
            var closingsText = if( count == 1) "closing or delay" else "closings and delays"

            if( count == 0 ){
                closingsText = "closings or delays"
            }

            countTextView?.let { it.text = count.toString() }
            closingsTextView?.let { it.text = closingsText }
        }

    }

    override fun getLayoutRes() = R.layout.layout_closings_card
}
