// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView): one row after
// another, vertically or horizontally; RecyclerView does the layout, this reports what is shown.
// Reverse layout is not supported: the flag is accepted and rows always run from the start edge.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
        if (recyclerView != null) recyclerView.requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    public int findFirstVisibleItemPosition() {
        return shown(-1, true, false);
    }

    public int findLastVisibleItemPosition() {
        return shown(-1, false, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return shown(-1, true, true);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return shown(-1, false, true);
    }
}
