/*
 * Binds a FeaturedAssetFragment's layout views onto the fragment's fields and sends mute-button
 * clicks to the fragment's handler, then undoes both on unbind. The constructor needs a source
 * view that already contains every referenced id. Unbind works once: it clears target, so a second
 * call throws.
 */
package com.fenbevex.newsapps.view.article;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.TriangleView;

public final class FeaturedAssetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. Unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private FeaturedAssetFragment target;

  /**
   * Keeps the mute button so unbind can detach its click listener after the fragment's field is
   * cleared.
   */
  private View view7f090219;

  public FeaturedAssetFragment_ViewBinding(final FeaturedAssetFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.featured_asset_progress, "field 'progressBar'", ProgressBar.class);
    target.featuredImageView = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImageView'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.mute_button, "field 'muteButton' and method 'onMuteButtonClicked'");
    target.muteButton = Utils.castView(view, R.id.mute_button, "field 'muteButton'", ImageButton.class);
    view7f090219 = view;
    // Calls onMuteButtonClicked with the clicked view for each click the debouncing listener lets
    // through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMuteButtonClicked(clicked);
      }
    });
    target.playButton = Utils.findRequiredViewAsType(source, R.id.video_play_icon_view, "field 'playButton'", TriangleView.class);
    target.featuredAssetContainer = Utils.findRequiredViewAsType(source, R.id.featured_asset_container, "field 'featuredAssetContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FeaturedAssetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call reaches the exception above.
    this.target = null;

    target.progressBar = null;
    target.featuredImageView = null;
    target.muteButton = null;
    target.playButton = null;
    target.featuredAssetContainer = null;

    view7f090219.setOnClickListener(null);
    view7f090219 = null;
  }
}
