/*
 * Builds a fragment whose whole view is a swipe-refresh container holding a single list, both
 * created in code when the view is created. Subclasses receive them through setup to attach
 * adapters and listeners. The refreshing property reads and writes the container's state once it
 * exists.
 */
package com.fenbevex.newsapps.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

abstract class BasePullToRefreshFragment : Fragment() {
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var refreshingFlag = false

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    /**
     * Before onCreateView has run, reads return refreshingFlag and writes are dropped, because
     * there is no container yet to hold the state.
     */
    var refreshing: Boolean
        get() = if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isRefreshing
        } else {
            refreshingFlag
        }
        set(refreshing) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout!!.isRefreshing = refreshing
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        swipeRefreshLayout = SwipeRefreshLayout(context!!)
        recyclerView = RecyclerView(context!!)
        swipeRefreshLayout!!.addView(recyclerView)
        // setup runs after the list is already inside the container, so subclasses receive a fully
        // assembled pair.
        setup(swipeRefreshLayout!!, recyclerView!!)
        return swipeRefreshLayout
    }

    abstract fun setup(swipeRefreshLayout: SwipeRefreshLayout, recyclerView: RecyclerView)

    fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return swipeRefreshLayout
    }
}
