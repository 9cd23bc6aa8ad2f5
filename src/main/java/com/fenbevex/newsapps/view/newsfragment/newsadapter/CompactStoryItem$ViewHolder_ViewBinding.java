/*
 * Wires the compact story card's holder to its title, age text, image, insider icon and share
 * button by resource ID, then clears all five on unbind. The binding holds the target reference
 * only until unbind runs.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class CompactStoryItem$ViewHolder_ViewBinding implements Unbinder {
  private CompactStoryItem.ViewHolder target;

  public CompactStoryItem$ViewHolder_ViewBinding(CompactStoryItem.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order and the first missing or mistyped view throws, so the fields after
    // it are never assigned.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.minutesAgoText = Utils.findRequiredViewAsType(source, R.id.minutes_ago_txt, "field 'minutesAgoText'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.insiderIcon = Utils.findRequiredViewAsType(source, R.id.insider_icon, "field 'insiderIcon'", ImageView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompactStoryItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind hits the null
    // check above and throws.
    this.target = null;

    target.titleTextView = null;
    target.minutesAgoText = null;
    target.image = null;
    target.insiderIcon = null;
    target.shareButton = null;
  }
}
