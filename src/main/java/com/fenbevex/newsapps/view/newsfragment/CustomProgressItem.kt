/*
 * Describes a progress row for a FastAdapter list: the item inflates view_custom_progress, and its
 * holder only wraps the view and binds nothing.
 */
package com.fenbevex.newsapps.view.newsfragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.items.AbstractItem
import com.fenbevex.newsapps.R

class CustomProgressItem : AbstractItem<CustomProgressItem, CustomProgressItem.ViewHolder>() {
    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_custom_progress
    }

    /**
     * This id keeps this row's view type apart from the other item types in the adapter.
     */
    override fun getType(): Int {
        return R.id.custom_progress_id
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
