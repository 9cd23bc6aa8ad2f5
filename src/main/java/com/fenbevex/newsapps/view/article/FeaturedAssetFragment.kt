/*
 * Shows an article's lead media item: a still photo, or a 16:9 poster with a play button that
 * starts a child video player over every video item in the article. The factory stores the article
 * in the arguments, onAttach injects the configuration and ad objects, onCreate unwraps the
 * article and picks the featured item, and onViewCreated loads it into the bound views. The host
 * calls becameVisible to drive autoplay and to pause or resume the player. The player fragment is
 * never kept in a field; it is looked up by tag in the child fragment manager on every access, so
 * each use must tolerate null.
 */
package com.fenbevex.newsapps.view.article

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.newsapps.NewsApplication
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.dagger.DiComponent
import com.fenbevex.newsapps.model.AutoplaySettings
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.PhotoNewsItemCreator
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.configuration.ContinuousPlay
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.ImageUrlScrubber
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.base.TriangleView
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackFragment2
import java.util.ArrayList
import java.util.LinkedList
import javax.inject.Inject
import org.parceler.Parcels

class FeaturedAssetFragment : Fragment() {
    private val TAG = javaClass.simpleName

    @BindView(R.id.featured_asset_container)
    lateinit var featuredAssetContainer: FrameLayout

    @BindView(R.id.featured_image)
    lateinit var featuredImageView: ImageView

    @BindView(R.id.video_play_icon_view)
    lateinit var playButton: TriangleView

