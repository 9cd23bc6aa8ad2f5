/*
 * Finds the load-more card's button by ID when the holder is built and clears it on unbind. A
 * missing view, or one that is not a Button, at that ID throws.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class LoadMoreViewItem$ViewHolder_ViewBinding implements Unbinder {
  private LoadMoreViewItem.ViewHolder target;

  public LoadMoreViewItem$ViewHolder_ViewBinding(LoadMoreViewItem.ViewHolder target, View source) {
    this.target = target;

    target.loadMoreButton = Utils.findRequiredViewAsType(source, R.id.load_more_button, "field 'loadMoreButton'", Button.class);
  }

  @Override
  public void unbind() {
    LoadMoreViewItem.ViewHolder target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMoreButton = null;
  }
}
