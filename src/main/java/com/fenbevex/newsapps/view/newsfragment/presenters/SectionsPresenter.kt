/*
 * SectionsPresenter loads a list of NewsFeed sections from SimpleNewsFeedRepository and shows them
 * in a SectionsFeedFragment. The adapter is expected to call createFragment first, then
 * createViewHolder on that fragment, then resumeViewHolder. On resume the presenter stores the
 * holder and installs a delegate whose refresh calls repository refresh(). It then turns the
 * spinner on and subscribes to get(). Results from both streams reach the screen only through the
 * stored viewHolder field. Each subscription is kept in disposables until pause() disposes them
 * all and clears the holder.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import com.fenbevex.newsapps.view.newstabs.sections.SectionsFeedFragment

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class SectionsPresenter(
    name: String,
    val sectionsRepository: SimpleNewsFeedRepository
) : PresenterAdapter.Presenter<SectionsPresenter.ViewHolder>(name) {

    override fun createViewHolder(fragment: androidx.fragment.app.Fragment): ViewHolder {
        // The cast throws ClassCastException for any fragment not created by createFragment below.
        return ViewHolder(fragment as SectionsFeedFragment)
    }

    override fun pauseViewHolder(viewHolder: ViewHolder) {
        // Only the holder is dropped here, and subscriptions keep running. Their callbacks use
        // safe calls on the field, so late results become no-ops.
        this.viewHolder = null

    }

    /**
     * Callbacks read this field rather than the holder they were given. A result that arrives
     * after a pause is therefore discarded and never sent to a detached fragment.
     */
    var viewHolder: ViewHolder? = null

    /**
     * The list gains one entry per resume and one per refresh, and only pause() empties it.
     */
    val disposables = LinkedList<Disposable>()

    override fun pause() {
        this.viewHolder = null

        // Subscriptions that have already ended are skipped, and the list is emptied after.
        disposables.forEach {
            if(!it.isDisposed)
            {
                it.dispose()
            }
        }
        disposables.clear()

    }

    override fun resumeViewHolder(viewHolder: ViewHolder) {
        this.viewHolder = viewHolder
        viewHolder.setDelegate(object : SectionsFeedFragment.Delegate {
            override fun refreshed(fragment: SectionsFeedFragment) {
                // Each pull-to-refresh adds a new subscription, so several refreshes can be in
                // flight at once.
                disposables.add(sectionsRepository.refresh().subscribe(
                    {
                        this@SectionsPresenter.viewHolder?.setRefreshing(false)
                        this@SectionsPresenter.viewHolder?.setSectionsFeed(it)
                    },
                    {
                        // getTitle() is fixed, so this message always reads "There was an error
                        // loading Sections", whatever name was passed in.
                        this@SectionsPresenter.viewHolder?.showError(Exception("There was an error loading ${getTitle()}"))
                    }
                ))
            }
        })
        // The spinner shows until get() delivers a feed or fails; the error clears it.
        viewHolder.setRefreshing(true)


        // This is the initial load. It runs on every resume, not only the first.
        disposables.add(
            sectionsRepository.get().subscribe(
                {
                    this@SectionsPresenter.viewHolder?.setRefreshing(false)
                    this@SectionsPresenter.viewHolder?.setSectionsFeed(it)
                },
                {
                    it.printStackTrace()
                    this@SectionsPresenter.viewHolder?.showError(Exception("There was an error loading ${getTitle()}"))
                }
            )
        )
    }

    override fun getTitle(): String {
        // The constructor's name is not used for the title.
        return "Sections"
    }

    override fun createFragment(position: Int): androidx.fragment.app.Fragment {
        return SectionsFeedFragment()
    }

    /**
     * This is a nested class, not an inner one, so a holder keeps no reference to the presenter.
     * Each method forwards directly to the fragment.
     */
    class ViewHolder(val sectionsFragment: SectionsFeedFragment) :
        PresenterAdapter.ViewHolder(sectionsFragment) {
        fun setSectionsFeed(sectionFeed: List<NewsFeed>) {
            sectionsFragment.setSectionFeed(sectionFeed)
        }

        fun setRefreshing(refreshing: Boolean)
        {
            sectionsFragment.setRefreshing(refreshing)
        }

        fun addEventListener(eventListener: SectionsFeedFragment.EventListener)
        {
            sectionsFragment.addEventListener(eventListener)
        }

        fun removeEventListener(eventListener: SectionsFeedFragment.EventListener)
        {
            sectionsFragment.removeEventListener(eventListener)
        }

        fun setDelegate(delegate: SectionsFeedFragment.Delegate)
        {
            sectionsFragment.setDelegate(delegate)
        }

        fun showError(exception: Exception) {
            sectionsFragment.showError(exception)
        }
    }
}
