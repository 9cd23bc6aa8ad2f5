/*
 * Ties the emphasized story card's holder to its breaking banner, image, age text, title, share
 * button and insider icon by resource ID, and clears those six references on unbind.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.newstabs.cards.BreakingView;

public class EmphasizedStoryItem$ViewHolder_ViewBinding implements Unbinder {
  private EmphasizedStoryItem.ViewHolder target;

  public EmphasizedStoryItem$ViewHolder_ViewBinding(EmphasizedStoryItem.ViewHolder target, View source) {
    this.target = target;

    // The banner has to be a BreakingView at this ID; a plain View there fails the type check and
    // throws.
    target.breakingView = Utils.findRequiredViewAsType(source, R.id.breaking_view, "field 'breakingView'", BreakingView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.minutesAgoText = Utils.findRequiredViewAsType(source, R.id.minutes_ago_txt, "field 'minutesAgoText'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareButton'", ImageView.class);
    target.insiderIcon = Utils.findRequiredViewAsType(source, R.id.insider_icon, "field 'insiderIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmphasizedStoryItem.ViewHolder target = this.target;
    // Without this check a repeated unbind would stop with a NullPointerException rather than this
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.breakingView = null;
    target.image = null;
    target.minutesAgoText = null;
    target.titleTextView = null;
    target.shareButton = null;
    target.insiderIcon = null;
  }
}
