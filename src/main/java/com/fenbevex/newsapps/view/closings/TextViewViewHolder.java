/*
 * Keeps the one TextView of a text row, found once when the holder is made, so each bind only sets
 * its text.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;

/**
 * A line of text in the closings list (layout_textview_item).
 */
public class TextViewViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.text_view);
    }
}
