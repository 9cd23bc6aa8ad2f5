/*
 * ScoreboardPresenter supplies one tab: its title is the name given to the constructor, and its
 * page is a ScoreboardFragment built from scoreboardUrl. Its pause and resume hooks are empty, so
 * it keeps no state between visits.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import com.fenbevex.newsapps.view.ScoreboardFragment
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter

class ScoreboardPresenter(name: String, val scoreboardUrl: String) : PresenterAdapter.Presenter<ScoreboardPresenter.ViewHolder>(name) {

    override fun createViewHolder(fragment: androidx.fragment.app.Fragment): ViewHolder
    {
        return ViewHolder(fragment)
    }

    override fun pauseViewHolder(viewHolder: ViewHolder)
    {

    }

    override fun pause()
    {

    }

    override fun resumeViewHolder(viewHolder: ViewHolder)
    {

    }

    override fun getTitle(): String
    {
        return name
    }

    /**
     * The position is ignored, so every call builds a new fragment for the same URL.
     */
    override fun createFragment(position: Int): androidx.fragment.app.Fragment
    {
        return ScoreboardFragment.create(scoreboardUrl)
    }

    inner class ViewHolder(fragment: androidx.fragment.app.Fragment) : PresenterAdapter.ViewHolder(fragment)
    {

    }
}
