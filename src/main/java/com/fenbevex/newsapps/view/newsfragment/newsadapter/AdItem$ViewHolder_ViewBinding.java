/*
 * Attaches the ad card's holder to its layout by finding the container view by ID, and detaches it
 * on unbind by clearing that field.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class AdItem$ViewHolder_ViewBinding implements Unbinder {
  private AdItem.ViewHolder target;

  public AdItem$ViewHolder_ViewBinding(AdItem.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no RelativeLayout at this ID; the quoted field name goes into the
    // message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdItem.ViewHolder target = this.target;
    // A second unbind throws, since the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
