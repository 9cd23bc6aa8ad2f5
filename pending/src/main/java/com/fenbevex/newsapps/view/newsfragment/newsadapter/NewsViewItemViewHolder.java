package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

/**
 * Base of the feed cards' view holders; each card binds and unbinds its own item.
 */
public abstract class NewsViewItemViewHolder<Item extends IItem> extends FastAdapter.ViewHolder<Item> {

    public NewsViewItemViewHolder(View itemView) {
        super(itemView);
    }
}
