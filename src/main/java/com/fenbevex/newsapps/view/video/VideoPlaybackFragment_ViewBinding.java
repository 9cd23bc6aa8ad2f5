/*
 * Binds the player view, its progress bar and the layout root of a video fragment from its
 * inflated layout. unbind nulls all three, so the fragment holds no views once they are released.
 * Each lookup throws if its id is missing or the view found has another type.
 */
package com.fenbevex.newsapps.view.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.fenbevex.newsapps.R;

public class VideoPlaybackFragment_ViewBinding implements Unbinder {
  private VideoPlaybackFragment target;

  public VideoPlaybackFragment_ViewBinding(VideoPlaybackFragment target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.exoplayer_video_progress, "field 'progress'", ProgressBar.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.video_layout_root, "field 'rootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlaybackFragment target = this.target;
    // A repeated unbind throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.progress = null;
    target.rootView = null;
  }
}
