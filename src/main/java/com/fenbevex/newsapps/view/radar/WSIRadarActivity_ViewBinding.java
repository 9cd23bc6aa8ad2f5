/*
 * Looks up the radar screen's views by id in a root view and assigns them to WSIRadarActivity's
 * fields. On unbind it nulls those fields and its own target, and that can happen only once.
 */
package com.fenbevex.newsapps.view.radar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.newsapps.R;

public class WSIRadarActivity_ViewBinding implements Unbinder {
  private WSIRadarActivity target;

  public WSIRadarActivity_ViewBinding(WSIRadarActivity target) {
    // The one-argument form searches the whole window through its decor view, so it needs the
    // activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public WSIRadarActivity_ViewBinding(WSIRadarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.radarTimeCard = Utils.findRequiredViewAsType(source, R.id.radar_time_card, "field 'radarTimeCard'", CardView.class);
    target.timeAgoText = Utils.findRequiredViewAsType(source, R.id.time_ago_txt, "field 'timeAgoText'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.radar_ad_container, "field 'adContainer'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.playPauseRadarButton = Utils.findRequiredViewAsType(source, R.id.play_pause_radar_button, "field 'playPauseRadarButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    WSIRadarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.radarTimeCard = null;
    target.timeAgoText = null;
    target.adContainer = null;
    target.toolbar = null;
    target.playPauseRadarButton = null;
  }
}
