/*
 * Hosts a tabbed search screen: one search box above a ViewPager that holds one
 * SearchResultsFragment page per scope named in the fragment arguments. A scope's index in the
 * scopes list is its page position, its index in searchSources and its key in fragmentArray. The
 * pager adapter fills and empties fragmentArray as pages are created and destroyed. Search text,
 * refresh, load-more and paging requests go out through the Delegate. Card, image, share, play and
 * radar events from the pages are passed on to every registered EventListener, with the page's
 * scope added.
 */
package com.fenbevex.newsapps.view.newstabs.search

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.fenbevex.newsapps.NewsAppAlertDialog
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.view.ClearableEditText
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import com.wsi.mapsdk.utils.WLatLng
import java.util.LinkedList

/**
 * Acts as delegate and event listener for each results page, so page events come back here and are
 * passed on with the page's scope.
 */
class SearchFragment() : Fragment(), SearchResultsFragment.Delegate, SearchResultsFragment.EventListener {

    @BindView(R.id.search_edit_txt)
    lateinit var searchEdit: ClearableEditText
    @BindView(R.id.view_pager)
    lateinit var pager: ViewPager
    @BindView(R.id.tab_layout)
    lateinit var tabLayout: TabLayout
    @BindView(R.id.search_button)
    lateinit var searchButton: Button
    var delegate: Delegate? = null
    private val defaultMagnifyingText = "Enter a search term."
    /**
     * Holds only the pages the adapter currently has instantiated, keyed by pager position; a page
     * that has not been created, or has been destroyed, has no entry.
     */
    private val fragmentArray = SparseArrayCompat<SearchResultsFragment>()
    private var adapter: SearchPagerAdapter? = null
    private val listeners: MutableList<EventListener> = LinkedList()
    /**
     * Filled in onCreate in the same order as scopes, so getItem can read a page's source by
     * position.
     */
    val searchSources: ArrayList<String> = ArrayList()
    /**
     * Remembers the last refreshing flag set for each scope, so it can be applied again to a page
     * when the fragment becomes visible.
     */
    private val refreshingMap: HashMap<Scopes, Boolean> = HashMap()
    /**
     * Reads the pager, so it can only be used after onCreateView has bound the views.
     */
    val currentScope: Scopes
        get() {
            val position = pager.currentItem
            return scopes[position]
        }

    interface Delegate {
        fun searchFor(query: String, searchFragment: SearchFragment)
        fun clearButtonPressed(searchFragment: SearchFragment)
        fun onRefresh(scope: Scopes, searchFragment: SearchFragment)
        fun onLoadMore(scope: Scopes, searchFragment: SearchFragment)
        fun loadPage(page: Int, scope: Scopes, searchFragment: SearchFragment)
        fun movedToResultsTab(tabName: String)
    }

    interface EventListener {
        fun closedRatingsCard(fragment: SearchFragment, scope: Scopes, ratingsCardState: String)
        fun cardClicked(fragment: SearchFragment, scope: Scopes, view: View, newsViewItem: NewsViewItem<*, *>)
        fun imageClicked(fragment: SearchFragment, scope: Scopes, view: View, newsViewItem: NewsViewItem<*, *>)
        fun shareClicked(fragment: SearchFragment, scope: Scopes, newsViewItem: NewsViewItem<*, *>)
        fun playButtonClicked(fragment: SearchFragment, scope: Scopes, view: View, videoStoryItem: VideoStoryItem)
        fun radarClicked(fragment: SearchFragment, latLng: WLatLng)
    }

