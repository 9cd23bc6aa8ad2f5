/*
 * Holds a recycler row's header text, prompt text and add button, found once by ButterKnife.bind
 * in the constructor so the adapter can set them without searching the row's views again.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class AddOrganizationRowViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.save_orgs_text)
    public TextView headerText;

    @BindView(R.id.save_orgs_prompt_text)
    public TextView promptText;

    @BindView(R.id.add_org_btn)
    public AppCompatImageButton addButton;

    public AddOrganizationRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
