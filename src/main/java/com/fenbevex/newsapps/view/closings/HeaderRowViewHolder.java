package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;

/**
 * A section title of the closings list (layout_org_header), with its search button.
 */
public class HeaderRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleTextView;
    public final View searchButton;

    public HeaderRowViewHolder(View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.org_header_title);
        searchButton = itemView.findViewById(R.id.search_button);
    }
}
