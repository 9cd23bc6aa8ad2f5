/*
 * Hosts the tab pager and routes what its pages report. onCreate gives the presenter its view
 * first, then builds the PresenterAdapter from the factory's presenters, registers the single
 * EventHook and labels each tab. Lifecycle callbacks go to both the presenter and the adapter.
 * Story taps start the article pager for a result and record the source in articleSource, so the
 * read titles returned in onActivityResult are filed under the right feed. Reselecting a tab
 * scrolls its page back to the top.
 */
package com.fenbevex.newsapps.view.newstabs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.ReadTitles
import com.fenbevex.newsapps.model.LocalForecastItemCreator
import com.fenbevex.newsapps.model.closings.ClosingItem
import com.fenbevex.newsapps.model.inapppurchase.SKUs
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.settings.RemoveAdRowItem
import com.fenbevex.newsapps.model.settings.SettingsItem
import com.fenbevex.newsapps.model.settings.TextViewRowItem
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.view.article.ArticleListActivity2
import com.fenbevex.newsapps.view.base.BaseActivity
import com.fenbevex.newsapps.view.closings.ClosingsActivity
import com.fenbevex.newsapps.view.closings.OrganizationSearchActivity
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import com.fenbevex.newsapps.view.newstabs.search.SearchFragment
import com.fenbevex.newsapps.view.newstabs.sections.SectionsFeedFragment
import com.fenbevex.newsapps.view.newstabs.topstories.NewsSegments
import com.fenbevex.newsapps.view.newstabs.topstories.SegmentedTopStoriesFragment
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedFragment
import com.fenbevex.newsapps.view.onboarding.OnBoardingActivity
import com.fenbevex.newsapps.view.onboarding.OnboardingPushSettingActivity
import com.wsi.mapsdk.utils.WLatLng
import javax.inject.Inject

/**
 * The launcher: one page per configured tab (top stories, weather, scoreboard, sections, settings,
 * search) above a bar of tabs. The pages' taps come back through the event hook, which opens
 * articles, items, videos, the radar, closings and the settings rows' screens.
 */
class NewsTabsActivity : BaseActivity(), NewsTabsContract.View, WeatherFeedFragment.FragmentCallback {

    /**
     * Receives this activity as its view in onCreate before create runs, then follows the
     * lifecycle through resume, pause and destroy.
     */
    @Inject
    lateinit var presenter: NewsTabsPresenter

    /**
     * Supplies the tab presenters, chosen by the Play Services and tablet checks, plus each tab's
     * icon and title looked up by tab name.
     */
    @Inject
    lateinit var tabFactory: NewsTabsFactory

    @Inject
    lateinit var skUs: SKUs

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    /**
     * Assigned in onCreate; resume, pause and destroy all call it, so they depend on onCreate
     * having finished.
     */
    private lateinit var adapter: PresenterAdapter
    /**
     * A single hook serves every page and turns page taps into navigation; it is registered with
     * the adapter once, in onCreate.
     */
    private val eventHook = EventHook()

