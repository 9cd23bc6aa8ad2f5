/*
 * Holds the four views of an organization row, looked up once when the holder is made so each bind
 * can reuse them.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;

/**
 * An organization with its status (layout_org_row), with add and menu buttons.
 */
public class OrganizationRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView statusText;
    public final View menuButton;
    public final View addButton;

    /**
     * findViewById returns null for any id missing from the inflated row, so the row layout must
     * contain all four.
     */
    public OrganizationRowViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.org_name_text);
        statusText = itemView.findViewById(R.id.org_status_text);
        menuButton = itemView.findViewById(R.id.menu_button);
        addButton = itemView.findViewById(R.id.add_button);
    }
}
