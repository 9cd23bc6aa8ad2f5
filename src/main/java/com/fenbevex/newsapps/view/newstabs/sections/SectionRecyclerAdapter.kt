/*
 * Flattens section feeds into title and row entries and shows each entry as a TextView built in
 * code, styled by view type. Rows pass taps to the listener set by setOnSectionRowClick. Title
 * rows have their click listener removed. setSectionFeed swaps in the whole new list at once, so
 * the adapter holds no partial state between feeds.
 */
package com.fenbevex.newsapps.view.newstabs.sections

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem

/**
 * The sections list: for each section feed a title row (when the feed has a title), then one
 * tappable row per item of the feed; a saved-stories item gives a row per inner item, which holds
 * the saved-stories feed link.
 */
class SectionRecyclerAdapter : RecyclerView.Adapter<SectionRecyclerAdapter.RowViewHolder>() {

    interface RowOnClick {
        fun clickedSectionRow(row: View, item: NewsItem)
    }

    /**
     * Sealed, so the when in onBindViewHolder covers both kinds without an else branch.
     */
    sealed class SectionItem
    class TitleItem(val title: String) : SectionItem()
    class RowItem(val newsItem: NewsItem) : SectionItem()

    class RowViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private var rowOnClick: RowOnClick? = null

    /**
     * Null until setSectionFeed runs, so the count is 0 and getItemViewType is not called before
     * then.
     */
    var sectionItems: List<SectionItem>? = null
        private set

    fun setOnSectionRowClick(rowOnClick: RowOnClick) {
        this.rowOnClick = rowOnClick
    }

    /**
     * The caller notifies the change.
     */
    fun setSectionFeed(newsFeeds: List<NewsFeed>) {
        // Example: a feed titled World with item A and a bookmarks item holding B and C yields
        // World, A, B, C. The bookmarks item gets no row of its own, and a blank title adds no
        // title row.
        sectionItems = newsFeeds.flatMap { feed ->
            val title = if (feed.title.isBlank()) emptyList() else listOf(TitleItem(feed.title))
            title + feed.newsItems.flatMap { if (it.itemType == "bookmarks") it.newsItems else listOf(it) }.map { RowItem(it) }
        }
    }

    override fun getItemCount() = sectionItems?.size ?: 0

    /**
     * Only title entries map to TITLE; every other entry is a ROW.
     */
    override fun getItemViewType(position: Int) = if (sectionItems?.get(position) is TitleItem) TITLE else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val context = parent.context
        // 16 dp in pixels: at density 2.0 this gives 32 px on each side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val textView = TextView(context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextColor(ContextCompat.getColor(context, R.color.card_text_color))
        if (viewType == TITLE) {
            textView.textSize = 14f
            textView.typeface = Typeface.DEFAULT_BOLD
        } else {
            textView.textSize = 18f
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
        return RowViewHolder(textView)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        when (val item = sectionItems!![position]) {
            is TitleItem -> {
                holder.textView.text = item.title
                holder.textView.setOnClickListener(null)
            }
            is RowItem -> {
                holder.textView.text = item.newsItem.title
                // rowOnClick is read at tap time, so a listener set after binding still receives
                // taps.
                holder.textView.setOnClickListener { rowOnClick?.clickedSectionRow(it, item.newsItem) }
            }
        }
    }

    /**
     * View type ids; onCreateViewHolder picks text size, weight and background by them.
     */
    companion object {
        private const val TITLE = 0
        private const val ROW = 1
    }
}
