/*
 * Runs a "Top Stories" tab. It fetches news feeds from the repository, converts them into view
 * items with the factory, and delivers them on the main thread to a pull-to-refresh fragment,
 * reached either directly or through ViewHolder. resumeViewHolder does the first load only when
 * the fragment is empty, onRefresh reloads through refresh(), and loadPage appends the result of
 * next(). Every subscription goes into the shared disposables list, which pauseViewHolder disposes
 * and clears after detaching the delegate. currentLimit, raised by maxItems on each load-more tap,
 * decides when the load-more control appears.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import androidx.fragment.app.Fragment
import com.fenbevex.newsapps.data.NewsViewItemFactory
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.view.newsfragment.NewsFeedFragmentFactory
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList

class TopStoriesPresenter(
    name: String,
    val simpleNewsFeedRepository: SimpleNewsFeedRepository,
    val newsViewItemFactory: NewsViewItemFactory,
    val maxItems: Int
) : PresenterAdapter.Presenter<TopStoriesPresenter.ViewHolder>(name),
    NewsFeedPullToRefreshFragment.Delegate {

    override fun getTitle(): String {
        return "Top Stories"
    }

    /**
     * This is the item count at which load more is offered. For example, with maxItems 20 the
     * control appears at 20 items, and after one tap it appears at 40.
     */
    var currentLimit: Int = maxItems
    /**
     * Holds the subscriptions of all three loaders so that pauseViewHolder can cancel those still
     * running.
     */
    val disposables = LinkedList<Disposable>()

    override fun createViewHolder(fragment: Fragment): ViewHolder {
        // This only works for fragments built by createFragment, because any other Fragment type
        // makes the cast throw a ClassCastException.
        return ViewHolder(fragment as NewsFeedPullToRefreshFragment)
    }

    override fun createFragment(position: Int): Fragment {
        return NewsFeedFragmentFactory.createWithFeedSource("news")
    }

    override fun resumeViewHolder(viewHolder: ViewHolder) {
        // Routes the fragment's refresh, load-more and paging callbacks to this presenter, and
        // pauseViewHolder sets the delegate back to null.
        viewHolder.delegate = this

        // A tab that already shows items keeps them on resume instead of fetching again.
        if (viewHolder.currentItemCount == 0) {
            viewHolder.setRefreshing(true)

            disposables.add(
                wrapCall(
                    networkCall = simpleNewsFeedRepository.get(),
                    isTablet = viewHolder.isTablet
                ).subscribe({ items ->
                    viewHolder.setRefreshing(false)
                    viewHolder.showItems(items)
                    // This runs after showItems so that the count it checks includes the items
                    // just loaded.
                    showLoadMoreIfNeeded(viewHolder)
                }, { viewHolder.showError(Exception("There was an error loading ${getTitle()}")) })

            )
        }
    }

    fun showLoadMoreIfNeeded(viewHolder: ViewHolder) {
        // The check uses >=, so 20 items against a limit of 20 shows the control. After a tap
        // raises the limit to 40, the control stays hidden until 40 items are shown.
        if (viewHolder.currentItemCount >= currentLimit) {
            viewHolder.showLoadMore()
        }
    }

    // Only the last (newest) feed page is converted when loading further pages
    fun nextCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
        // Unlike wrapCall, this does not emphasize the first card, because these items are
        // appended below cards already shown. An empty list makes last() throw, and that error
        // reaches the subscriber's error handler.
        return networkCall.flatMap { newsFeeds ->
            Single.just(
                newsViewItemFactory
                    .withFirstCardEmphasized(false)
                    .withEmphasizedCards(isTablet)
                    .toNewsViewItems(newsFeeds.last())
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun wrapCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
        // Converts every feed in the list. subscribeOn starts the repository call on the IO
        // scheduler, and observeOn delivers results on the main thread, where the subscribers
        // update views.
        return networkCall.flatMap { newsFeeds ->
            Single.just(
                newsViewItemFactory
                    .withFirstCardEmphasized(true)
                    .withEmphasizedCards(isTablet)
                    .toNewsViewItems(newsFeeds)
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun pause() {
    }

    override fun pauseViewHolder(viewHolder: ViewHolder) {
        // Detaching first means the fragment stops calling back into this presenter while its
        // loads are being cancelled.
        viewHolder.delegate = null
        disposables.forEach { disposable ->
            if (!disposable.isDisposed) disposable.dispose()
        }
        // Clearing the list keeps it from growing across repeated resume and pause cycles.
        disposables.clear()
    }

    override fun onRefresh(fragment: NewsFeedPullToRefreshFragment) {
        fragment.refreshing = true
        disposables.add(
            wrapCall(
                networkCall = simpleNewsFeedRepository.refresh(),
                isTablet = fragment.isTablet
            ).subscribe({ items ->
                fragment.refreshing = false
                fragment.showItems(items)
            }, { fragment.showError(Exception("There was an error loading ${getTitle()}")) })
        )
    }

    override fun onLoadMore(fragment: NewsFeedPullToRefreshFragment) {
        // This only hides the control and raises the limit, while loading more items is left to
        // loadPage.
        fragment.removeLoadMore()
        // Each tap widens the threshold by maxItems, so load more comes back only after a further
        // maxItems cards and not once the feed has run out.
        currentLimit += maxItems
    }

    override fun loadPage(currentPage: Int, fragment: NewsFeedPullToRefreshFragment) {
        // Page 0 comes from resumeViewHolder or onRefresh, so only later pages call next().
        if (currentPage > 0) {
            fragment.showProgress()

            disposables.add(
                nextCall(
                    networkCall = simpleNewsFeedRepository.next(),
                    isTablet = fragment.isTablet
                ).subscribe({ items ->
                    fragment.clearProgress()
                    fragment.addItems(items)
                    // Wraps the fragment in a new ViewHolder only to reuse the count check,
                    // because the holder just forwards to the fragment.
                    showLoadMoreIfNeeded(viewHolder = createViewHolder(fragment))
                }, {
                    // Progress is cleared on failure as well, so the indicator does not stay on
                    // screen.
                    fragment.clearProgress()
                    fragment.showError(Exception("There was an error loading ${getTitle()}"))
                })
            )
        }
    }

    class ViewHolder(val newsFeedFragment: NewsFeedPullToRefreshFragment) :
        PresenterAdapter.ViewHolder(newsFeedFragment) {

        /**
         * The getter always reads the fragment's live itemCount.
         */
        var currentItemCount: Int = 0
            get() = this.newsFeedFragment.itemCount
            set(value) {
                field = value
            }

        /**
         * Stored on the fragment rather than the holder, so any holder wrapping the same fragment
         * sees the same delegate.
         */
        var delegate: NewsFeedPullToRefreshFragment.Delegate?
            get() = newsFeedFragment.delegate
            set(value) {
                newsFeedFragment.delegate = value
            }

        fun showError(exception: Exception) {
            newsFeedFragment.showError(exception)
        }

        fun setRefreshing(refreshing: Boolean) {
            newsFeedFragment.refreshing = refreshing
        }

        fun showItems(items: List<NewsViewItem<*, *>>) {
            newsFeedFragment.showItems(items)
        }

        fun addItems(items: List<NewsViewItem<*, *>>) {
            newsFeedFragment.addItems(items)
        }

        val isTablet: Boolean
            get() = newsFeedFragment.isTablet

        fun showLoadMore() {
            newsFeedFragment.showLoadMore()
        }

        fun addEventListener(eventListener: NewsFeedPullToRefreshFragment.EventListener) {
            newsFeedFragment.addEventListener(eventListener)
        }

        fun removeEventListener(eventListener: NewsFeedPullToRefreshFragment.EventListener) {
            newsFeedFragment.removeEventListener(eventListener)
        }

    }
}
