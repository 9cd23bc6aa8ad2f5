/*
 * Binds the search fragment's views. The constructor finds the edit box, pager, tab layout and
 * search button by id in the given root and assigns them to the fragment's fields. It throws if
 * any view is absent or of another type. unbind nulls those fields and the stored target, so it
 * works once and throws on a second call.
 */
package com.fenbevex.newsapps.view.newstabs.search;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.ClearableEditText;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    // The target is kept so unbind can later clear the same fragment's fields.
    this.target = target;

    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit_txt, "field 'searchEdit'", ClearableEditText.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", Button.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.pager = null;
    target.tabLayout = null;
    target.searchButton = null;
  }
}
