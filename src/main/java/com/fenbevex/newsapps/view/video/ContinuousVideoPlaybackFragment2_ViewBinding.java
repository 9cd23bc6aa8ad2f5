/*
 * Binds the fragment's root FrameLayout from the view tree passed in and nulls it on unbind. The
 * tree must be the fragment's inflated layout, since no decor view is used here.
 */
package com.fenbevex.newsapps.view.video;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class ContinuousVideoPlaybackFragment2_ViewBinding implements Unbinder {
  private ContinuousVideoPlaybackFragment2 target;

  public ContinuousVideoPlaybackFragment2_ViewBinding(ContinuousVideoPlaybackFragment2 target, View source) {
    this.target = target;

    target.continuousRootView = Utils.findRequiredViewAsType(source, R.id.continuous_video_root, "field 'continuousRootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ContinuousVideoPlaybackFragment2 target = this.target;
    // The first unbind clears target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continuousRootView = null;
  }
}
