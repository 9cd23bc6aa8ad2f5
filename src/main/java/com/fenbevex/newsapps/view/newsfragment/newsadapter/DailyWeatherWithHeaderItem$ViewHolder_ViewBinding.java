/*
 * Binds the daily weather card's holder. Four fields are plain Views found with findRequiredView,
 * and the other six are looked up and checked as TextView, ImageView or RecyclerView. Unbind first
 * drops the target, so a second call throws, then clears all ten fields in the order they were
 * set.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class DailyWeatherWithHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private DailyWeatherWithHeaderItem.ViewHolder target;

  public DailyWeatherWithHeaderItem$ViewHolder_ViewBinding(DailyWeatherWithHeaderItem.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView only checks that the ID exists, so any View class is accepted for this
    // container and for the other containers and the loading view.
    target.bottomContainer = Utils.findRequiredView(source, R.id.bottom_conditions_container, "field 'bottomContainer'");
    target.bottomHeaderTextView = Utils.findRequiredViewAsType(source, R.id.bottom_header, "field 'bottomHeaderTextView'", TextView.class);
    target.conditionImage = Utils.findRequiredViewAsType(source, R.id.condition_image, "field 'conditionImage'", ImageView.class);
    target.conditionsContainer = Utils.findRequiredView(source, R.id.conditions_container, "field 'conditionsContainer'");
    target.conditionsTextView = Utils.findRequiredViewAsType(source, R.id.conditions_txt, "field 'conditionsTextView'", TextView.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerTextView'", TextView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressTextView'", TextView.class);
    target.topContainer = Utils.findRequiredView(source, R.id.top_conditions_container, "field 'topContainer'");
    // Only the view is assigned here; the binding sets no adapter or layout manager on the
    // recycler.
    target.weatherRecycler = Utils.findRequiredViewAsType(source, R.id.weather_recycler, "field 'weatherRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyWeatherWithHeaderItem.ViewHolder target = this.target;
    // Without this check a second unbind would fail with a NullPointerException on target; this
    // message names the real cause instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomContainer = null;
    target.bottomHeaderTextView = null;
    target.conditionImage = null;
    target.conditionsContainer = null;
    target.conditionsTextView = null;
    target.headerTextView = null;
    target.loadingView = null;
    target.progressTextView = null;
    target.topContainer = null;
    target.weatherRecycler = null;
  }
}
