/*
 * Finds the row holder's two text views and its add button by id inside the row view and stores
 * them on the holder; unbind nulls them again. A missing id or wrong view type throws during
 * construction. unbind can run only once, and the second call throws.
 */
package com.fenbevex.newsapps.view.closings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class AddOrganizationRowViewHolder_ViewBinding implements Unbinder {
  private AddOrganizationRowViewHolder target;

  public AddOrganizationRowViewHolder_ViewBinding(AddOrganizationRowViewHolder target, View source) {
    this.target = target;

    // The source is the row's item view, so the ids are searched only inside that row.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.save_orgs_text, "field 'headerText'", TextView.class);
    target.promptText = Utils.findRequiredViewAsType(source, R.id.save_orgs_prompt_text, "field 'promptText'", TextView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_org_btn, "field 'addButton'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    AddOrganizationRowViewHolder target = this.target;
    // Guards against a double unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.promptText = null;
    target.addButton = null;
  }
}
