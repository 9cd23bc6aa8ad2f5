package com.fenbevex.newsapps.view.newstabs.news;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads every card by the given pixels. Only the first row (the first spanCount positions) gets
 * the top padding, so the gap between rows is the bottom padding alone.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int topPadding;
    private int bottomPadding;
    private int leftPadding;
    private int rightPadding;
    private int spanCount = 1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean firstRow = position >= 0 && position < spanCount;
        outRect.set(leftPadding, firstRow ? topPadding : 0, rightPadding, bottomPadding);
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
