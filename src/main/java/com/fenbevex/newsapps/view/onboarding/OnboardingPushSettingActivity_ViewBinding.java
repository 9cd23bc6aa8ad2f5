/*
 * Binds OnboardingPushSettingActivity's text, list and progress views by id into its fields. It
 * also wires the skip and submit buttons to their click methods through debouncing listeners.
 * unbind clears every field and listener it set, and it can run only once.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class OnboardingPushSettingActivity_ViewBinding implements Unbinder {
  private OnboardingPushSettingActivity target;

  private View skipButtonView;

  private View submitButtonView;

  public OnboardingPushSettingActivity_ViewBinding(OnboardingPushSettingActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingPushSettingActivity_ViewBinding(final OnboardingPushSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The description
    // string names the field in that error.
    target.settingsText = Utils.findRequiredViewAsType(source, R.id.txt_push_settings, "field 'settingsText'", TextView.class);
    target.pushSettingsRecycler = Utils.findRequiredViewAsType(source, R.id.push_tags_recycler, "field 'pushSettingsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.notification_loading, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'skipOnClick'");
    skipButtonView = view;
    // The ButterKnife debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skipOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submitOnClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitOnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingPushSettingActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsText = null;
    target.pushSettingsRecycler = null;
    target.progressBar = null;

    // Removing the listeners stops the buttons from holding a reference to the activity.
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
