package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.view.base.ViewOnlyPager;

/**
 * The rate-the-app card row (layout_ratings_card) used by RatingsCardBinder: a pager showing the
 * current state's view, and a close button.
 */
public class RatingsCardViewHolder extends RecyclerView.ViewHolder {

    public interface RatingsCardCloseListener {
        void closeRatingsCard(RatingsCardViewHolder ratingsCardHolder);
    }

    public final ViewPager viewPager;
    private final ViewOnlyPager pagerAdapter = new ViewOnlyPager();
    private RatingsCardCloseListener closeListener;

    public RatingsCardViewHolder(View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        itemView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.closeRatingsCard(RatingsCardViewHolder.this);
                }
            }
        });
    }

    public void setCloseListener(RatingsCardCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void clearViews() {
        pagerAdapter.clearViews();
    }

    /**
     * Adds the view as the newest page and shows it; the state name is not needed to show it.
     */
    public void addViewForState(String state, View view) {
        pagerAdapter.addView(view);
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
    }
}
