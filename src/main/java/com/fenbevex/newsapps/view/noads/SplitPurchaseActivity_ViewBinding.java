/*
 * Looks up the web view and both buy buttons under a root view, stores them in the activity's
 * fields, and attaches click listeners: the right button calls rightBuyButtonClicked, the left
 * calls leftBuyButtonClicked, and the not-now view calls notNowClicked. The not-now view gets no
 * field in the activity but is still kept here so that unbind can detach its listener. unbind may
 * be called only once.
 */
package com.fenbevex.newsapps.view.noads;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class SplitPurchaseActivity_ViewBinding implements Unbinder {
  private SplitPurchaseActivity target;

  private View view2131296958;

  private View view2131296707;

  private View view2131296811;

  public SplitPurchaseActivity_ViewBinding(SplitPurchaseActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplitPurchaseActivity_ViewBinding(final SplitPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or the view has the wrong type; the quoted text names the field
    // or method in the error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_purchase, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.right_buy_button, "field 'monthButton' and method 'rightBuyButtonClicked'");
    target.monthButton = Utils.castView(view, R.id.right_buy_button, "field 'monthButton'", Button.class);
    view2131296958 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double tap starts one
    // subscribe call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightBuyButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_buy_button, "field 'yearButton' and method 'leftBuyButtonClicked'");
    target.yearButton = Utils.castView(view, R.id.left_buy_button, "field 'yearButton'", Button.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftBuyButtonClicked(p0);
      }
    });
    // Only the listener is attached here, because the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.not_now_btn, "method 'notNowClicked'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notNowClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplitPurchaseActivity target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.monthButton = null;
    target.yearButton = null;

    // Detaching all three listeners drops the anonymous classes' references to the activity.
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}
