/*
 * Screen that plays news videos, either as a continuous list from a named source or as a single
 * NewsItem. The companion functions build intents that carry the source, the starting title, the
 * playback style and, in single mode, the item wrapped by Parceler. onCreate reads these extras
 * and hands them to the injected presenter. The presenter answers through renderState, which
 * creates the playback fragment once and passes it the ad settings, the videos and the start
 * index. The orientation decides whether the toolbar and the system bars are shown.
 */
package com.fenbevex.newsapps.view.video

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.base.BaseActivity
import java.util.Collections
import javax.inject.Inject
import org.parceler.Parcels

class ContinuousVideoPlaybackActivity : BaseActivity(), ContinuousVideoPlaybackContract.View{

    /**
     * The same tag is used when the fragment is added and when getContinuousVideoPlaybackFragment
     * looks it up again.
     */
    private val VIDEO_FRAGMENT_TAG = "current_video_fragment"
    /**
     * Bundle key under which currentPosition survives recreation of the activity.
     */
    private val CURRENT_POSITION = "current_position"


    companion object {
        private val VIDEO_SOURCE = "video_source"
        private val STARTING_TITLE = "starting_title"
        private val PLAYBACK_STYLE = "playback_style"
        private val VIDEO_ITEM = "video_item"
        val SINGLE_VIDEO_PLAYBACK = "single_video_playback"
        val CONTINUOUS_PLAYBACK = "continuous_playback"
        val SINGLE_ITEM_PLAYBACK = "single_item"

        /**
         * Continuous mode: the intent carries only the source name and the starting title.
         */
        fun playVideosFromSourceAtPosition(context: Context, source: String, startingTitle: String): Intent {
            return intentFromSource(context, source, startingTitle, CONTINUOUS_PLAYBACK)
        }

        /**
         * Single-item mode: the whole NewsItem travels in the intent, and VIDEO_SOURCE holds the
         * SINGLE_ITEM_PLAYBACK marker instead of a real source name, so getVideoSource returns
         * that marker.
         */
        fun playVideoFromSourceAtPosition(context: Context, item: NewsItem):Intent{
            return Intent(context, ContinuousVideoPlaybackActivity::class.java).apply {
                putExtra(VIDEO_ITEM, Parcels.wrap(item))
                putExtra(PLAYBACK_STYLE, SINGLE_ITEM_PLAYBACK)
                putExtra(STARTING_TITLE, item.title)
                putExtra(VIDEO_SOURCE, SINGLE_ITEM_PLAYBACK)
            }

        }

        private fun intentFromSource(context: Context, source: String, startingTitle: String, playbackStyle: String): Intent {
            return Intent(context, ContinuousVideoPlaybackActivity::class.java).apply {
                putExtra(VIDEO_SOURCE, source)
                putExtra(STARTING_TITLE, startingTitle)
                putExtra(PLAYBACK_STYLE, playbackStyle)
            }
        }
    }

    @BindView(R.id.content_container)
    lateinit var contentContainer: FrameLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * Filled by setter injection through injectionForSubclass; every use goes through ?., so calls
     * are skipped while it is null.
     */
    @set:Inject
    var presenter: ContinuousPlaybackPresenter? = null

    private var currentState: ContinuousVideoPlaybackContract.ViewState? = null


    /**
     * Written only by onRestoreInstanceState, where it defaults to 0, and saved again by
     * onSaveInstanceState.
     */
    private var currentPosition: Int = 0
    /**
     * Guards renderState so that the fragment is created only from the first state that has
     * videos.
     */
    private var loaded: Boolean = false

    private fun getSingleItem(): NewsItem? {
        // This yields null when there is no intent or no VIDEO_ITEM extra; otherwise it unwraps
        // the Parceler wrapper back into a NewsItem.
        return (if (intent != null) intent.getParcelableExtra<Parcelable>(VIDEO_ITEM) else null)?.run {
            Parcels.unwrap(this) as NewsItem
        }
    }

    private fun getPlaybackStyle(): String {
        return if(intent != null)
            intent.getStringExtra(PLAYBACK_STYLE)
        else
            CONTINUOUS_PLAYBACK
    }

    private fun getVideoSource(): String {
        return if (intent != null)
            intent.getStringExtra(VIDEO_SOURCE)
        else
            ""
    }

    private fun getStartingTitle(): String {
        return if (intent != null)
            intent.getStringExtra(STARTING_TITLE)
        else
            ""
    }

