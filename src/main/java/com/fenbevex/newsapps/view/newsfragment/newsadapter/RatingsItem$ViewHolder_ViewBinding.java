/*
 * Binds the ratings card's holder to its ViewPager and close ImageButton by ID, and nulls both on
 * unbind.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class RatingsItem$ViewHolder_ViewBinding implements Unbinder {
  private RatingsItem.ViewHolder target;

  public RatingsItem$ViewHolder_ViewBinding(RatingsItem.ViewHolder target, View source) {
    this.target = target;

    // The type check is against the AndroidX ViewPager, so a layout that uses another pager class
    // throws here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RatingsItem.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.closeButton = null;
  }
}
