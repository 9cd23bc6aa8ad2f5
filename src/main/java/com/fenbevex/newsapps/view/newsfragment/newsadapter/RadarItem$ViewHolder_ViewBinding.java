/*
 * Gives the radar card's holder the FrameLayout that holds its map, found by ID, and releases it
 * on unbind.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class RadarItem$ViewHolder_ViewBinding implements Unbinder {
  private RadarItem.ViewHolder target;

  public RadarItem$ViewHolder_ViewBinding(RadarItem.ViewHolder target, View source) {
    this.target = target;

    // Any class other than FrameLayout at this ID fails the type check and throws.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RadarItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
  }
}