    /**
     * The feed the article pager was last opened on, whose read titles it hands back.
     */
    private var articleSource = "news"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_tabs)
        // The !! makes a layout without these IDs fail at once in onCreate rather than at first
        // use.
        viewPager = findViewById<ViewPager>(R.id.view_pager)!!
        tabLayout = findViewById<TabLayout>(R.id.tab_layout)!!

        presenter.setView(this)
        presenter.create()

        adapter = PresenterAdapter(supportFragmentManager)
        // The tab list is built only here, from whether Play Services are available and whether
        // the device is a tablet.
        adapter.addPresenters(tabFactory.presenters(hasPlayServices(), isTablet()))
        adapter.addEventHook(eventHook)
        viewPager.adapter = adapter
        // The adapter is attached to the pager before the tab layout reads it below, so the tabs
        // created there match its page count.
        adapter.setupWithViewPager(viewPager)

        tabLayout.setupWithViewPager(viewPager)
        // Tabs are labelled by position after setupWithViewPager made one tab per page; a position
        // with no tab is skipped by the null-checked calls.
        for (position in 0 until adapter.count) {
            val name = adapter.nameAtPosition(position)
            tabLayout.getTabAt(position)
                ?.setIcon(tabFactory.drawableForTabName(this, name))
                ?.setText(tabFactory.titleForTabname(this, name))
        }
        // Only reselection is handled: tapping the tab that is already selected scrolls its page
        // to the top, while selecting or leaving a tab does nothing extra.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                scrollToTop(tab.position)
            }
        })
    }

    override fun injectionForSubclass() {
        diComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // The presenter resumes before the adapter's pages, and onPause pauses them in the same
        // order.
        presenter.resume()
        adapter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
        adapter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed first, then the adapter that onCreate filled is cleared.
        presenter.destroy()
        adapter.clear()
    }

    override fun appOpened() {
        // Forwarded to the presenter, which counts app opens.
        presenter.incrementAppOpenCount()
    }

    override fun sharedItem(newsItem: NewsItem) {
        presenter.sharedItem(newsItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the article pager request that come back OK with data are handled; a
        // cancelled pager changes nothing.
        if (requestCode == READ_ARTICLES_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // With no read_titles list there is nothing to record, so the method returns early.
            val readTitles = data.getStringArrayListExtra("read_titles") ?: return
            // The cards grey read titles from ReadTitles; the presenter keeps them per feed.
            ReadTitles.Titles.add(HashSet(readTitles))
            // A fresh HashSet is made for each receiver, so the shared set and the presenter's set
            // never share one object. The feed is the one recorded when the pager opened; for
            // example, a story from the videos segment files its titles under "video".
            presenter.readTitlesForSource(HashSet(readTitles), articleSource)
        }
    }

    /**
     * Selects the page whose tab name is exactly "weather"; if there is no such tab, the current
     * page stays.
     */
    fun moveToWeatherTab() {
        for (position in 0 until adapter.count) {
            if (adapter.nameAtPosition(position) == "weather") {
                viewPager.currentItem = position
                return
            }
        }
    }

    private fun scrollToTop(position: Int) {
        // Only top stories, sections and weather pages scroll back. Reselecting any other kind of
        // page, or a position with no fragment, does nothing.
        when (val fragment = adapter.fragmentAtPosition(position)) {
            is SegmentedTopStoriesFragment -> fragment.scrollToTop()
            is SectionsFeedFragment -> fragment.scrollToPosition(0)
            is WeatherFeedFragment -> fragment.scrollToPosition(0)
        }
    }

    // NewsTabsContract.View

    /**
     * Ads follow the ad state manager, so the owned subscriptions need no action here.
     */
    override fun ownedSkus(skus: List<String>) {}

    override fun showOnboarding() {
        startActivity(Intent(this, OnBoardingActivity::class.java))
    }

    override fun showPushSettings() {
        startActivity(Intent(this, OnboardingPushSettingActivity::class.java))
    }

    override fun openNoAdsPurchase() {
        openNoAdsInAppPurchaseActivity()
    }

    /**
     * Nothing on these screens reads the user's resources.
     */
    override fun saveUserResources(resources: List<*>) {}

    /**
     * The weather page records the answer itself (WeatherPresenter), so nothing more is done here.
     */
    override fun onLocationAllowOrDenyTap(fragment: WeatherFeedFragment) {}

    /**
     * Stories open in the article pager over the feed they came from; everything else opens by
     * its type (links, feeds, videos, bookmarks).
     */
    private fun openNewsItem(source: String, view: View, item: NewsItem) {
        // Every opened item is reported to the presenter first, whatever its type.
        presenter.openedItem(item)
        // The type check ignores case, so "Story" and "STORY" both open the pager.
        if (item.itemType.equals("story", ignoreCase = true)) {
            // Set before the pager starts, so onActivityResult files the returned titles under
            // this source.
            articleSource = source
            // An item with no id is passed as -1.0. The scale-up animation grows from the tapped
            // view's position and size within its parent.
            startActivityForResult(
                ArticleListActivity2.articleActivityForArticleSource(this, source, item.title, item.id ?: -1.0),
                READ_ARTICLES_REQUEST_CODE,
                ActivityOptionsCompat.makeScaleUpAnimation(view, view.x.toInt(), view.y.toInt(), view.width, view.height).toBundle())
        } else {
            openItem(source, item, false)
        }
    }

    private fun openClosings() {
        val closings = configuration.closings
        // The closings screen opens only when the configuration has a closings entry that is
        // enabled; a null or disabled entry opens the organization search instead.
        if (closings != null && closings.isEnabled) {
            startActivity(Intent(this, ClosingsActivity::class.java))
        } else {
            startActivity(OrganizationSearchActivity.activeClosingsSearchWithoutAdd(this))
        }
    }

    /**
     * Only the VIDEOS segment maps to "video"; every other segment reads from "news".
     */
    private fun sourceForSegment(segment: NewsSegments) = if (segment == NewsSegments.VIDEOS) "video" else "news"

    /**
     * The videos scope maps to "video_search" and any other scope to "story_search".
     */
    private fun sourceForScope(scope: SearchFragment.Scopes) =
        if (scope == SearchFragment.Scopes.VIDEOS) "video_search" else "story_search"

    /**
     * Inner, so each callback can reach the activity's presenter and navigation; calls whose names
     * match the hook's own methods are qualified with this@NewsTabsActivity to reach the
     * activity's version.
     */
    private inner class EventHook : BaseNewsTabsEventHook() {

        // Settings rows are told apart by their text.
        override fun clickedSettingsRow(view: View, item: SettingsItem) {
            // Rows of any other kind are ignored and not reported.
            if (item !is TextViewRowItem) return
            val text = item.rowText
            // The row text is reported before matching, so a row that matches none of the branches
            // below is still reported.
            presenter.openedSettingsOption(text)
            when {
                // This check comes first, so that row opens the purchase screen whatever its text
                // says.
                item is RemoveAdRowItem -> openNoAdsInAppPurchaseActivity()
                // Matching ignores case, so "SIGN IN" also opens sign-in; text that matches no
                // branch does nothing.
                text.equals("Sign in", true) -> openSignIn()
                text.equals("Create account", true) -> openCreateAccount()
                text.equals("Manage account", true) -> openManageAccount()
                text.equals("Push Notifications", true) -> openPushNotificationSettings()
                text.equals("Version", true) -> showVersionDialog()
                text.equals("FAQ", true) -> openHelp()
                text.equals("Contact Support", true) -> openFeedback()
                text.equals("Terms of Use", true) -> openTermsOfUse()
                text.equals("Do Not Sell My Info", true) -> openCCPA()
                text.equals("Check skus", true) -> showSkuDialog()
            }
        }

        // Top stories

        override fun closedRatingsCard(fragment: SegmentedTopStoriesFragment, ratingsCardState: String) {}

        override fun cardClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, view: View, newsViewItem: NewsViewItem<*, *>) {
            // Card and image taps on top stories both go to openNewsItem with the segment's
            // source; for example, a story in the videos segment opens with "video".
            openNewsItem(sourceForSegment(segment), view, newsViewItem.item)
        }

        override fun imageClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, view: View, newsViewItem: NewsViewItem<*, *>) {
            openNewsItem(sourceForSegment(segment), view, newsViewItem.item)
        }

        override fun shareClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, newsViewItem: NewsViewItem<*, *>) {
            // Qualified to call the activity's shareItem rather than the hook's own weather
            // shareItem.
            this@NewsTabsActivity.shareItem(newsViewItem.item)
        }

        override fun radarClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, latLng: WLatLng) {
            openRadarAtLatLng(latLng)
        }

        override fun playButtonClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, view: View, videoStoryItem: VideoStoryItem?) {
            // A null video item is ignored here; the search page's version of this callback takes
            // a non-null item.
            videoStoryItem?.let { openVideoSourceAtItem(sourceForSegment(segment), it.item) }
        }

        override fun liveCardClicked(fragment: SegmentedTopStoriesFragment, item: NewsViewItem<*, *>, segment: NewsSegments) {
            // Live cards open the video source directly and skip openNewsItem, so this path sends
            // no opened-item report to the presenter.
            openVideoSourceAtItem(sourceForSegment(segment), item.item)
        }

        override fun openClosings(fragment: SegmentedTopStoriesFragment, closingsItem: ClosingItem?) {
            // The tapped closing item is not used; which screen opens depends only on the
            // configuration.
            this@NewsTabsActivity.openClosings()
        }

        override fun openSettings(fragment: SegmentedTopStoriesFragment) {
            this@NewsTabsActivity.openSettings()
        }

        override fun openRewards(fragment: SegmentedTopStoriesFragment) {
            openRewardsActivity()
        }

        // Sections

        override fun sectionItemClicked(view: View, sectionItem: NewsItem) {
            presenter.openedItem(sectionItem)
            // Section items never use the article pager, even stories, and skip openNewsItem, so
            // the opened-item report is sent here directly.
            openItem("sections", sectionItem, false)
        }

        // Weather

        override fun onLocationAllowOrDenyTap() {}

        /**
         * Map taps, map card taps and the expand button all open the radar at the location the
         * weather page passes.
         */
        override fun mapClicked(fragment: WeatherFeedFragment, latLng: WLatLng) {
            openRadarAtLatLng(latLng)
        }

        override fun mapCardClicked(fragment: WeatherFeedFragment, view: View, latLng: WLatLng) {
            openRadarAtLatLng(latLng)
        }

        /**
         * The weather page switches locations itself (WeatherPresenter).
         */
        override fun locationIconOnClick(fragment: WeatherFeedFragment, view: View) {}

        // The forecast story opens from the "weather" source; its picture plays the story's video.
        override fun cardClicked(fragment: WeatherFeedFragment, view: View, weatherFeed: WeatherFeed) {
            openNewsItem("weather", view, LocalForecastItemCreator.itemFromLocalForecast(weatherFeed.localProviderForecast))
        }

        override fun imageClicked(fragment: WeatherFeedFragment, view: View, weatherFeed: WeatherFeed) {
            // Needs at least one entry in newsItems; with none, newsItems[0] throws.
            openNewsItem("weather", view, LocalForecastItemCreator.itemFromLocalForecast(weatherFeed.localProviderForecast).newsItems[0])
        }

        override fun shareItem(fragment: WeatherFeedFragment, view: View, weatherFeed: WeatherFeed) {
            // Shares the whole forecast item, not the first news entry that the image tap opens.
            this@NewsTabsActivity.shareItem(LocalForecastItemCreator.itemFromLocalForecast(weatherFeed.localProviderForecast))
        }

        override fun expandButtonPressed(fragment: WeatherFeedFragment, view: View, latLng: WLatLng) {
            openRadarAtLatLng(latLng)
        }

        // Search

        override fun closedRatingsCard(fragment: SearchFragment, scope: SearchFragment.Scopes, ratingsCardState: String) {}

        override fun cardClicked(fragment: SearchFragment, scope: SearchFragment.Scopes, view: View, newsViewItem: NewsViewItem<*, *>) {
            // Search results open with the scope's source; for example, a story tapped in the
            // stories scope uses "story_search".
            openNewsItem(sourceForScope(scope), view, newsViewItem.item)
        }

        override fun imageClicked(fragment: SearchFragment, scope: SearchFragment.Scopes, view: View, newsViewItem: NewsViewItem<*, *>) {
            openNewsItem(sourceForScope(scope), view, newsViewItem.item)
        }

        override fun shareClicked(fragment: SearchFragment, scope: SearchFragment.Scopes, newsViewItem: NewsViewItem<*, *>) {
            this@NewsTabsActivity.shareItem(newsViewItem.item)
        }

        override fun playButtonClicked(fragment: SearchFragment, scope: SearchFragment.Scopes, view: View, videoStoryItem: VideoStoryItem) {
            // Search play taps open the video source at the tapped item with the scope's source,
            // with no null check on the item.
            openVideoSourceAtItem(sourceForScope(scope), videoStoryItem.item)
        }

        override fun radarClicked(fragment: SearchFragment, latLng: WLatLng) {
            // A radar tap from search opens the radar at the given location, the same as from the
            // other pages.
            openRadarAtLatLng(latLng)
        }
    }

    companion object {
        /**
         * Must match the check in onActivityResult.
         */
        private const val READ_ARTICLES_REQUEST_CODE = 1001
    }
}
