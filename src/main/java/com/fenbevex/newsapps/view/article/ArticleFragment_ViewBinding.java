/*
 * Connects ArticleFragment's @BindView fields and its gallery click handler to the views of an
 * inflated layout, and undoes that in unbind. ButterKnife.bind in onCreateView returns this
 * object, and onDestroyView calls unbind on it.
 */
package com.fenbevex.newsapps.view.article;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.outbrain.OutbrainRecyclerView;

public final class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  private View galleryButtonView;

  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so a layout mismatch
    // surfaces at bind time.
    target.headlineText = Utils.findRequiredViewAsType(source, R.id.article_headline, "field 'headlineText'", TextView.class);
    target.bylineText = Utils.findRequiredViewAsType(source, R.id.article_byline, "field 'bylineText'", TextView.class);
    target.bodyText = Utils.findRequiredViewAsType(source, R.id.article_body, "field 'bodyText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.gallery_button, "field 'galleryButton' and method 'galleryClicked'");
    target.galleryButton = Utils.castView(view, R.id.gallery_button, "field 'galleryButton'", Button.class);
    // The button is also kept here so unbind can still remove its listener after the fragment's
    // field is cleared.
    galleryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.galleryClicked();
      }
    });
    target.outbrainRecyclerView = Utils.findRequiredViewAsType(source, R.id.outbrain_recycler, "field 'outbrainRecyclerView'", OutbrainRecyclerView.class);
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headlineText = null;
    target.bylineText = null;
    target.bodyText = null;
    target.galleryButton = null;
    target.outbrainRecyclerView = null;

    // Removing the listener stops the button from holding a reference to the fragment.
    galleryButtonView.setOnClickListener(null);
    galleryButtonView = null;
  }
}
