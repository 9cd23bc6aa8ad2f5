// Stand-in for com.mikepenz.fastadapter.IAdapter (FastAdapter 3): one list of items inside a
// FastAdapter.
package com.mikepenz.fastadapter;

import java.util.List;

public interface IAdapter<Item extends IItem> {

    IAdapter<Item> withFastAdapter(FastAdapter<Item> fastAdapter);

    List<Item> getAdapterItems();

    int getAdapterItemCount();

    Item getAdapterItem(int position);
}
