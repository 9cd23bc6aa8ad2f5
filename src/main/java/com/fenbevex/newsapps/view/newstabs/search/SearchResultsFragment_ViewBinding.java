/*
 * Binds the search results fragment's container, magnifying-glass layout and its text by id from
 * the given root. It throws if a required view is absent. unbind nulls those fields and the
 * target, and a repeated unbind throws.
 */
package com.fenbevex.newsapps.view.newstabs.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class SearchResultsFragment_ViewBinding implements Unbinder {
  private SearchResultsFragment target;

  public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // Assigned as a plain View, so no type is checked for this one.
    target.magnifyingGlassLayout = Utils.findRequiredView(source, R.id.magnifying_glass_layout, "field 'magnifyingGlassLayout'");
    target.magnifyingTextView = Utils.findRequiredViewAsType(source, R.id.magnifying_txt, "field 'magnifyingTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.magnifyingGlassLayout = null;
    target.magnifyingTextView = null;
  }
}
