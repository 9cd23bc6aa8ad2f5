/*
 * Binds the video story card's holder to its own video_-prefixed IDs for the age text, title, play
 * button, image and share button, and clears all five on unbind.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.TriangleView;

public class VideoStoryItem$ViewHolder_ViewBinding implements Unbinder {
  private VideoStoryItem.ViewHolder target;

  public VideoStoryItem$ViewHolder_ViewBinding(VideoStoryItem.ViewHolder target, View source) {
    this.target = target;

    target.minutesAgoText = Utils.findRequiredViewAsType(source, R.id.video_minutes_ago_txt, "field 'minutesAgoText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.video_title_text, "field 'titleText'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.video_play_button, "field 'playButton'", TriangleView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'image'", ImageView.class);
    // Unlike the compact and emphasized cards, which accept any ImageView for share, this card
    // needs an ImageButton here.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.video_share_btn, "field 'shareButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    VideoStoryItem.ViewHolder target = this.target;
    // Throws on a second call, because the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minutesAgoText = null;
    target.titleText = null;
    target.playButton = null;
    target.image = null;
    target.shareButton = null;
  }
}
