/*
 * Supplies the load-more card: a layout with a button and the LOAD_MORE type code. The button is
 * only bound, since bindView and unbindView do nothing. The class extends AbstractItem directly
 * rather than NewsViewItem, so it carries no NewsItem and cannot be placed in NewsViewItemAdapter.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.Button

import butterknife.BindView
import butterknife.ButterKnife

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.fenbevex.newsapps.R

class LoadMoreViewItem : AbstractItem<LoadMoreViewItem, LoadMoreViewItem.ViewHolder>() {

    override fun getType(): Int = NewsViewItemAdapter.Types.LOAD_MORE.typeCode

    override fun getViewHolder(v: View?): ViewHolder = ViewHolder(v)

    override fun getLayoutRes(): Int = R.layout.load_more_card

    class ViewHolder(itemView: View?) : FastAdapter.ViewHolder<LoadMoreViewItem>(itemView) {
        @BindView(R.id.load_more_button) lateinit var loadMoreButton: Button

        init {
            ButterKnife.bind(this, itemView!!)
        }

        override fun bindView(item: LoadMoreViewItem?, payloads: MutableList<Any>?) { }

        override fun unbindView(item: LoadMoreViewItem?) { }
    }
}
