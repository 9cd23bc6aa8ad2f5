// Stand-in for com.jaredrummler.materialspinner.MaterialSpinner (MaterialSpinner 1.3): a text view
// showing the selected item; a tap opens a list of the items, and picking one selects it and tells
// the listener. Selecting in code does not call the listener.
package com.jaredrummler.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.List;

public class MaterialSpinner extends TextView {

    private final ArrayAdapter<Object> adapter;
    private final ListPopupWindow popup;
    private OnItemSelectedListener listener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (listener != null) {
                listener.onItemSelected(this, position, id, adapter.getItem(position));
            }
        });
        setOnClickListener(v -> popup.show());
    }

    public <T> void setItems(List<T> items) {
        adapter.clear();
        adapter.addAll(items);
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        setText(position < adapter.getCount() ? String.valueOf(adapter.getItem(position)) : "");
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }
}