    private fun getContinuousVideoPlaybackFragment(): ContinuousVideoPlaybackFragment2? {
        // Returns null until renderState has added the fragment.
        return supportFragmentManager.findFragmentByTag(VIDEO_FRAGMENT_TAG) as ContinuousVideoPlaybackFragment2?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.continuous_video_layout)
        title = ""
        ButterKnife.bind(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Applies the fullscreen or windowed layout at once, because onConfigurationChanged
        // reports only later changes.
        updateForConfiguration(resources.configuration)

        presenter?.setView(this)
        // The style is compared ignoring case, and only single-item mode hands the parceled item
        // to the presenter.
        if(getPlaybackStyle().equals(SINGLE_ITEM_PLAYBACK, true)) {
            val singleItem = getSingleItem()
            presenter?.setSingleNewsItem(singleItem)
        }
        presenter?.setStartingTitle(getStartingTitle())
        presenter?.setVideoSource(getVideoSource())
    }

    override fun injectionForSubclass() {
        getDiComponent().inject(this)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Pausing the presenter when the activity leaves the foreground stops playback along with
        // it.
        presenter?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(CURRENT_POSITION, currentPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        currentPosition = savedInstanceState.getInt(CURRENT_POSITION, 0)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // When focus comes back, the system bars are hidden again, so landscape stays fullscreen.
        if(hasFocus && isLandscape())
            hideSystemUI()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        updateForConfiguration(newConfig)
    }


    /**
     * Method that gets called when the screen configuration changes
     * Currently, we have two configurations, portrait and landscape
     * In portrait, we want to show the player and the toolbar.
     * In landscape, we want to show just the player, with the system UI hidden.
     */
    private fun updateForConfiguration(newConfig: Configuration) {
        // The choice reads the current resources configuration through isLandscape, not the
        // newConfig argument.
        if (isLandscape()) {
            goFullscreen()
        } else {
            exitFullscreen()
        }
    }


    /**
     * Hides the action bar and the system UI
     */
    private fun goFullscreen() {
        supportActionBar?.hide()
        hideSystemUI()

    }

    /**
     * Shows the action bar and the system UI
     */
    private fun exitFullscreen() {
        supportActionBar?.show()
        showSystemUI()
    }

    /**
     * Render the current ViewState
     * @param viewState
     */
    override fun renderState(viewState: ContinuousVideoPlaybackContract.ViewState) {
        currentState = viewState
        // A null video list counts as empty, which leads to the error branch if nothing has been
        // loaded yet.
        val videos = viewState.videos ?: Collections.emptyList()

        val startingPos = currentState?.startingPosition ?: 0

        // If the state or a value is missing, these defaults apply: ad cadence 2, an empty base
        // URL and ad unit, and ads shown.
        val adInfo = ContinuousVideoPlaybackFragment2.AdInfo(
            currentState?.ADCadence ?: 2,
            currentState?.baseUrl() ?: "",
            currentState?.fullAdUnitID() ?: "",
            currentState?.isShowingAds ?: true
        )
        val loopingEnabled = currentState?.isLoopingEnabled ?: false

        // Example: if the first state has 3 videos, the fragment is created and loaded becomes
        // true, and a later state with 5 videos is ignored. If the first state has 0 videos, a
        // toast is shown and the activity finishes.
        if (!loaded && videos.size > 0) {
            ContinuousVideoPlaybackFragment2.create().apply {
                this.loopingEnabled = loopingEnabled
                addListener(object : ContinuousVideoPlaybackFragment2.Listener {
                    override fun error() {
                    }

                    override fun adPlay() {
                    }

                    override fun adEnded() {
                    }

                    override fun adPause() {
                    }

                    override fun adResume() {
                    }

                    override fun videoPlay() {
                    }

                    override fun videoEnded() {
                    }

                    override fun finishedAllVideos() {
                    }

                    override fun videoPause() {
                    }

                    override fun videoStopped() {
                    }

                    override fun videoResume() {
                    }

                    // The only callback here that does anything: it puts the title of the current
                    // video in the toolbar.
                    override fun switchedToVideo(video: NewsItem) {
                        toolbar.title = video.title
                    }
                })
            }.also { fragment ->
                supportFragmentManager.beginTransaction().apply {
                    replace(contentContainer.id, fragment, VIDEO_FRAGMENT_TAG)
                    // commitNow runs synchronously, so the fragment is already attached when the
                    // setters below are called.
                    commitNow()
                }.run fragmentTransaction@{
                    fragment.apply {
                        setAdInfo(adInfo)
                        setAllVideos(videos)
                        setStartingPosition(startingPos)
                    }
                }
            }
            loaded = true
        } else if (!loaded) {
                Toast.makeText(this, "There was a problem opening the requested videos...", Toast.LENGTH_SHORT).show()
                finish()
            }


    }

    override fun error(e: Exception?) {

    }

    override fun isLandscape(): Boolean {
        // Both fullscreen handling and focus handling rely on this orientation check.
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
