// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager): shows one page of its adapter
// at a time, keeping the pages within the offscreen limit instantiated beside it; setCurrentItem or a
// horizontal swipe switches the page and tells the page-change listeners. Pages change without a
// scrolling animation. The current page and the adapter's state are saved with the view.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static class ItemInfo {
        Object object;
        int position;
    }

    private PagerAdapter adapter;
    private int curItem;
    private int offscreenPageLimit = 1;
    private final ArrayList<ItemInfo> items = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> pageListeners = new ArrayList<>();
    private final ArrayList<OnAdapterChangeListener> adapterListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private boolean firstLayout = true;
    private boolean populating;
    private int restoredItem = -1;
    private Parcelable restoredAdapterState;
    private ClassLoader restoredLoader;
    private float downX, downY;
    private boolean dragging;
    private final int touchSlop;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = this.adapter;
        if (old != null) {
            old.setViewPagerObserver(null);
            old.startUpdate(this);
            for (ItemInfo ii : items) old.destroyItem(this, ii.position, ii.object);
            old.finishUpdate(this);
            items.clear();
            removeAllViews();
            curItem = 0;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setViewPagerObserver(observer);
            if (restoredItem >= 0) {
                adapter.restoreState(restoredAdapterState, restoredLoader);
                curItem = restoredItem;
                restoredItem = -1;
                restoredAdapterState = null;
            }
            if (!firstLayout) populate();
            else requestLayout();
        }
        for (OnAdapterChangeListener l : new ArrayList<>(adapterListeners)) l.onAdapterChanged(this, old, adapter);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The smoothScroll flag is ignored, and a page change never reports SCROLL_STATE_SETTLING. In
     * the library, a smooth move animates the pages and reports several onPageScrolled offsets
     * along the way; this stub reports one call with offset 0.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == curItem && !items.isEmpty()) return;
        boolean changed = item != curItem;
        curItem = item;
        if (!firstLayout) populate();
        requestLayout();
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(pageListeners)) l.onPageSelected(item);
        }
        for (OnPageChangeListener l : new ArrayList<>(pageListeners)) l.onPageScrolled(item, 0f, 0);
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        if (!firstLayout) populate();
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        pageListeners.remove(listener);
    }

    public void clearOnPageChangeListeners() {
        pageListeners.clear();
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterListeners.add(listener);
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterListeners.remove(listener);
    }

    private void dataSetChanged() {
        int count = adapter.getCount();
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) continue;
            if (newPos == PagerAdapter.POSITION_NONE) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
                if (curItem == ii.position) curItem = Math.max(0, Math.min(curItem, count - 1));
            } else if (newPos != ii.position) {
                // The current page moves here without any onPageSelected call. The library makes
                // this move through its internal setCurrentItem path, so its page-change listeners
                // are told.
                if (ii.position == curItem) curItem = newPos;
                ii.position = newPos;
            }
        }
        adapter.finishUpdate(this);
        curItem = Math.max(0, Math.min(curItem, count - 1));
        if (!firstLayout) populate();
        requestLayout();
    }

    // Instantiates the pages within the offscreen limit of the current one, destroys the others and
    // makes the current one primary.
    void populate() {
        if (adapter == null || populating) return;
        if (getId() == View.NO_ID) throw new IllegalStateException("ViewPager with adapter " + adapter + " requires a view id");
        populating = true;
        try {
            // This stub does not compare getCount with the count seen at the last
            // notifyDataSetChanged. The library throws IllegalStateException when an adapter
            // changes its contents without notifying.
            int count = adapter.getCount();
            int start = Math.max(0, curItem - offscreenPageLimit);
            int end = Math.min(count - 1, curItem + offscreenPageLimit);
            adapter.startUpdate(this);
            for (int i = items.size() - 1; i >= 0; i--) {
                ItemInfo ii = items.get(i);
                if (ii.position < start || ii.position > end) {
                    items.remove(i);
                    adapter.destroyItem(this, ii.position, ii.object);
                }
            }
            for (int p = start; p <= end; p++) {
                if (infoFor(p) == null) {
                    ItemInfo ii = new ItemInfo();
                    ii.position = p;
                    ii.object = adapter.instantiateItem(this, p);
                    items.add(ii);
                }
            }
            ItemInfo current = infoFor(curItem);
            if (current != null) adapter.setPrimaryItem(this, curItem, current.object);
            adapter.finishUpdate(this);
        } finally {
            populating = false;
        }
    }

    private ItemInfo infoFor(int position) {
        for (ItemInfo ii : items) if (ii.position == position) return ii;
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) if (adapter.isViewFromObject(child, ii.object)) return ii;
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (firstLayout && adapter != null) {
            firstLayout = false;
            populate();
        }
        firstLayout = false;
        int w = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int h = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        // Every visible child is given the full inner size. The library also keeps decor children,
        // such as a PagerTitleStrip, at an edge and sizes pages by PagerAdapter.getPageWidth; this
        // stub has neither.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = adapter != null ? infoForChild(child) : null;
            if (ii == null || child.getVisibility() == GONE) continue;
            int left = getPaddingLeft() + (ii.position - curItem) * w;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return adapter != null && adapter.getCount() > 0;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag starts once horizontal travel is past the slop and greater than vertical
                // travel. The library is stricter: it wants horizontal travel to be more than
                // twice the vertical.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    for (OnPageChangeListener l : new ArrayList<>(pageListeners)) l.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float moved = ev.getX() - downX;
                    // Releasing past a quarter of the width turns exactly one page, whatever the
                    // speed. The library picks the target page from fling velocity and distance,
                    // or else from how far the page has already moved.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > getWidth() / 4f) {
                        setCurrentItem(curItem + (moved < 0 ? 1 : -1));
                    }
                    for (OnPageChangeListener l : new ArrayList<>(pageListeners)) l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                }
                break;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.position = curItem;
        if (adapter != null) ss.adapterState = adapter.saveState();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (adapter != null) {
            adapter.restoreState(ss.adapterState, ss.loader);
            setCurrentItem(ss.position, false);
        } else {
            restoredItem = ss.position;
            restoredAdapterState = ss.adapterState;
            restoredLoader = ss.loader;
        }
    }

    public static class SavedState extends View.BaseSavedState {
        int position;
        Parcelable adapterState;
        ClassLoader loader;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            if (loader == null) loader = getClass().getClassLoader();
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }
}
