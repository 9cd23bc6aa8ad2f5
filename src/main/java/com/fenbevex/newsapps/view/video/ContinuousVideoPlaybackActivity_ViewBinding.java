/*
 * Looks up the activity's content container and toolbar in a view tree, writes them into its
 * fields, and clears them on unbind. The one-argument constructor searches the window's decor
 * view, so the activity's content must already be set. A missing id or a view of another type
 * makes findRequiredViewAsType throw.
 */
package com.fenbevex.newsapps.view.video;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class ContinuousVideoPlaybackActivity_ViewBinding implements Unbinder {
  private ContinuousVideoPlaybackActivity target;

  public ContinuousVideoPlaybackActivity_ViewBinding(ContinuousVideoPlaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContinuousVideoPlaybackActivity_ViewBinding(ContinuousVideoPlaybackActivity target, View source) {
    this.target = target;

    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ContinuousVideoPlaybackActivity target = this.target;
    // target is nulled by the first unbind, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.toolbar = null;
  }
}
