/*
 * Looks up the closings card's count and closings text views by ID when a holder is created, and
 * nulls both on unbind so the holder keeps no views from a released layout.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class ClosingsItem$ViewHolder_ViewBinding implements Unbinder {
  private ClosingsItem.ViewHolder target;

  public ClosingsItem$ViewHolder_ViewBinding(ClosingsItem.ViewHolder target, View source) {
    this.target = target;

    // If either ID is missing or is not a TextView, construction throws and the message names the
    // field.
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'countTextView'", TextView.class);
    target.closingsTextView = Utils.findRequiredViewAsType(source, R.id.closings_text, "field 'closingsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClosingsItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, any further unbind fails the check above.
    this.target = null;

    target.countTextView = null;
    target.closingsTextView = null;
  }
}
