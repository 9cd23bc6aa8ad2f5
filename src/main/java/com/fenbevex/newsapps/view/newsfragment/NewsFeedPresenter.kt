/*
 * Holds the state of a news fragment's feed: the view items made by the factory, a flag that says
 * data is still needed, and one CompositeDisposable for its requests.
 */
package com.fenbevex.newsapps.view.newsfragment

import com.fenbevex.newsapps.data.NewsViewItemFactory
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class NewsFeedPresenter @Inject constructor(val emphasizeFirst : Boolean,
                                            val repository: SimpleNewsFeedRepository,
                                            val newsViewItemFactory: NewsViewItemFactory,
                                            val analyticsService: AnalyticsService) {

    var items: List<NewsViewItem<*, *>> = ArrayList()

    val disposables = CompositeDisposable()
    var needsData = true

    fun pause() {
        // clear disposes every held request but, unlike dispose, keeps the container usable, so
        // later requests can still be added.
        disposables.clear()
    }

    fun create() {}
    fun resume() {}
    fun start() {
    }

}
