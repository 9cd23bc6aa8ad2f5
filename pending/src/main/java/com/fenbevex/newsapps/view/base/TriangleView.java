package com.fenbevex.newsapps.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A play button: a white triangle pointing right on a translucent dark circle, filling the view.
 */
public class TriangleView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.argb(128, 0, 0, 0));
        trianglePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = Math.min(width, height) / 2f;
        float cx = width / 2f;
        float cy = height / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);

        // The triangle sits in the middle half of the circle, nudged right so it looks centred.
        float half = radius / 2f;
        triangle.reset();
        triangle.moveTo(cx - half * 0.7f, cy - half);
        triangle.lineTo(cx + half * 1.1f, cy);
        triangle.lineTo(cx - half * 0.7f, cy + half);
        triangle.close();
        canvas.drawPath(triangle, trianglePaint);
    }
}
