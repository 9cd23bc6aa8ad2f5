/*
 * Hosts a news feed list fragment and serves as the view for a presenter. It creates or reclaims
 * the fragment, registers itself as the fragment's delegate and event listener, configures the
 * presenter from intent extras and forwards lifecycle calls to it. Presenter output such as items,
 * errors, refresh state and progress is passed on to the fragment. Fragment events such as
 * refresh, paging and taps on cards, images, video, closings, share and radar become presenter
 * calls or new activities. Story taps open the article pager for a result, and the titles it
 * returns as read are added to ReadTitles.
 */
package com.fenbevex.newsapps.view.feed

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.ReadTitles
import com.fenbevex.newsapps.model.closings.ClosingItem
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.article.ArticleListActivity2
import com.fenbevex.newsapps.view.base.BaseActivity
import com.fenbevex.newsapps.view.closings.ClosingsActivity
import com.fenbevex.newsapps.view.closings.OrganizationSearchActivity
import com.fenbevex.newsapps.view.newsfragment.NewsFeedFragmentFactory
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import com.wsi.mapsdk.utils.WLatLng
import javax.inject.Inject

class FeedActivity : BaseActivity(), NewsFeedPullToRefreshFragment.Delegate, NewsFeedPullToRefreshFragment.EventListener, FeedContract.View {

    private var feedFragment: NewsFeedPullToRefreshFragment? = null

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @JvmField
    @Inject
    var feedPresenter: FeedPresenter? = null

    /**
     * Set by the presenter and passed to openItem when a non-story item is opened.
     */
    private var shouldShowAds: Boolean = false

    private val feedTitle: String
        get() = intent.getStringExtra(TITLE)

    private val url: String
        get() = intent.getStringExtra(URL)

    /**
     * Page size handed to the presenter, 25 when the intent carries no limit extra.
     */
    private val limit: Int
        get() = intent.getIntExtra(LIMIT, 25)

