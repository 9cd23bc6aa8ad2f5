/*
 * Binds the live video card's holder to its title, image and triangle play button by ID, and
 * releases all three on unbind.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.TriangleView;

public class LiveVideoItem$ViewHolder_ViewBinding implements Unbinder {
  private LiveVideoItem.ViewHolder target;

  public LiveVideoItem$ViewHolder_ViewBinding(LiveVideoItem.ViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    // The layout has to put a TriangleView at this ID or construction throws.
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button_triangle, "field 'playButton'", TriangleView.class);
  }

  @Override
  public void unbind() {
    LiveVideoItem.ViewHolder target = this.target;
    // Unbind works once; after the first call the stored target is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.imageView = null;
    target.playButton = null;
  }
}
