// Stand-in for com.google.android.material.snackbar.Snackbar (Material Components): a dark bar with a
// message and an optional action button, shown at the bottom of the screen's content frame (the nearest
// FrameLayout above the given view, as android.R.id.content is). LENGTH_SHORT and LENGTH_LONG hide it
// after 1.5 s and 2.75 s; LENGTH_INDEFINITE keeps it until dismissed. Tapping the action runs its
// listener and dismisses the bar.
package com.google.android.material.snackbar;

import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView message;
    private final Button action;
    private final int duration;
    private final Runnable hide = this::dismiss;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        float dp = parent.getResources().getDisplayMetrics().density;
        view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFF323232);
        view.setElevation(6 * dp);
        view.setPadding((int) (16 * dp), (int) (6 * dp), (int) (8 * dp), (int) (6 * dp));
        message = new TextView(parent.getContext());
        message.setTextColor(0xFFFFFFFF);
        message.setText(text);
        message.setPadding(0, (int) (8 * dp), 0, (int) (8 * dp));
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(parent.getContext(), null, android.R.attr.borderlessButtonStyle);
        TypedArray a = parent.getContext().obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        action.setTextColor(a.getColor(0, 0xFFFFFFFF));
        a.recycle();
        action.setVisibility(View.GONE);
        view.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        // Only FrameLayouts are kept on the way up here; Material's make also stops at the first
        // CoordinatorLayout and uses it as the parent.
        for (View v = view; v != null; ) {
            if (v instanceof FrameLayout) {
                parent = (ViewGroup) v;
                if (v.getId() == android.R.id.content) break;
            }
            ViewParent up = v.getParent();
            v = up instanceof View ? (View) up : null;
        }
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        action.setText(text);
        if (text == null || text.length() == 0 || listener == null) {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(v -> {
                listener.onClick(v);
                dismiss();
            });
        }
        return this;
    }

    public Snackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    public View getView() {
        return view;
    }

    /**
     * Each bar is added on its own here, so several can show at once; Material's snackbars go
     * through one manager that shows one at a time.
     */
    public void show() {
        if (view.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            parent.addView(view, lp);
        }
        view.removeCallbacks(hide);
        if (duration != LENGTH_INDEFINITE) view.postDelayed(hide, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
    }

    public void dismiss() {
        view.removeCallbacks(hide);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
