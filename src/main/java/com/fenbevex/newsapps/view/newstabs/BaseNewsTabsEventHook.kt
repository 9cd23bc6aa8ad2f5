/*
 * Connects six presenter view holder types to an object that also listens for events from the
 * settings, top stories, sections, weather and search fragments. PresenterAdapter calls bind when
 * it resumes a page and unbind when it pauses that page. As a result, this object is registered as
 * a listener on a view holder only while its page is resumed. A view holder of any other type
 * matches neither when block and is left unchanged.
 */
package com.fenbevex.newsapps.view.newstabs

import com.fenbevex.newsapps.view.newsfragment.presenters.SearchPresenter
import com.fenbevex.newsapps.view.newsfragment.presenters.SectionsPresenter
import com.fenbevex.newsapps.view.newsfragment.presenters.SegmentedTopStoriesPresenter
import com.fenbevex.newsapps.view.newsfragment.presenters.SettingsPresenter
import com.fenbevex.newsapps.view.newsfragment.presenters.TabletWeatherPresenter
import com.fenbevex.newsapps.view.newsfragment.presenters.WeatherPresenter
import com.fenbevex.newsapps.view.newstabs.search.SearchFragment
import com.fenbevex.newsapps.view.newstabs.sections.SectionsFeedFragment
import com.fenbevex.newsapps.view.newstabs.topstories.SegmentedTopStoriesFragment
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedFragment
import com.fenbevex.newsapps.view.settings.SettingsFragment

/**
 * Subclasses supply the handlers for the five fragment listener interfaces; this class only
 * decides which view holders get it as a listener.
 */
abstract class BaseNewsTabsEventHook : PresenterAdapter.EventHook,
    SettingsFragment.EventListener,
    SegmentedTopStoriesFragment.EventListener,
    SectionsFeedFragment.EventListener,
    WeatherFeedFragment.EventListener,
    SearchFragment.EventListener {

    override fun bind(viewHolder: PresenterAdapter.ViewHolder) {
        when (viewHolder) {
            is WeatherPresenter.ViewHolder -> viewHolder.addEventListener(this)
            is SectionsPresenter.ViewHolder -> viewHolder.addEventListener(this)
            is SettingsPresenter.ViewHolder -> viewHolder.addEventListener(this)
            is SegmentedTopStoriesPresenter.ViewHolder -> viewHolder.addEventListener(this)
            is SearchPresenter.ViewHolder -> viewHolder.addEventListener(this)
            is TabletWeatherPresenter.ViewHolder -> viewHolder.addEventListener(this)
        }
    }

    /**
     * Mirrors bind case by case, so a type added to one when block needs the matching line in the
     * other.
     */
    override fun unbind(viewHolder: PresenterAdapter.ViewHolder) {
        when (viewHolder) {
            is WeatherPresenter.ViewHolder -> viewHolder.removeEventListener(this)
            is SectionsPresenter.ViewHolder -> viewHolder.removeEventListener(this)
            is SettingsPresenter.ViewHolder -> viewHolder.removeEventListener(this)
            is SegmentedTopStoriesPresenter.ViewHolder -> viewHolder.removeEventListener(this)
            is SearchPresenter.ViewHolder -> viewHolder.removeEventListener(this)
            is TabletWeatherPresenter.ViewHolder -> viewHolder.removeEventListener(this)
        }
    }
}
