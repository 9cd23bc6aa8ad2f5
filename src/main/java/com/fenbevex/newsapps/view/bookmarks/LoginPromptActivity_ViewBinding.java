/*
 * Connects LoginPromptActivity's two text fields and three buttons to views in its layout, and
 * later disconnects them. The constructor looks up each view by id, stores the text views on the
 * activity and attaches click listeners that call the activity's handler methods. It keeps the
 * button views so that unbind can detach their listeners. The instance holds the activity
 * reference until unbind clears it, and unbind works only once.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class LoginPromptActivity_ViewBinding implements Unbinder {
  private LoginPromptActivity target;

  private View closeButtonView;

  private View alreadyHaveAccountButtonView;

  private View continueWithEmailButtonView;

  public LoginPromptActivity_ViewBinding(LoginPromptActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPromptActivity_ViewBinding(final LoginPromptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'topTextView'", TextView.class);
    target.bottomTextView = Utils.findRequiredViewAsType(source, R.id.bottom_txt, "field 'bottomTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'closePressed'");
    closeButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // double tap calls closePressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.already_have_account_button, "method 'alreadyHaveAccountPressed'");
    alreadyHaveAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.alreadyHaveAccountPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_with_email_btn, "method 'continueWithEmailPressed'");
    continueWithEmailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.continueWithEmailPressed();
      }
    });
  }

  @Override
  public void unbind() {
    LoginPromptActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTextView = null;
    target.bottomTextView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    alreadyHaveAccountButtonView.setOnClickListener(null);
    alreadyHaveAccountButtonView = null;
    continueWithEmailButtonView.setOnClickListener(null);
    continueWithEmailButtonView = null;
  }
}
