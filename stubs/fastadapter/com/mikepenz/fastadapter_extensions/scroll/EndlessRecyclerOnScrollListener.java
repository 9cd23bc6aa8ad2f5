// Stand-in for com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
// (FastAdapter 3 extensions): while enabled, calls onLoadMore with the next page number when the
// list is scrolled so that its last item shows; it asks again only after the item count changed.
package com.mikepenz.fastadapter_extensions.scroll;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean enabled = true;
    private boolean loading;
    private int loadingTotal;
    private int currentPage;

    public abstract void onLoadMore(int currentPage);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (!enabled || adapter == null) {
            return;
        }
        int total = adapter.getItemCount();
        if (loading && total != loadingTotal) {
            loading = false;
        }
        int lastVisible = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            lastVisible = Math.max(lastVisible, recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i)));
        }
        if (!loading && total > 0 && lastVisible >= total - 1) {
            loading = true;
            loadingTotal = total;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void resetPageCount() {
        currentPage = 0;
        loading = false;
    }
}
