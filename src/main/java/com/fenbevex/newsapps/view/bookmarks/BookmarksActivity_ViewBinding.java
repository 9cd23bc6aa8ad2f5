package com.fenbevex.newsapps.view.bookmarks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

/**
 * ButterKnife binding that fills BookmarksActivity's recyclerView and emptyText from its views and
 * nulls them on unbind. The one-argument constructor searches the activity window's decor view,
 * and unbind may run only once.
 */
public class BookmarksActivity_ViewBinding implements Unbinder {
  private BookmarksActivity target;

  public BookmarksActivity_ViewBinding(BookmarksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookmarksActivity_ViewBinding(BookmarksActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bookmarks_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.bookmarks_empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    BookmarksActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyText = null;
  }
}
