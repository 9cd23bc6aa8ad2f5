package com.fenbevex.newsapps.view.outbrain

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list that does not scroll by itself: the recommendations sit inside an article that
 * scrolls them along.
 */
class OutbrainLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
