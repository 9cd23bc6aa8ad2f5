package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import butterknife.BindView
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem

class TweetViewItem(item: NewsItem): NewsViewItem<TweetViewItem, TweetViewItem.ViewHolder>(item){
    override fun getType(): Int = NewsViewItemAdapter.Types.TWITTER.typeCode


    override fun getViewHolder(v: View?): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int = R.layout.twitter_container

    /**
     * This holder shows no item data: bindView leaves the layout as inflated, and unbindView only
     * records that the holder was released.
     */
    class ViewHolder(itemView: View?): NewsViewItemViewHolder<TweetViewItem>(itemView) {

        @BindView(R.id.loading_view)
        lateinit var loadingView: View

        private var unbound = false

        override fun unbindView(item: TweetViewItem?) {
            unbound = true
        }

        override fun bindView(item: TweetViewItem?, payloads: List<Any>?) {
            // this space intentionally left blank
        }
    }
}