    @BindView(R.id.featured_asset_progress)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.mute_button)
    lateinit var muteButton: ImageButton

    /**
     * The injected fields are filled in onAttach, which runs before onCreate, so configuration is
     * ready when initFeaturedAssets reads the default image.
     */
    @Inject
    lateinit var configuration: Configuration
    @Inject
    lateinit var adStateManager: IAdStateManager
    @Inject
    lateinit var continuousPlay: ContinuousPlay

    private lateinit var articleItem: NewsItem
    /**
     * Holds the first nested item of the article, or a substitute built from the default image;
     * onCreate always leaves it non-null.
     */
    private var featuredAsset: NewsItem? = null
    /**
     * Holds every nested item of the article in order; allVideoItems filters it to build the
     * playlist.
     */
    private val featuredAssets = LinkedList<NewsItem>()

    /**
     * Last value passed to becameVisible; autoplay and pause/resume both read it.
     */
    private var visible: Boolean = false

    /**
     * Example: an article with no nested items, or whose first item has a null type or empty image
     * URL, gets a substitute item made from the article title and configuration.defaultImage
     * instead.
     */
    private fun initFeaturedAssets() {

        val articleTitle = articleItem.title
        featuredAssets.addAll(articleItem.newsItems)
        if (featuredAssets.size > 0) {
            featuredAsset = featuredAssets[0]
        }

        // A missing item and a null URL both become an empty string, so one emptiness check covers
        // both cases.
        var imageUrl = featuredAsset?.imageUrl ?: ""
        if (featuredAsset == null || featuredAsset!!.itemType == null || imageUrl.isEmpty()) {
            imageUrl = configuration.defaultImage
            featuredAsset = PhotoNewsItemCreator.Factory.withImageUrl(articleTitle, imageUrl).create()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")

        super.onCreate(savedInstanceState)

        // Reverses the Parcels.wrap done in createFeaturedAssetFragment under the same key.
        articleItem = Parcels.unwrap(arguments?.getParcelable<Parcelable>(ARTICLE_ITEM))

        initFeaturedAssets()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // When the application is not a NewsApplication, nothing is injected and the lateinit
        // fields stay unset, so the first read of configuration throws
        // UninitializedPropertyAccessException.
        getDiComponent()?.inject(this)
    }

    private fun getDiComponent(): DiComponent? {
        val application = this.context?.applicationContext as? NewsApplication
        return application?.diComponent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.featured_asset_layout, container, false)
        ButterKnife.bind(this, view)

        // On recreation, the restored player fragment is removed, so a player only ever comes from
        // playVideo, which sets its options and listener.
        if (savedInstanceState != null && videoPlaybackFragment != null) {
            videoPlaybackFragment?.also {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading runs here because it needs the views bound in onCreateView.
        loadFeaturedAsset()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()

        view?.removeCallbacks(visibilityChangeRunnable)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so the player stops calling back into this fragment's views.
        videoPlaybackFragment?.removeListener(videoPlaybackListener)

        playButton.setOnClickListener(null)
    }

    private fun removePlaybackFragment() {
    }

    private var visibilityChangeRunnable: Runnable? = null

    /**
     * Autoplay runs before pause/resume. The transaction that playVideo commits is asynchronous,
     * so on that same call updateForVisibility may still find no player and do nothing.
     */
    fun becameVisible(visible: Boolean) {
        Log.d(TAG, "VISIBILITYTEST becameVisible(title:" + articleItem.title + " visible:" + visible + ')')
        this.visible = visible
        autoplayIfNeeded()

        updateForVisibility()
    }

    private fun updateForVisibility() {

        Log.d(TAG, "VISIBILITYTEST updateForVisibility(title:" + articleItem.title + " visible:" + visible + ')')
        // Does nothing when no player exists yet.
        if (!visible) {
            videoPlaybackFragment?.pause()
        } else {
            videoPlaybackFragment?.resume()
        }
    }

    fun requestPlayerFocus() {
        videoPlaybackFragment?.requestVideoPlayerFocus()
    }

    /**
     * False when no player has been added.
     */
    val isPlayingVideo: Boolean
        get() = videoPlaybackFragment?.isPlaying() ?: false

    /**
     * Null before playVideo's transaction has run, and after the player has been removed.
     */
    private val videoPlaybackFragment: ContinuousVideoPlaybackFragment2?
        get() = childFragmentManager.findFragmentByTag(VIDEO_PLAYBACK_FRAGMENT) as? ContinuousVideoPlaybackFragment2

    /**
     * The icon shows what the next tap will do. Muting shows ic_volume_up and unmuting shows
     * ic_volume_mute. With no player, muted() gives false, so the icon becomes ic_volume_up even
     * though nothing is muted.
     */
    @OnClick(R.id.mute_button)
    fun onMuteButtonClicked(v: View) {
        var nextImageDrawable: Drawable?

        val muteDrawable = ContextCompat.getDrawable(v.context, R.drawable.ic_volume_mute)
        nextImageDrawable = muteDrawable
        val unmuteDrawable = ContextCompat.getDrawable(v.context, R.drawable.ic_volume_up)
        if (videoPlaybackFragment?.muted() ?: false) {
            videoPlaybackFragment?.mute = false
            nextImageDrawable = muteDrawable
        } else {
            videoPlaybackFragment?.mute = true
            nextImageDrawable = unmuteDrawable
        }
        muteButton.setImageDrawable(nextImageDrawable)
    }

    /**
     * A video item loads even with an empty image URL, while a photo item needs a non-empty URL.
     * Any other type loads nothing and leaves the image view blank.
     */
    private fun loadFeaturedAsset() {
        if (featuredAsset != null) {
            val itemType = featuredAsset!!.itemType ?: ""
            val imageUrl = featuredAsset!!.imageUrl ?: ""

            val imageUrlEmpty = TextUtils.isEmpty(imageUrl)

            if (itemType.equals("video", ignoreCase = true)) {
                loadVideoAsset(featuredAsset!!)
            } else if (itemType.equals("photo", ignoreCase = true) && !imageUrlEmpty) {
                loadPhotoAsset(featuredAsset)
            }
        }
    }

    private fun loadPhotoAsset(newsItem: NewsItem?) {
        playButton.visibility = View.GONE
        muteButton.visibility = View.GONE

        // fitCenter scales the whole photo to fit without cropping.
        val imageOptions = RequestOptions()
                .fitCenter()

        val defaultImageUrl = configuration.defaultImage
        val url = ImageUrlScrubber.scrub(newsItem?.imageUrl)

        // If the scrubbed URL fails, Glide runs the error request for the default image and shows
        // dark gray while that loads.
        val request = Glide.with(this)
                .load(url)
                .apply(imageOptions)
                .error(Glide.with(this)
                        .load(defaultImageUrl)
                        .apply(RequestOptions().placeholder(ColorDrawable(Color.DKGRAY))))

        request.into(featuredImageView)
    }

    private fun loadVideoAsset(newsItem: NewsItem) {
        // INVISIBLE rather than GONE keeps the button's layout space; playVideo makes it visible.
        muteButton.visibility = View.INVISIBLE
        playButton.visibility = View.VISIBLE

        // scale the image to a 16:9 aspect ratio
        val context = context!!
        val metrics = Utils.getDisplayMetrics(context)
        var screenWidthPx = metrics.widthPixels
        // Example: a 1600 px wide tablet is clamped to 1080, giving a height of 9*1080/16 = 607
        // after integer division. A 1440 px phone is not clamped and gets 810.
        val maxWidthPx = 1080
        val isTablet = Utils.isTablet(context)
        if (isTablet && screenWidthPx > maxWidthPx) {
            screenWidthPx = maxWidthPx
        }
        val heightPx = 9 * screenWidthPx / 16

        val params = featuredImageView.layoutParams
        params.height = heightPx
        featuredImageView.layoutParams = params

        val imageUrl = newsItem.imageUrl
        val defaultImageUrl = configuration.defaultImage
        val url = ImageUrlScrubber.scrub(imageUrl)

        val request = Glide.with(featuredImageView)
                .load(url)
                .error(Glide.with(this)
                        .load(defaultImageUrl)
                        .apply(
                                RequestOptions()
                                        .fitCenter()
                                        .placeholder(ColorDrawable(Color.DKGRAY))
                        ))
        request.into(featuredImageView)
        // Tapping the play button over the poster starts playback through playVideo.
        playButton.setOnClickListener(playOnClick)
    }

    val playOnClick = View.OnClickListener {
        playVideo()
    }

    /**
     * Adds at most one player. Later calls, from a tap or from autoplay, only show the mute button
     * again.
     */
    private fun playVideo() {
        Log.d(TAG, "playVideo(" + featuredAsset?.title + ')')
        if (videoPlaybackFragment == null) {
            Log.d(TAG, "adding video fragment " + featuredAsset?.title)
            val allVideos = allVideoItems


            val fragment = ContinuousVideoPlaybackFragment2.create()
            // Ad settings come from the continuous-play cadence, the configured base URL and ad
            // unit, and the ad manager's cached decision.
            val adInfo = ContinuousVideoPlaybackFragment2.AdInfo(continuousPlay.adCadence, configuration.urls.getBaseUrl(), configuration.fullAdUnitId, adStateManager.cachedShouldShowAds())
            fragment.loopingEnabled = false
            // The player starts muted, which matches the mute button later toggling it off.
            fragment.mute = true
            fragment.setAdInfo(adInfo)
            fragment.setStartingPosition(0)
            fragment.setAllVideos(allVideos)
            fragment.addListener(videoPlaybackListener)

            val trans = childFragmentManager.beginTransaction()
            // The tag is what the videoPlaybackFragment getter searches for.
            trans.replace(R.id.video_playback_fragment_container, fragment, VIDEO_PLAYBACK_FRAGMENT)
            trans.commit()
        }
        muteButton.visibility = View.VISIBLE
        // Raises the button in its parent's z-order so it draws over the player container.
        muteButton.bringToFront()
    }

    /**
     * Recomputed on each read. Example: items [video, photo, VIDEO] yield both videos, in their
     * original order.
     */
    private val allVideoItems: List<NewsItem>
        get() {
            val allVideos = ArrayList<NewsItem>()
            for (newsItem in featuredAssets) {
                // Matched ignoring case, as loadFeaturedAsset and shouldAutoplay match the type.
                if (newsItem.itemType.equals("video", ignoreCase = true)) {
                    allVideos.add(newsItem)
                }
            }

            return allVideos
        }

    /**
     * Needs both visibility and the resumed state. becameVisible(true) before onResume therefore
     * does not autoplay, and onResume does not try again.
     */
    private fun autoplayIfNeeded() {
        Log.d(TAG, "autoPlayIfNeeded(title: " + articleItem.title + " visible: " + visible
                + " isResumed:" + isResumed
                + " autoplay:" + shouldAutoplay(featuredAsset)
                + ')')
        if (visible && isResumed && shouldAutoplay(featuredAsset)) {
            playVideo()
        }
    }

    private fun shouldAutoplay(newsItem: NewsItem?): Boolean {
        // A null item or type counts as a photo, so it never autoplays.
        val itemType = newsItem?.itemType ?: "photo"

        val isVideo = itemType.equals("video", ignoreCase = true)
        // A video autoplays only when AutoplaySettings also allows it for this context.
        val autoplay = AutoplaySettings.get().autoplay(context)
        return isVideo && autoplay
    }

    /**
     * Registered on each new player in playVideo and removed from it in onDestroy.
     */
    val videoPlaybackListener = VideoPlaybackListener()

    /**
     * Every player and ad event raises the mute button again, so it is drawn above its sibling
     * views after each change.
     */
    inner class VideoPlaybackListener internal constructor() : ContinuousVideoPlaybackFragment2.Listener {

        override fun adPlay() {
            muteButton.bringToFront()
        }

        override fun adEnded() {
            muteButton.bringToFront()
        }

        override fun adPause() {
            muteButton.bringToFront()
        }

        override fun adResume() {
            muteButton.bringToFront()
        }

        override fun videoPlay() {
            muteButton.bringToFront()
        }

        override fun videoResume() {
            muteButton.bringToFront()
        }

        override fun videoPause() {
            muteButton.bringToFront()
        }

        override fun videoEnded() {
            muteButton.bringToFront()
        }

        override fun videoStopped() {
            muteButton.bringToFront()
        }

        override fun error() {
            muteButton.bringToFront()
        }

        override fun finishedAllVideos() {
            muteButton.bringToFront()
        }

        override fun switchedToVideo(video: NewsItem) {
            muteButton.bringToFront()
        }
    }

    companion object {

        /**
         * Arguments key shared by the factory and onCreate.
         */
        val ARTICLE_ITEM = "article_item"
        /**
         * Child fragment tag shared by playVideo and the videoPlaybackFragment getter.
         */
        val VIDEO_PLAYBACK_FRAGMENT = "video_playback_fragment"

        /**
         * The article must arrive through this factory, because onCreate unwraps it from the
         * arguments and would fail without them.
         */
        fun createFeaturedAssetFragment(articleItem: NewsItem): FeaturedAssetFragment {
            val fragment = FeaturedAssetFragment()

            val args = Bundle()
            args.putParcelable(ARTICLE_ITEM, Parcels.wrap<NewsItem>(articleItem))
            fragment.arguments = args

            return fragment
        }
    }
}
