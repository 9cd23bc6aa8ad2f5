/*
 * Binds the segmented top stories fragment's toolbar, tab layout and pager by id from the given
 * root to the fragment's fields. It throws if any is absent or of another type. unbind nulls the
 * fields and the stored target, so a second unbind throws.
 */
package com.fenbevex.newsapps.view.newstabs.topstories;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenbevex.newsapps.R;

public class SegmentedTopStoriesFragment_ViewBinding implements Unbinder {
  private SegmentedTopStoriesFragment target;

  public SegmentedTopStoriesFragment_ViewBinding(SegmentedTopStoriesFragment target, View source) {
    // The target is kept so unbind can later clear the same fragment's fields.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SegmentedTopStoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
