// Stand-in for com.mikepenz.fastadapter.items.AbstractItem (FastAdapter 3): the base of an item;
// subclasses give the view type, layout and a view holder for an inflated view. Each item gets a
// unique identifier, used as its stable id.
package com.mikepenz.fastadapter.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractItem<Item extends IItem, VH extends RecyclerView.ViewHolder> implements IItem<Item, VH> {

    private static final AtomicLong NEXT_ID = new AtomicLong();

    private final long identifier = NEXT_ID.incrementAndGet();
    private boolean enabled = true;

    public abstract VH getViewHolder(View v);

    @Override
    public VH getViewHolder(ViewGroup parent) {
        return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false));
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @SuppressWarnings("unchecked")
    public Item withEnabled(boolean enabled) {
        this.enabled = enabled;
        return (Item) this;
    }
}
