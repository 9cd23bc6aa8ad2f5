// Stand-in for com.google.android.material.tabs.TabLayout (Material Components): a row of equal-width
// tabs under which the selected one is underlined in the theme's accent colour. setupWithViewPager
// makes a tab per page from the adapter's page titles (again whenever the adapter's data or the
// pager's adapter changes); the selected tab follows the pager and a tapped tab switches the pager.
// Tab-selection listeners are told of each change.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        TabLayout parent;
        int position;
        CharSequence text;
        TextView view;

        public CharSequence getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }

        public Tab setIcon(Drawable icon) {
            if (icon != null) icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            view.setCompoundDrawables(null, icon, null, null);
            return this;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public boolean isSelected() {
            return parent != null && parent.selected == this;
        }

        public void select() {
            if (parent != null) parent.selectTab(this);
        }
    }

    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicator = new Paint();
    private final int indicatorHeight;
    private Tab selected;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPager();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only page selection moves the tab here; Material's indicator also tracks
            // onPageScrolled while the pager is dragged.
            if (position >= 0 && position < tabs.size()) selectTab(tabs.get(position));
        }
    };
    private final ViewPager.OnAdapterChangeListener adapterListener = (pager, oldAdapter, newAdapter) -> {
        if (pager == viewPager) setPagerAdapter(newAdapter);
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        indicator.setColor(a.getColor(0, 0xFF000000));
        a.recycle();
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
            this.viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            viewPager.addOnAdapterChangeListener(adapterListener);
            setPagerAdapter(viewPager.getAdapter());
        } else {
            setPagerAdapter(null);
        }
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null) pagerAdapter.unregisterDataSetObserver(adapterObserver);
        pagerAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(adapterObserver);
        populateFromPager();
    }

    private void populateFromPager() {
        tabs.clear();
        strip.removeAllViews();
        selected = null;
        if (pagerAdapter == null) return;
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Tab tab = new Tab();
            tab.parent = this;
            tab.position = i;
            tab.text = pagerAdapter.getPageTitle(i);
            tab.view = new TextView(getContext());
            tab.view.setText(tab.text);
            tab.view.setGravity(Gravity.CENTER);
            tab.view.setAllCaps(true);
            tab.view.setPadding((int) (12 * dp), (int) (12 * dp), (int) (12 * dp), (int) (12 * dp));
            tab.view.setOnClickListener(v -> tab.select());
            tabs.add(tab);
            // Every tab takes an equal share of the width here; Material's tab layout also has a
            // scrollable mode set by tabMode.
            strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        int current = viewPager != null ? viewPager.getCurrentItem() : 0;
        if (current >= 0 && current < tabs.size()) selectTab(tabs.get(current));
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // A listener added twice is kept twice here and told of each change twice; Material's tab
        // layout adds one only if it is not already in the list.
        listeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    void selectTab(Tab tab) {
        Tab previous = selected;
        if (previous == tab) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        selected = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (previous != null) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(previous);
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) viewPager.setCurrentItem(tab.position);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected == null) return;
        View v = selected.view;
        // The underline jumps to the newly selected tab on the next draw; Material's indicator
        // animates across.
        canvas.drawRect(v.getLeft(), getHeight() - indicatorHeight, v.getRight(), getHeight(), indicator);
    }
}
