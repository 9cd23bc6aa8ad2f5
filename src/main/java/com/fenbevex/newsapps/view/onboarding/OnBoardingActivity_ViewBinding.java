/*
 * Assigns OnBoardingActivity's viewPager field the ob_view_pager view found in a root view, which
 * defaults to the window's decor view, and unbind clears that field again.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnBoardingActivity_ViewBinding(OnBoardingActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ob_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OnBoardingActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
