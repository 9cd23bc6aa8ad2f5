/*
 * Binds the hourly weather card's holder to the same ten IDs the daily card uses, in a different
 * order. They are the loading view, progress text, header, condition image and text, the top,
 * bottom and conditions containers, the bottom header and the weather recycler. Unbind drops the
 * target first, then nulls each field.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class HourlyWeatherWithHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private HourlyWeatherWithHeaderItem.ViewHolder target;

  public HourlyWeatherWithHeaderItem$ViewHolder_ViewBinding(HourlyWeatherWithHeaderItem.ViewHolder target, View source) {
    this.target = target;

    // Only the presence of this ID is checked, not its class; the same holds for the three
    // containers below.
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressTextView'", TextView.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerTextView'", TextView.class);
    target.conditionImage = Utils.findRequiredViewAsType(source, R.id.condition_image, "field 'conditionImage'", ImageView.class);
    target.conditionsTextView = Utils.findRequiredViewAsType(source, R.id.conditions_txt, "field 'conditionsTextView'", TextView.class);
    target.topContainer = Utils.findRequiredView(source, R.id.top_conditions_container, "field 'topContainer'");
    target.bottomContainer = Utils.findRequiredView(source, R.id.bottom_conditions_container, "field 'bottomContainer'");
    target.bottomHeaderTextView = Utils.findRequiredViewAsType(source, R.id.bottom_header, "field 'bottomHeaderTextView'", TextView.class);
    target.conditionsContainer = Utils.findRequiredView(source, R.id.conditions_container, "field 'conditionsContainer'");
    // The recycler is only assigned here; nothing in this binding configures it.
    target.weatherRecycler = Utils.findRequiredViewAsType(source, R.id.weather_recycler, "field 'weatherRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HourlyWeatherWithHeaderItem.ViewHolder target = this.target;
    // A second unbind throws here rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.progressTextView = null;
    target.headerTextView = null;
    target.conditionImage = null;
    target.conditionsTextView = null;
    target.topContainer = null;
    target.bottomContainer = null;
    target.bottomHeaderTextView = null;
    target.conditionsContainer = null;
    target.weatherRecycler = null;
  }
}
