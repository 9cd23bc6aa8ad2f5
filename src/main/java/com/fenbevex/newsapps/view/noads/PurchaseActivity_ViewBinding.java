/*
 * Looks up the web view and two buttons under a root view, stores them in the activity's fields,
 * and attaches click listeners that forward to notNowClicked and buyButtonClicked. The clickable
 * views are also kept here so that unbind can detach their listeners. unbind clears the activity's
 * fields as well, and it may be called only once.
 */
package com.fenbevex.newsapps.view.noads;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  private View view2131296811;

  private View view2131296447;

  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in the error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_purchase, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.not_now_btn, "field 'notNow' and method 'notNowClicked'");
    target.notNow = Utils.castView(view, R.id.not_now_btn, "field 'notNow'", Button.class);
    view2131296811 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notNowClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'buyButtonClicked'");
    target.buyButton = Utils.castView(view, R.id.buy_button, "field 'buyButton'", Button.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.notNow = null;
    target.buyButton = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
