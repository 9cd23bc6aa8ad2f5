/*
 * Drives the search tab: it builds a SearchFragment, receives that fragment's callbacks as its
 * delegate, and runs one SearchScopePresenter per scope that fetches, restores and pages results
 * from the news repository. A query from searchFor is logged to analytics, saved in shared
 * preferences, and passed to the presenter of every scope the fragment shows. Each presenter
 * builds a request key, fetches feeds, records the feed's next URL, converts the feeds to view
 * items and hands them to the fragment through ViewHolder. All subscriptions go into one shared
 * disposables list, which pause and the clear button dispose together.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import android.content.SharedPreferences

import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.data.NewsViewItemFactory
import com.fenbevex.newsapps.data.repository.StoreKeyRepository
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.configuration.Search
import com.fenbevex.newsapps.model.news.CompositeNewsFeedCreator
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import com.fenbevex.newsapps.view.newstabs.search.SearchFragment

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

class SearchPresenter(name: String,
                      val searchConfig: Search,
                      val searchRepository: NewsFeedRepository,
                      val storeKeyRepository: StoreKeyRepository<FeedStoreKey>,
                      val newsViewItemFactory: NewsViewItemFactory,
                      val sharedPreferences: SharedPreferences,
                      val analyticsService: AnalyticsService) : PresenterAdapter.Presenter<SearchPresenter.ViewHolder>(name), SearchFragment.Delegate {

    /**
     * Shared by every scope presenter; entries pile up until dispose empties the list, which pause
     * and clearButtonPressed call.
     */
    val disposables = LinkedList<Disposable>()

    val tabPresenters = HashMap<SearchFragment.Scopes, SearchScopePresenter>()

    init {

        // One presenter is made per enum value, keyed by scope. VIDEOS and STORIES each get their
        // own repository name for stored keys and a suffix appended to the request URL, while any
        // other scope gets empty strings for both.
        for (scope in SearchFragment.Scopes.values()) {
            val (repoName, scopeString) = when (scope) {
                SearchFragment.Scopes.VIDEOS -> Pair("video_search", "&scope=video")
                SearchFragment.Scopes.STORIES -> Pair("story_search", "&scope=story")
                else -> Pair("", "")
            }

            tabPresenters[scope] = SearchScopePresenter(repoName, scope, scopeString)
        }
    }

    val queryKey = "last_query"

    /**
     * Persisted so the query outlives this presenter; onRefresh reads it back.
     */
    var latestQuery: String?
        get() = sharedPreferences.getString(queryKey, null)
        set(query) {
            // apply writes asynchronously, and putString with null, as clearButtonPressed does,
            // removes the key in SharedPreferences.
            sharedPreferences.edit().putString(queryKey, query).apply()
        }

    override fun createViewHolder(fragment: Fragment): ViewHolder {
        // A new wrapper is made on every call; the cast throws ClassCastException if the fragment
        // is not a SearchFragment.
        return ViewHolder(fragment as SearchFragment)
    }

    override fun resumeViewHolder(viewHolder: ViewHolder) {
        // Registering as delegate routes the fragment's search, refresh, clear and paging
        // callbacks here. The restore below uses the text now in the fragment, not the stored
        // preference, and is skipped when that text is null.
        viewHolder.setDelegate(this)

        viewHolder.latestQuery?.let {
            restore(viewHolder, it)
        }
    }

    override fun pauseViewHolder(viewHolder: ViewHolder) {

    }

    override fun pause() {
        dispose()
    }

    fun dispose() {
        // Only subscriptions not yet disposed are disposed, then the list is emptied so it does
        // not keep growing.
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposables.clear()
    }

    override fun clearButtonPressed(searchFragment: SearchFragment) {
        // In-flight requests are cancelled first so a late response cannot refill the views after
        // they are cleared.
        dispose()

        val videoKeys = storeKeyRepository.get("video_search")
        val storyKeys = storeKeyRepository.get("story_search")

        searchRepository.clear(videoKeys)
        searchRepository.clear(storyKeys)

        latestQuery = null
        val viewHolder = createViewHolder(searchFragment)
        viewHolder.clearResults()
    }

    override fun searchFor(query: String, searchFragment: SearchFragment) {

        logSearchQuery(query)

        val viewHolder = createViewHolder(searchFragment)
        // Saved before any result arrives, so onRefresh repeats this query even if the fetch
        // fails.
        latestQuery = query

        // Only scopes the fragment was built with are searched; the ?. call skips a scope missing
        // from the map.
        viewHolder.scopes().forEach({
            tabPresenters[it]?.searchFor(query, viewHolder)
        })
    }

    private fun logSearchQuery(query: String) {

        val eventBuilder = HitBuilders.EventBuilder()
                .setCategory("Search")
                .setAction("Search Query")
                .setLabel(query)
        analyticsService.logEvent(eventBuilder)
    }

    fun restore(viewHolder: ViewHolder, query: String) {
        viewHolder.scopes().forEach({
            tabPresenters[it]?.restore(query, viewHolder)
        })
    }

    /**
     * Converts only the last feed of the returned list, and the scope presenter passes those items
     * to addResultsForScope for the page just loaded.
     */
    fun nextCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
        return networkCall.flatMap {
            // The first card is never emphasized; tablets get emphasized cards and phones get
            // compact ones.
            Single.just(newsViewItemFactory.withFirstCardEmphasized(false)
                    .withEmphasizedCards(isTablet)
                    .withCompactCards(!isTablet)
                    .toNewsViewItems(it.last()))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Converts every feed in the list, for a fresh search or a restore that replaces a scope's
     * results.
     */
    fun wrapCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
        return networkCall.flatMap {
            Single.just(newsViewItemFactory.withFirstCardEmphasized(false)
                    .withEmphasizedCards(isTablet)
                    .withCompactCards(!isTablet)
                    .toNewsViewItems(it))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun onRefresh(scope: SearchFragment.Scopes, searchFragment: SearchFragment) {
        // The scope argument is ignored: the stored query is searched again in every scope, and
        // nothing happens when no query is stored.
        latestQuery?.let {
            searchFor(it, searchFragment)
        }
    }

    override fun onLoadMore(scope: SearchFragment.Scopes, searchFragment: SearchFragment) {
        val viewHolder = createViewHolder(searchFragment)
        // Only raises the scope's threshold and removes its load-more row; fetching a page comes
        // through loadPage.
        tabPresenters[scope]?.loadMore(viewHolder)
    }

    override fun loadPage(page: Int, scope: SearchFragment.Scopes, searchFragment: SearchFragment) {
        val viewHolder = createViewHolder(searchFragment)
        tabPresenters[scope]?.loadPage(page, viewHolder)
    }

    override fun createFragment(position: Int): Fragment {

        val scopeTitles = ArrayList<String>()

        // Config strings map to scope titles in config order; unknown strings are ignored.
        searchConfig.scopes?.forEach({
            when (it) {
                "video" -> scopeTitles.add(SearchFragment.Scopes.VIDEOS.title)
                "story" -> scopeTitles.add(SearchFragment.Scopes.STORIES.title)
                else -> null
            }
        })

        // A null scope list or one with no known entries falls back to stories first, then videos.
        if (scopeTitles.size == 0) {
            scopeTitles.addAll(listOf(SearchFragment.Scopes.STORIES.title,
                    SearchFragment.Scopes.VIDEOS.title))
        }

        return SearchFragment.fragmentWithScopes(scopeTitles)
    }

    override fun getTitle(): String {
        return "Search"
    }

    override fun movedToResultsTab(tabName: String) {

    }

    /**
     * Inner class, so it uses the outer repositories, search config and shared disposables.
     * startingMax is both the first item threshold for the load-more row and the step loadMore
     * adds to it.
     */
    inner class SearchScopePresenter(val repoName: String,
                                     val scope: SearchFragment.Scopes,
                                     val scopeString: String,
                                     val startingMax: Int = 60) {
        var currentMax = startingMax
        /**
         * Set from each loaded feed; null means no further page is known yet.
         */
        var nextUrl: String? = null

        fun searchFor(query: String, viewHolder: ViewHolder) {
            // Dropping the scope's saved keys means the first-page key below starts a new list.
            storeKeyRepository.clear(repoName)
            // A new query starts from the first threshold again.
            currentMax = startingMax
            // URLEncoder uses form encoding, so the query "cats & dogs" becomes "cats+%26+dogs".
            val urlString = "${searchConfig.url}?term=${URLEncoder.encode(query, "UTF-8")}"
            val searchKeys = ArrayList<FeedStoreKey>()
            // The key holds the base URL, the term and the scope suffix, for example
            // "...?term=cats+%26+dogs&scope=story", with page index 1.
            searchKeys.add(FeedStoreKey(repoName, urlString + scopeString, 1))

            viewHolder.setRefreshingScope(scope, true)

            // The map only records the next-page URL from the combined feed and passes the list on
            // unchanged.
            val fetchCall = searchRepository.fetch(searchKeys).map {
                val feed = CompositeNewsFeedCreator.Factory.createCompositeNewsFeed(it)
                nextUrl = feed.next
                it
            }

            disposables.add(wrapCall(fetchCall, viewHolder.isTablet).subscribe({
                // Keys are saved only on success, so privateRestore and privateLoadPage later read
                // the keys of a search that loaded.
                storeKeyRepository.save(repoName, searchKeys)
                viewHolder.setRefreshingScope(scope, false)
                // An empty result shows the no-results view; the load-more check runs only when
                // items exist.
                if (it.isEmpty()) {
                    viewHolder.showNoResultViewForScope(scope, query)
                } else {
                    viewHolder.setResultsForScope(scope, it)
                    showLoadMore(viewHolder)
                }
            }, {
                // On failure the spinner stops and an error message replaces the scope's content.
                it.printStackTrace()
                viewHolder.setRefreshingScope(scope, false)
                viewHolder.searchFragment.setTextForScope(scope, "There was an error loading the search results.")
            }))
        }

        fun restore(query: String, viewHolder: ViewHolder) {
            // Runs only when the scope shows no items, so a resume does not reload results already
            // on screen.
            if (viewHolder.itemCountAtScope(scope) == 0) {
                privateRestore(query, viewHolder)
            }
        }

        fun privateRestore(query: String, viewHolder: ViewHolder) {
            // Reads already stored feeds through searchRepository.get instead of fetching, using
            // the saved keys.
            val keys = storeKeyRepository.get(repoName)

            viewHolder.setRefreshingScope(scope, true)
            val restoredNewsFeed = searchRepository.get(keys).map {
                val feed = CompositeNewsFeedCreator.Factory.createCompositeNewsFeed(it)
                nextUrl = feed.next
                it
            }
            disposables.add(wrapCall(restoredNewsFeed, viewHolder.isTablet).subscribe({
                storeKeyRepository.save(repoName, keys)
                viewHolder.setRefreshingScope(scope, false)
                if (it.isEmpty()) {
                    viewHolder.showNoResultViewForScope(scope, query)
                } else {
                    viewHolder.setResultsForScope(scope, it)
                    showLoadMore(viewHolder)
                }
            }, {
                it.printStackTrace()
                viewHolder.setRefreshingScope(scope, false)
                viewHolder.searchFragment.setTextForScope(scope, "There was an error loading the search results.")
            }))
        }

        fun loadPage(page: Int, viewHolder: ViewHolder) {
            // Does nothing until a loaded feed has reported a next URL.
            if (nextUrl != null) {
                privateLoadPage(page, viewHolder)
            }
        }

        private fun privateLoadPage(page: Int, viewHolder: ViewHolder) {
            val searchKeys = storeKeyRepository.get(repoName)
            // Each page adds one key with the next index; with one saved key, the new key gets
            // index 2 and the URL from nextUrl.
            searchKeys.add(FeedStoreKey(repoName, nextUrl, searchKeys.size + 1))

            viewHolder.showProgressForScope(scope)
            val loadedNews = searchRepository.next(searchKeys).map {
                val feed = CompositeNewsFeedCreator.Factory.createCompositeNewsFeed(it)
                nextUrl = feed.next
                it
            }
            disposables.add(nextCall(loadedNews, viewHolder.isTablet).subscribe({
                // The grown key list is saved only after the page arrives.
                storeKeyRepository.save(repoName, searchKeys)
                viewHolder.addResultsForScope(scope, it)
                showLoadMore(viewHolder)
            }, {
                it.printStackTrace()
                // Adding no items takes the progress row away and lets scrolling ask for the page again.
                viewHolder.addResultsForScope(scope, emptyList())
            }))
        }

        fun showLoadMore(viewHolder: ViewHolder) {
            // With startingMax 60, the row appears only once the scope holds 61 or more items.
            if (viewHolder.itemCountAtScope(scope) > currentMax) {
                viewHolder.showLoadMoreForScope(scope)
            }
        }

        fun loadMore(viewHolder: ViewHolder) {
            // After one press the threshold is 120, so the row stays hidden until more than 120
            // items are loaded.
            currentMax += startingMax
            viewHolder.removeLoadMoreForScope(scope)
        }
    }

    /**
     * Forwards each call to the wrapped SearchFragment; isTablet is computed again on each read
     * from the fragment's context.
     */
    class ViewHolder(val searchFragment: SearchFragment) : PresenterAdapter.ViewHolder(searchFragment) {
        val isTablet: Boolean
            get() = Utils.isTablet(searchFragment.context)

        // The stored value is kept, but reads always come from the fragment's current text
        var latestQuery: String? = null
            get() = searchFragment.getCurrentText()

        fun scopes() = searchFragment.scopes

        fun setDelegate(delegate: SearchFragment.Delegate) {
            searchFragment.delegate = delegate
        }

        fun setResultsForScope(scope: SearchFragment.Scopes, results: List<NewsViewItem<*, *>>) {
            searchFragment.gotResultForScope(scope, results)
        }

        fun addResultsForScope(scope: SearchFragment.Scopes, results: List<NewsViewItem<*, *>>) {
            searchFragment.addResultsToScope(scope, results)
        }

        fun showProgressForScope(scope: SearchFragment.Scopes) {
            searchFragment.showProgressForScope(scope)
        }

        fun setRefreshingScope(scope: SearchFragment.Scopes, refreshing: Boolean) {
            searchFragment.setScopeRefreshing(scope, refreshing)
        }

        fun showNoResultViewForScope(scope: SearchFragment.Scopes, query: String) {
            searchFragment.showNoResultsView(scope, query)
        }

        fun showLoadMoreForScope(scope: SearchFragment.Scopes) {
            searchFragment.showLoadMoreForScope(scope)
        }

        fun removeLoadMoreForScope(scope: SearchFragment.Scopes) {
            searchFragment.removeLoadMoreForScope(scope)
        }

        fun addEventListener(eventListener: SearchFragment.EventListener) {
            searchFragment.addListener(eventListener)
        }

        fun removeEventListener(eventListener: SearchFragment.EventListener) {
            searchFragment.removeListener(eventListener)
        }

        /**
         * Used by restore to detect an empty scope and by showLoadMore to compare against the
         * threshold.
         */
        fun itemCountAtScope(scope: SearchFragment.Scopes): Int = searchFragment.countForScope(scope)

        fun clearResults() {
            // After clearing, every scope shows a prompt to enter a search term.
            searchFragment.clearResults()
            searchFragment.scopes.forEach {
                searchFragment.setTextForScope(it, "Enter a search term.")
            }
        }
    }
}