    private val adTag: String
        get() = intent.getStringExtra(AD_UNIT_ID)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.news_feed_activity_layout)

        val tag = FRAGMENT_TAG
        // When the activity is recreated, the fragment manager restores the fragment, so looking
        // it up by tag first keeps a second copy from being added.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            feedFragment = NewsFeedFragmentFactory.Factory.createWithFeedSource(LOCATION)
            feedFragment?.delegate = this
            feedFragment?.addEventListener(this)
            val fragmentTransaction = supportFragmentManager.beginTransaction()

            fragmentTransaction.replace(R.id.content_container, feedFragment!!, tag)
            // The transaction runs at once, even after state has been saved, so the fragment is
            // attached before the presenter is configured below.
            fragmentTransaction.commitNowAllowingStateLoss()
        } else {
            // A recreated activity takes over the fragment the manager restored.
            feedFragment = fragment as NewsFeedPullToRefreshFragment
            feedFragment?.delegate = this
            feedFragment?.addEventListener(this)
        }

        feedPresenter?.isTablet = Utils.isTablet(this)
        feedPresenter?.setAdUnitId(adTag)
        feedPresenter?.setView(this)
        feedPresenter?.setUrl(url)
        feedPresenter?.setLimit(limit)
        // create() comes last, after the view, ad unit, URL and limit are set, so everything it
        // sends back reaches this activity with full settings.
        feedPresenter?.create()

        // toolbar is lateinit and only gets its value here, so it must not be used before this
        // binding.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        setTitle(feedTitle)
    }


    override fun injectionForSubclass() {
        diComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        feedPresenter?.resume()
    }

    override fun onPause() {
        super.onPause()
        feedPresenter?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        feedPresenter?.destroy()
    }

    override fun setShouldShowAds(shouldShowAds: Boolean) {
        this.shouldShowAds = shouldShowAds
    }

    /**
     * The spinner is stopped first so the fragment does not stay in refreshing state behind the
     * error.
     */
    override fun showError(e: Exception) {
        feedFragment?.refreshing = false
        feedFragment?.showError(e)
    }

    override fun showItems(items: List<NewsViewItem<*, *>>) {
        feedFragment?.showItems(items)
    }

    /**
     * Endless scrolling was turned off in loadPage and comes back on only once the next page's
     * items arrive.
     */
    override fun addItems(items: List<NewsViewItem<*, *>>) {
        feedFragment?.addItems(items)
        feedFragment?.enableEndlessScrolling()
    }

    override fun setRefreshing(refreshing: Boolean) {
        feedFragment?.refreshing = refreshing
    }

    override fun showToastWithText(text: String) {
        val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
        toast.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying data from the article pager request is handled. The
        // titles it reports as read are stored in ReadTitles.
        if (requestCode == READ_ARTICLES_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val readTitles: ArrayList<String>? = data.getStringArrayListExtra("read_titles")
            ReadTitles.Titles.add(HashSet(readTitles))
        }
    }

    override fun onRefresh(fragment: NewsFeedPullToRefreshFragment) {
        feedPresenter?.refresh()
    }

    override fun onLoadMore(fragment: NewsFeedPullToRefreshFragment) {
    }

    /**
     * Scrolling stays disabled until addItems, so repeated bottom events cannot request another
     * page while one is pending. currentPage is not passed on.
     */
    override fun loadPage(currentPage: Int, fragment: NewsFeedPullToRefreshFragment) {
        feedPresenter?.reachedBottom()

        feedFragment?.disableEndlessScrolling()
    }

    override fun showLoadingToast() {
    }

    override fun showNoFurtherResultsToast() {
    }

    override fun showProgress() {
        feedFragment?.showProgress()
    }

    /**
     * A missing itemType becomes "" and falls through to openItem, and a missing id becomes -1.0.
     * For example, type "Story" matches case-insensitively and opens the pager at that title and
     * id.
     */
    override fun cardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        val item = newsViewItem.item
        val title = item.title
        val type = if (item.itemType == null) "" else item.itemType
        val id = if (item.id == null) -1.0 else item.id

        // Stories open in the article pager, everything else opens directly
        if (type!!.equals("story", ignoreCase = true)) {
            openArticlesInRepo(LOCATION, title, id!!, view)
        } else {
            openItem(LOCATION, item, shouldShowAds)
        }
    }

    /**
     * The scale-up animation grows from the tapped view's position and size, and the request code
     * lets onActivityResult collect the read titles.
     */
    fun openArticlesInRepo(repoName: String, startingTitle: String?, id: Double, selectedView: View) {
        startActivityForResult(
                ArticleListActivity2.articleActivityForArticleSource(this, repoName, startingTitle, id),
                READ_ARTICLES_REQUEST_CODE,
                ActivityOptionsCompat.makeScaleUpAnimation(selectedView, selectedView.x.toInt(), selectedView.y.toInt(), selectedView.width, selectedView.height).toBundle())
    }

    /**
     * Routes image taps exactly as cardClicked routes card taps.
     */
    override fun imageClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        val item = newsViewItem.item
        val title = item.title
        val type = if (item.itemType == null) "" else item.itemType
        val id = if (item.id == null) -1.0 else item.id

        if (type!!.equals("story", ignoreCase = true)) {
            openArticlesInRepo(LOCATION, title, id!!, view)
        } else {
            openItem(LOCATION, item, shouldShowAds)
        }
    }

    override fun shareClicked(fragment: NewsFeedPullToRefreshFragment, newsViewItem: NewsViewItem<*, *>) {
        val item = newsViewItem.item
        startActivity(Intent.createChooser(shareIntentForItem(item), "Share story with.."))
    }

    override fun closedRatingsCard(fragment: NewsFeedPullToRefreshFragment, ratingsCardState: String) {
    }

    override fun radarClicked(fragment: NewsFeedPullToRefreshFragment, latLng: WLatLng) {
        openRadarAtLatLng(latLng)
    }

    override fun playButtonClicked(fragment: NewsFeedPullToRefreshFragment, view: View, videoStoryItem: VideoStoryItem) {
        openVideoSourceAtItem(LOCATION, videoStoryItem.item)
    }

    /**
     * The tapped closing item is not used. The choice depends only on whether closings are enabled
     * in the configuration.
     */
    override fun closingsItemClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>, closingsItem: ClosingItem) {
        if (isClosingsEnabled) {
            openClosingsActivity()
        } else {
            startActivity(OrganizationSearchActivity.activeClosingsSearchWithoutAdd(this))
        }
    }

    /**
     * True only when the configuration has a closings section and that section is enabled.
     */
    private val isClosingsEnabled: Boolean
        get() {
            val closings = configuration.closings
            return closings != null && closings.isEnabled
        }

    override fun liveCardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        openVideoSourceAtItem(LOCATION, newsViewItem.item)
    }

    private fun openClosingsActivity() {
        startActivity(Intent(this, ClosingsActivity::class.java))
    }

    companion object {
        /**
         * Matched in onActivityResult to recognize results from the article pager.
         */
        private val READ_ARTICLES_REQUEST_CODE = 1001

        /**
         * Source name given to the fragment factory and to every open call in this class.
         */
        val LOCATION = "feed"
        /**
         * Intent extra keys read by the feedTitle, limit, url and adTag getters.
         */
        val TITLE = "title"
        val LIMIT = "limit"
        val URL = "url"
        val AD_UNIT_ID = "ad_unit_tag"
        val FRAGMENT_TAG = "fragment_tag"
    }
}
