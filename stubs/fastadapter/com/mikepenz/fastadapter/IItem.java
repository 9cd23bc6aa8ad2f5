// Stand-in for com.mikepenz.fastadapter.IItem (FastAdapter 3): what FastAdapter asks of an item.
package com.mikepenz.fastadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IItem<Item, VH extends RecyclerView.ViewHolder> {

    long getIdentifier();

    int getType();

    int getLayoutRes();

    boolean isEnabled();

    VH getViewHolder(ViewGroup parent);
}