    fun addListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: EventListener) {
        listeners.remove(listener)
    }

    enum class Scopes(val title: String) { STORIES("STORIES"), VIDEOS("VIDEOS") }

    /**
     * Rebuilt from the arguments on every read; with no arguments it is empty and the pager shows
     * no pages.
     */
    val scopes: List<Scopes>
        get() {
            val scopeNames = arguments?.getStringArrayList(SCOPES) ?: arrayListOf()
            val scopes = mutableListOf<Scopes>()

            // Names are upper-cased before lookup, so ["stories", "videos"] gives STORIES at 0 and
            // VIDEOS at 1; a name that matches no Scopes constant makes valueOf throw
            // IllegalArgumentException.
            scopeNames.forEachIndexed { i, scopeName ->
                scopes.add(i, Scopes.valueOf(scopeName.toUpperCase()))
            }
            return scopes
        }

    companion object {
        val STORY  = "Story"
        val VIDEO  = "Video"
        private const val SCOPES = "scopes"
        /**
         * Saves the scope names in the arguments Bundle under the SCOPES key, which is where the
         * scopes property reads them back.
         */
        fun fragmentWithScopes(scopes: ArrayList<String>): SearchFragment {
            val searchFragment = SearchFragment()
            val args = Bundle()
            args.putStringArrayList(SCOPES, scopes)
            searchFragment.arguments = args
            return searchFragment
        }
    }

    /**
     * The count is only placed in the message text; the check against it is done by the caller.
     */
    fun showSearchQueryErrorAlert(minCharacterCount: Int) {
        NewsAppAlertDialog.themedDialog(context).
            title("Search error").
            content("Search queries must contain $minCharacterCount characters.").
            positiveText("Ok").onPositive { dialog, _ ->
            dialog.dismiss() }.
            build().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Maps each scope to its source name at the same index, so searchSources lines up with
        // scopes and the pager positions.
        scopes.forEachIndexed { i, scope ->
            when (scope) {
                Scopes.STORIES -> this.searchSources.add(i, "story_search")
                Scopes.VIDEOS -> this.searchSources.add(i, "video_search")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.search_fragment_layout, container, false)!!
        // Binding must happen before any bound view is used, because the listeners and the adapter
        // setup below all go through those views.
        ButterKnife.bind(this, view)
        searchButton?.setOnClickListener { this@SearchFragment.searchButtonClicked(it) }
        searchEdit?.listener = object : ClearableEditText.Listener {
            override fun didClearText() {
                delegate?.clearButtonPressed(this@SearchFragment)
            }

        }
        // Returning false lets the IME action go on to its default handling after the search has
        // been started.
        searchEdit?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchButtonClicked(searchButton)
            }
            false
        }
        // When the field already has focus, clearing and then requesting focus before showing the
        // keyboard brings the keyboard back after it was dismissed; returning false lets the touch
        // still move the cursor.
        searchEdit?.setOnTouchListener { v, _ ->
            val editText = v as EditText
            if (editText.hasFocus()) {
                editText.clearFocus()
                editText.requestFocus()
                showKeyboard(editText)
            }
            false
        }
        searchEdit?.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
        searchEdit?.requestFocus()
        // The child fragment manager owns the result pages, so they belong to this fragment rather
        // than to the activity.
        adapter = SearchPagerAdapter(childFragmentManager)
        pager?.adapter = adapter
        tabLayout?.setupWithViewPager(pager)
        return view
    }

    private fun showKeyboard(editText: EditText) {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun dismissKeyboard(editText: EditText) {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        (0 until this.fragmentArray.size()).forEach {
            val fragment = this.fragmentArray.valueAt(it)
            fragment?.delegate = this@SearchFragment
            fragment?.magnifyingText = defaultMagnifyingText
            fragment?.addEventListener(this)
        }
        // The page listener is added here and removed in onPause, so tab changes are reported only
        // while the fragment is resumed.
        pager?.addOnPageChangeListener(pageChangeListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter and clearing the map drops every reference to the pages this
        // fragment held.
        pager.adapter = null
        adapter = null
        fragmentArray.clear()
    }

    fun showNoResultsView(scope: Scopes, query: String) {
        // indexOf gives -1 for a scope that is not in the arguments; the lookup then finds nothing
        // and the call does nothing, as in the other per-scope methods.
        val position = scopes.indexOf(scope)
        fragmentArray[position]?.showNoResultsView(query)

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Sends the stored flag back to the current page, because the page may have been rebuilt
        // since the flag was last set.
        if (isVisibleToUser && this.isResumed) {
            setScopeRefreshing(this.currentScope, isScopeRefreshing(this.currentScope))
        }
    }

    // This differentiates between no string in the editText and a string that contains only whitespace
    fun getCurrentText(): String? {
        return if (TextUtils.isEmpty(searchEdit?.text)) null else searchEdit?.text?.toString()
    }

    /**
     * Only reaches pages that are currently instantiated.
     */
    fun clearResults() {
        (0 until fragmentArray.size()).forEach {
            val fragment = fragmentArray.valueAt(it)
            fragment?.clearItems()
        }
    }

    // Defaults to false when no refreshing state has been recorded for the scope
    private fun isScopeRefreshing(scope: Scopes): Boolean = refreshingMap[scope] ?: false

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The delegate gets the lower-cased tab title, for example "stories" for position 0
            // when STORIES is first.
            delegate?.movedToResultsTab(pageTitleAtPosition(position))
        }
    }

    override fun onPause() {
        super.onPause()
        (0 until fragmentArray.size()).forEach {
            val fragment = fragmentArray.valueAt(it)
            fragment?.removeEventListener(this)
        }
        pager?.removeOnPageChangeListener(pageChangeListener)
    }

    fun didClearText() {
    }

    fun countForScope(scope: Scopes): Int {
        val position = scopes.indexOf(scope)
        // Gives 0 both when the page has no results and when the page is not instantiated.
        return fragmentArray[position]?.currentResultCount() ?: 0
    }

    fun showLoadMoreForScope(scope: Scopes) {
        val position = scopes.indexOf(scope)
        fragmentArray[position]?.showLoadMore()
    }

    fun removeLoadMoreForScope(scope: Scopes) {
        val position = scopes.indexOf(scope)
        fragmentArray[position]?.removeLoadMore()
    }

    /**
     * Sends the raw text, even when it is empty or only whitespace; any length or content check is
     * left to the delegate.
     */
    private fun searchButtonClicked(v: View) {
        val searchText = searchEdit.text.toString()
        delegate?.searchFor(searchText, this@SearchFragment)
    }

    private fun pageTitleAtPosition(position: Int): String {
        // The cast assumes the adapter exists, which holds between onCreateView and onDestroy.
        return (adapter?.getPageTitle(position) as String).toLowerCase()
    }

    /**
     * The flag is saved before it is applied, so a page that is not instantiated yet can still get
     * it later through setUserVisibleHint.
     */
    fun setScopeRefreshing(scope: Scopes, refreshing: Boolean) {
        refreshingMap.put(scope, refreshing)
        setFragmentRefreshing(scope, refreshing)
    }

    private fun setFragmentRefreshing(scope: Scopes, refreshing: Boolean) {
        val position = scopes.indexOf(scope)
        fragmentArray[position]?.setRefreshing(refreshing)
    }

    fun setTextForScope(scope: Scopes, text: String) {
        val position = scopes.indexOf(scope)
        // The magnifying-glass layout is shown first and the text is set after it.
        fragmentArray[position]?.showMagnifyingGlassLayout(true)
        fragmentArray[position]?.magnifyingText = text
    }

    fun gotResultForScope(scope: Scopes, results: List<NewsViewItem<*, *>>) {
        val position = scopes.indexOf(scope)
        // Replaces what the page shows, while addResultsToScope appends to the items already
        // there.
        fragmentArray[position]?.showResults(results)
    }

    fun showProgressForScope(scope: Scopes) {
        val position = scopes.indexOf(scope)
        fragmentArray[position]?.showProgress()
    }

    fun addResultsToScope(scope: Scopes, results: List<NewsViewItem<*, *>>) {
        val position = scopes.indexOf(scope)
        fragmentArray[position]?.appendItems(results)
    }

    /**
     * Each forwarding method below looks up the scope from the page that raised the event;
     * radarClicked passes no scope.
     */
    override fun closedRatingsCard(fragment: SearchResultsFragment, ratingsCardState: String) {
        listeners.forEach {
            it.closedRatingsCard(this, fragment.scope, ratingsCardState)
        }
    }

    override fun cardClicked(fragment: SearchResultsFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        listeners.forEach {
            it.cardClicked(this, fragment.scope, view, newsViewItem)
        }
    }

    override fun imageClicked(fragment: SearchResultsFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        listeners.forEach {
            it.imageClicked(this, fragment.scope, view, newsViewItem)
        }
    }

    override fun shareClicked(fragment: SearchResultsFragment, newsViewItem: NewsViewItem<*, *>) {
        listeners.forEach {
            it.shareClicked(this, fragment.scope, newsViewItem)
        }
    }

    override fun radarClicked(fragment: SearchResultsFragment, latLng: WLatLng) {
        listeners.forEach {
            it.radarClicked(this, latLng)
        }
    }

    override fun playButtonClicked(fragment: SearchResultsFragment, view: View, videoStoryItem: VideoStoryItem) {
        listeners.forEach {
            it.playButtonClicked(this, fragment.scope, view, videoStoryItem)
        }
    }

    override fun onRefresh(resultsFragment: SearchResultsFragment) {
        delegate?.onRefresh(resultsFragment.scope, this)
    }

    override fun onLoadMore(resultsFragment: SearchResultsFragment) {
        delegate?.onLoadMore(resultsFragment.scope, this)
    }

    override fun loadPage(page: Int, resultsFragment: SearchResultsFragment) {
        // Page 0 and negative pages are not forwarded to the delegate.
        if(page > 0) delegate?.loadPage(page, resultsFragment.scope, this@SearchFragment)
    }

    private inner class SearchPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * Every page the framework creates or restores passes through here, so each one gets the
         * default text, this fragment as delegate and listener, and a fragmentArray entry at its
         * position.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as SearchResultsFragment
            fragment.magnifyingText = defaultMagnifyingText
            fragment.delegate = this@SearchFragment
            fragment.addEventListener(this@SearchFragment)
            fragmentArray.put(position, fragment)
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The entry is removed before the framework destroys the page, so per-scope calls
            // never reach a destroyed page.
            fragmentArray.remove(position)
            super.destroyItem(container, position, `object`)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return scopes[position].title
        }

        // Each page uses the search source registered for its scope in onCreate.
        override fun getItem(position: Int): Fragment {
            // Relies on onCreate having filled searchSources in scope order; a position without a
            // source would throw IndexOutOfBoundsException.
            val source = searchSources[position]
            val scopeName = scopes[position].title
            return SearchResultsFragment.Factory.resultsFragmentWithSource(source, scopeName)
        }

        override fun getCount(): Int {
            // One page per scope, recounted from the arguments each time it is asked.
            return scopes.size
        }
    }

}
