// Stand-in for com.mikepenz.fastadapter.adapters.ItemAdapter (FastAdapter 3): a list of items in a
// FastAdapter; each change tells the FastAdapter which global positions changed.
package com.mikepenz.fastadapter.adapters;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemAdapter<Item extends IItem> implements IAdapter<Item> {

    private final List<Item> items = new ArrayList<>();
    private FastAdapter<Item> fastAdapter;

    @Override
    public IAdapter<Item> withFastAdapter(FastAdapter<Item> fastAdapter) {
        this.fastAdapter = fastAdapter;
        return this;
    }

    @Override
    public List<Item> getAdapterItems() {
        return items;
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    @Override
    public Item getAdapterItem(int position) {
        return items.get(position);
    }

    public ItemAdapter<Item> add(List<Item> newItems) {
        int start = items.size();
        items.addAll(newItems);
        if (fastAdapter != null) {
            fastAdapter.notifyItemRangeInserted(fastAdapter.getPreItemCount(this) + start, newItems.size());
        }
        return this;
    }

    @SafeVarargs
    public final ItemAdapter<Item> add(Item... newItems) {
        return add(Arrays.asList(newItems));
    }

    // position is global: its place in the whole FastAdapter.
    public ItemAdapter<Item> remove(int position) {
        int offset = fastAdapter != null ? fastAdapter.getPreItemCount(this) : 0;
        items.remove(position - offset);
        if (fastAdapter != null) {
            fastAdapter.notifyItemRemoved(position);
        }
        return this;
    }

    public ItemAdapter<Item> clear() {
        int count = items.size();
        items.clear();
        if (fastAdapter != null) {
            fastAdapter.notifyItemRangeRemoved(fastAdapter.getPreItemCount(this), count);
        }
        return this;
    }
}
