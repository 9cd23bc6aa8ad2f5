// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (AndroidX RecyclerView): rows in
// spanCount equal spans, each row going to the span that ends first; RecyclerView does the layout, this
// reports what each span shows.
package androidx.recyclerview.widget;

/**
 * Answers the four per-span position queries through one helper filling a span-sized array.
 */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        this.spans = spanCount;
        // Any orientation is stored; AndroidX throws on one other than HORIZONTAL or VERTICAL.
        this.orientation = orientation;
    }

    public int getSpanCount() {
        return spans;
    }

    public int getOrientation() {
        return orientation;
    }

    public int[] findFirstVisibleItemPositions(int[] into) {
        return perSpan(into, true, false);
    }

    public int[] findLastVisibleItemPositions(int[] into) {
        return perSpan(into, false, false);
    }

    public int[] findFirstCompletelyVisibleItemPositions(int[] into) {
        return perSpan(into, true, true);
    }

    public int[] findLastCompletelyVisibleItemPositions(int[] into) {
        return perSpan(into, false, true);
    }

    private int[] perSpan(int[] into, boolean first, boolean completely) {
        if (into == null) {
            into = new int[spans];
        } else if (into.length < spans) {
            throw new IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:"
                    + spans + ", array size:" + into.length);
        }
        for (int span = 0; span < spans; span++) into[span] = shown(span, first, completely);
        return into;
    }
}
