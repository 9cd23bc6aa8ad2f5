package com.fenbevex.newsapps.view.base;

/**
 * Holder of the binder type used by AdCardBinder and RatingsCardBinder: a binder fills a view
 * holder from a feed at a list position.
 */
public class MappedBinderAdapter {

    public abstract static class GenericBinder<VH, T> {
        protected abstract void bindForFeedAtPosition(VH viewHolder, T feed, int position);
    }
}
