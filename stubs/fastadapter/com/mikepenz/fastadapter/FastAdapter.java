// Stand-in for com.mikepenz.fastadapter.FastAdapter (FastAdapter 3): a RecyclerView adapter over
// its IAdapters laid end to end. Each item gives its view type, layout and view holder; holders
// that are FastAdapter.ViewHolders are bound to and unbound from their item; event hooks are
// attached to every holder when it is created. Stable ids are the items' identifiers.
package com.mikepenz.fastadapter;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.listeners.CustomEventHook;
import com.mikepenz.fastadapter.listeners.EventHook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FastAdapter<Item extends IItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<IAdapter<Item>> adapters = new ArrayList<>();
    private final List<EventHook<? extends Item>> eventHooks = new ArrayList<>();
    // One item per view type, asked for the holder when RecyclerView creates one of that type.
    private final SparseArray<Item> typeInstances = new SparseArray<>();
    private final Map<RecyclerView.ViewHolder, Item> boundItems = new WeakHashMap<>();

    @SuppressWarnings("unchecked")
    public static <Item extends IItem, A extends IAdapter> FastAdapter<Item> with(Collection<A> adapters) {
        FastAdapter<Item> fastAdapter = new FastAdapter<>();
        for (A adapter : adapters) {
            fastAdapter.adapters.add(adapter);
            adapter.withFastAdapter(fastAdapter);
        }
        return fastAdapter;
    }

    public FastAdapter<Item> withEventHook(EventHook<? extends Item> eventHook) {
        eventHooks.add(eventHook);
        return this;
    }

    // FastAdapter 3 keeps only the selection in the saved state; nothing here is selectable, so
    // there is nothing to write or restore.
    public FastAdapter<Item> withSavedInstanceState(Bundle savedInstanceState) {
        return this;
    }

    public Bundle saveInstanceState(Bundle savedInstanceState) {
        return savedInstanceState;
    }

    public int getHolderAdapterPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    // The number of items in the adapters before the given one.
    public int getPreItemCount(IAdapter<?> adapter) {
        int count = 0;
        for (IAdapter<Item> a : adapters) {
            if (a == adapter) {
                break;
            }
            count += a.getAdapterItemCount();
        }
        return count;
    }

    public Item getItem(int position) {
        for (IAdapter<Item> adapter : adapters) {
            int count = adapter.getAdapterItemCount();
            if (position < count) {
                return adapter.getAdapterItem(position);
            }
            position -= count;
        }
        // A position past the end throws here, while FastAdapter 3 returns null.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (IAdapter<Item> adapter : adapters) {
            count += adapter.getAdapterItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        typeInstances.put(item.getType(), item);
        return item.getType();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getIdentifier();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = typeInstances.get(viewType).getViewHolder(parent);
        for (EventHook<? extends Item> hook : eventHooks) {
            View view = hook.onBind(holder);
            if (view != null) {
                attach(hook, view, holder);
            }
            List<View> views = hook.onBindMany(holder);
            if (views != null) {
                for (View v : views) {
                    attach(hook, v, holder);
                }
            }
        }
        return holder;
    }

    private void attach(EventHook<? extends Item> hook, View view, RecyclerView.ViewHolder holder) {
        // Only CustomEventHook views get listeners in this stub, while FastAdapter also wires
        // click, long-click and touch event hooks.
        if (hook instanceof CustomEventHook) {
            ((CustomEventHook<?>) hook).attachEvent(view, holder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Item item = getItem(position);
        boundItems.put(holder, item);
        holder.itemView.setEnabled(item.isEnabled());
        if (holder instanceof ViewHolder) {
            ((ViewHolder<Item>) holder).bindView(item, payloads);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Item item = boundItems.remove(holder);
        if (item != null && holder instanceof ViewHolder) {
            ((ViewHolder<Item>) holder).unbindView(item);
        }
    }

    public abstract static class ViewHolder<Item extends IItem> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindView(Item item, List<Object> payloads);

        public abstract void unbindView(Item item);
    }
}
