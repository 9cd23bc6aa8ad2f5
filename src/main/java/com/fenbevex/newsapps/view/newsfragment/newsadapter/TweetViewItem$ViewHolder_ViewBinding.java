/*
 * Gives the tweet card's holder its loading view, found by ID with no type check, and clears it on
 * unbind.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class TweetViewItem$ViewHolder_ViewBinding implements Unbinder {
  private TweetViewItem.ViewHolder target;

  public TweetViewItem$ViewHolder_ViewBinding(TweetViewItem.ViewHolder target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    TweetViewItem.ViewHolder target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
  }
}
