// Stand-in for com.mikepenz.fastadapter.listeners.CustomEventHook (FastAdapter 3): an event hook
// that sets up its own listeners on each view it names.
package com.mikepenz.fastadapter.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;

import java.util.List;

public abstract class CustomEventHook<Item extends IItem> implements EventHook<Item> {

    public abstract void attachEvent(View view, RecyclerView.ViewHolder viewHolder);

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
        return null;
    }
}
