// Stand-in for com.mikepenz.fastadapter.listeners.EventHook (FastAdapter 3): names the views of a
// new view holder that get event listeners.
package com.mikepenz.fastadapter.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;

import java.util.List;

public interface EventHook<Item extends IItem> {

    View onBind(RecyclerView.ViewHolder viewHolder);

    List<View> onBindMany(RecyclerView.ViewHolder viewHolder);
}
