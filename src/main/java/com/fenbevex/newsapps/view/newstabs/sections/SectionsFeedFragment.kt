/*
 * Shows a feed of sections as a one-column vertical staggered grid inside a swipe-to-refresh list.
 * Pull-to-refresh and the error snackbar's Reload action both go through onRefresh to the
 * Delegate. New data arrives through setSectionFeed, which recomputes the padding decorator's
 * positions from the adapter before the list is redrawn. Row clicks reported by the adapter are
 * passed on to every registered EventListener. The first visible position is saved with the
 * instance state and read back into lastVisiblePosition.
 */
package com.fenbevex.newsapps.view.newstabs.sections

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.newstabs.SwipeRefreshFragment

import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedList

class SectionsFeedFragment : SwipeRefreshFragment(), SectionRecyclerAdapter.RowOnClick {
    private var sectionRecyclerAdapter: SectionRecyclerAdapter? = null
    private var sectionPaddingDecorator: SectionPaddingDecorator? = null
    private var delegate: Delegate? = null
    private var snackbar: Snackbar? = null
    /**
     * Kept as one instance so every view built by onViewCreated attaches the same listener.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener { onRefresh() }

    private val eventListeners = LinkedList<EventListener>()

    /**
     * The adapter and decorator are built before any view exists, so they outlive view recreation
     * and onViewCreated only reattaches them; the adapter reports row taps back through
     * clickedSectionRow.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sectionRecyclerAdapter = SectionRecyclerAdapter()
        sectionRecyclerAdapter!!.setOnSectionRowClick(this)
        sectionPaddingDecorator = SectionPaddingDecorator()
    }

    /**
     * Pausing drops the indefinite snackbar and clears the reference, so showError later builds a
     * new one.
     */
    override fun onPause() {
        super.onPause()

        if (snackbar != null) {
            snackbar!!.dismiss()
            snackbar = null
        }
    }

    /**
     * Without a delegate a refresh does nothing, and the refresh indicator is not turned off here.
     */
    fun onRefresh() {
        if (delegate != null) {
            delegate!!.refreshed(this)
        }
    }

    /**
     * Listeners are notified in the order added; adding one twice makes it fire twice, and removal
     * takes out only the first match.
     */
    fun addEventListener(eventListener: EventListener) {
        eventListeners.add(eventListener)
    }

    fun removeEventListener(eventListener: EventListener) {
        eventListeners.remove(eventListener)
    }

    private fun notifyItemClicked(view: View, item: NewsItem) {
        for (listener in eventListeners) {
            listener.sectionItemClicked(view, item)
        }
    }

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)

        recyclerView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.feed_background_color))
        recyclerView.adapter = sectionRecyclerAdapter

        recyclerView.layoutManager = StaggeredGridLayoutManager(
                1,
                StaggeredGridLayoutManager.VERTICAL)
        recyclerView.addItemDecoration(sectionPaddingDecorator!!)

    }

    /**
     * Bundle key; it holds the first visible position despite its name.
     */
    private val LAST_VISIBLE_POSITION = "last_visible_position"

    /**
     * The first visible position saved with the instance state, or -1
     */
    var lastVisiblePosition = -1
        private set

    override fun onSaveInstanceState(outState: Bundle) {
        val firstVisiblePosition = getFirstVisiblePosition()
        outState.putInt(LAST_VISIBLE_POSITION, firstVisiblePosition)

        super.onSaveInstanceState(outState)
    }

    /**
     * Only saved state sets the value, so a fresh fragment keeps -1; a bundle without the key
     * gives 0 from getInt.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            lastVisiblePosition = savedInstanceState.getInt(LAST_VISIBLE_POSITION)
        }
    }

    /**
     * Assumes the StaggeredGridLayoutManager set in onViewCreated, whose single span makes pos[0]
     * the answer; with no layout manager the zero-filled array gives 0.
     */
    fun getFirstVisiblePosition(): Int {
        val layoutManager = recyclerView.layoutManager
        var pos = IntArray(1)
        if (layoutManager != null) {
            pos = (layoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(pos)
        }
        return pos[0]
    }

    fun scrollToPosition(position: Int) {
        val layoutManager = recyclerView.layoutManager
        layoutManager?.scrollToPosition(position)
    }

    /**
     * Restore the scroll position based on the saved parcelable
     */
    fun restoreLayoutState(layoutState: Parcelable) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            layoutManager.onRestoreInstanceState(layoutState)
        }
    }

    /**
     * Order matters: the decorator copies the adapter's sectionItems, so the adapter must hold the
     * new feed first, and notifyDataSetChanged comes last so the relayout uses the new offsets.
     */
    fun setSectionFeed(newsFeeds: List<NewsFeed>) {
        sectionRecyclerAdapter?.setSectionFeed(newsFeeds)
        sectionPaddingDecorator?.updatePositions()
        sectionRecyclerAdapter?.notifyDataSetChanged()
    }

    /**
     * Replaces any shown snackbar and stops the refresh indicator; the new one stays until Reload
     * or onPause, and a null message shows as empty text.
     */
    fun showError(error: Exception) {
        if (snackbar != null) {
            snackbar!!.dismiss()
        }

        isRefreshing = false

        snackbar = Snackbar.make(view!!, error.message ?: "", Snackbar.LENGTH_INDEFINITE).setAction("Reload", object : View.OnClickListener {
            override fun onClick(view: View) {
                onRefresh()
            }
        })

        val actionColor = ContextCompat.getColor(context!!, R.color.white)
        snackbar?.setActionTextColor(actionColor)

        val backgroundColor = ContextCompat.getColor(context!!, R.color.breaking_story_top_bar_color)
        snackbar?.view?.setBackgroundColor(backgroundColor)
        snackbar?.show()
    }

    override fun clickedSectionRow(row: View, item: NewsItem) {
        notifyItemClicked(row, item)
    }

    interface Delegate {
        fun refreshed(fragment: SectionsFeedFragment)
    }

    interface EventListener {
        fun sectionItemClicked(view: View, sectionItem: NewsItem)
    }

    /**
     * Gives the first row and each title row 20 px of top space, every other row 3 px, and the
     * last row 50 px at the bottom.
     */
    private inner class SectionPaddingDecorator : RecyclerView.ItemDecoration() {
        private val items = ArrayList<SectionRecyclerAdapter.SectionItem>()
        private val positionsNeedingPadding = HashSet<Int>()
        private var lastItemPosition = 0

        /**
         * Must run after the adapter changes, since offsets use this snapshot. Example: items
         * [Title, Story, Story, Title, Story] give padded positions {0, 3} and lastItemPosition 4.
         */
        fun updatePositions() {
            items.clear()
            items.addAll(sectionRecyclerAdapter?.sectionItems ?: LinkedList())

            positionsNeedingPadding.clear()
            // Position 0 is padded even when the first item is not a title.
            positionsNeedingPadding.add(0)
            for (index in items.indices) {
                val item = items[index]
                if (item is SectionRecyclerAdapter.TitleItem) {
                    positionsNeedingPadding.add(index)
                }
            }
            // An empty feed sets this to -1.
            lastItemPosition = items.size - 1
        }

        override fun getItemOffsets(outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)

            // Not an else branch: a last row that is also a title row gets both its bottom and its
            // top space.
            if (position == lastItemPosition) {
                outRect.bottom = 50
            }

            if (positionsNeedingPadding.contains(position)) {
                outRect.top = 20
            } else {
                outRect.top = 3
            }

        }
    }

}
