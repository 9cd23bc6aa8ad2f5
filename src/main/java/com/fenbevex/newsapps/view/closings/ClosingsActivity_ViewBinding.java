package com.fenbevex.newsapps.view.closings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

/**
 * ButterKnife binding that sets ClosingsActivity's toolbar from the view with id toolbar and nulls
 * it on unbind. The one-argument constructor searches the window's decor view; a missing view, or
 * one that is not a Toolbar, throws.
 */
public class ClosingsActivity_ViewBinding implements Unbinder {
  private ClosingsActivity target;

  public ClosingsActivity_ViewBinding(ClosingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClosingsActivity_ViewBinding(ClosingsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ClosingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above throw on any repeat call.
    this.target = null;

    target.toolbar = null;
  }
}
