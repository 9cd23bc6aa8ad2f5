package com.fenbevex.newsapps.view.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over plain views: each page is one added view.
 */
public class ViewOnlyPager extends PagerAdapter {

    private final List<View> views = new ArrayList<>();

    public void addView(View view) {
        views.add(view);
        notifyDataSetChanged();
    }

    public void clearViews() {
        views.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages no longer held are removed from the pager; held ones keep their place.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = views.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
