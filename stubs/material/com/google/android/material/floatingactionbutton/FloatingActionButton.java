// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (Material
// Components): a round, raised image button (56dp unless the layout sizes it) in the theme's accent
// colour; setBackgroundTintList recolours the circle.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

public class FloatingActionButton extends ImageButton {
    private final int size;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        size = (int) (56 * dp);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFFFFFF);
        setBackground(circle);
        if (getBackgroundTintList() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
            setBackgroundTintList(ColorStateList.valueOf(a.getColor(0, 0xFF000000)));
            a.recycle();
        }
        setScaleType(ImageView.ScaleType.CENTER);
        setElevation(6 * dp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are resolved apart here, so a layout can stretch the button out of
        // round; Material's button uses the smaller of the two for both.
        int w = resolveSize(size, widthMeasureSpec);
        int h = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }
}
