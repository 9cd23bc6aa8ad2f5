/*
 * Plays a news item's video with ExoPlayer inside a fragment, optionally preceded by a pre-roll
 * ad. onCreate turns the arguments and any saved state into a media object and decides whether ads
 * apply. Each onResume builds an ad player and a content player, prepares the content and hands
 * both to an ads controller, and each onPause records positions and releases both players. The
 * controller switches the single PlayerView between the two players through the ContentPlayer and
 * VideoAdPlayer methods. Two player listeners turn ExoPlayer state changes into events sent to
 * every registered Listener and to the IMA ad callbacks.
 */
package com.fenbevex.newsapps.view.video

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.CaptioningManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.fenbevex.newsapps.NewsAppConfiguration
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem

import java.util.LinkedList

import org.parceler.Parcels

class VideoPlaybackFragment : Fragment(), AdsController.ContentPlayer, AdsController.VideoAdPlayer {

    /**
     * Bundle keys: ITEM, AD_TAG and SHOW_ADS are fragment arguments written by
     * fragmentForItemAndTag, while CONTENT_POSITION, AD_POSITION and PAUSED are instance state
     * written by onSaveInstanceState and read back in onCreate.
     */
    object Args {
        const val ITEM = "item"
        const val AD_TAG = "ad_tag"
        const val CONTENT_POSITION = "content_position"
        const val AD_POSITION = "ad_position"
        const val PAUSED = "paused"
        const val SHOW_ADS = "show_ads"
    }

    /**
     * Observers added through addListener; compositeListener forwards every event to them in the
     * order they were added.
     */
    private val listeners = LinkedList<Listener>()
    @BindView(R.id.player_view)
    lateinit var playerView: PlayerView
    @BindView(R.id.exoplayer_video_progress)
    lateinit var progress: ProgressBar
    @BindView(R.id.video_layout_root)
    lateinit var rootView: FrameLayout
    /**
     * Set only in onCreate from the ITEM argument, and onCreate reads it straight away, so the
     * fragment must be created with that argument.
     */
    lateinit var newsItem: NewsItem
        private set
    /**
     * player holds the content and adPlayer holds the ad. Both are created in onResume and
     * released and nulled in onPause, so every use between those callbacks goes through a safe
     * call that does nothing when they are null.
     */
    private var player: SimpleExoPlayer? = null
    private var adPlayer: SimpleExoPlayer? = null
    /**
     * Selector of the content player only; enableClosedCaptions changes its parameters.
     */
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Last requested mute state, applied again to the new players that each resume creates.
     */
    private var mute: Boolean = false
    private lateinit var adTag: String
    private var showAds = false
    /**
     * Built once in loadAd and kept across player rebuilds, so createAdPlayer can prepare it again
     * and seek back to adPosition after a pause.
     */
    private var adMediaSource: MediaSource? = null
    /**
     * C.TIME_UNSET means no ad position is known; onPause stores the ad player's position here and
     * onSaveInstanceState saves it.
     */
    private var adPosition: Long = C.TIME_UNSET
    private val adPlayerListener = AdPlayerListener()
    private val playerListener = VideoPlayerListener()
    private val contentProgressProvider = VideoProgressProvider()
    /**
     * Ad-side callbacks registered through addCallback; the ad listener, loadAd and mute report
     * playback and volume changes to each of them.
     */
    private val adCallbacks = LinkedList<VideoAdPlayer.VideoAdPlayerCallback>()
    private var adsController: AdsController? = null
    /**
     * Pause flag set by pause() and resume(); it survives recreation and is passed to the
     * controller on load.
     */
    private var paused: Boolean = false

    /**
     * Read from the system captioning settings on every access; it is false when the fragment has
     * no context or the service is unavailable.
     */
    private val closedCaptionsEnabled: Boolean
        get() {
            val manager = context?.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager
            return manager?.isEnabled ?: false
        }

    /**
     * Each access builds a new forwarding object, so it holds no state of its own and always sees
     * the current listener list.
     */
    private val compositeListener: Listener
        get() = object : Listener {
            override fun adPlay() {
                for (listener in listeners) {
                    listener.adPlay()
                }
            }

            override fun adPause() {
                for (listener in listeners) {
                    listener.adPause()
                }
            }

            override fun adResume() {
                for (listener in listeners) {
                    listener.adResume()
                }
            }

            override fun adEnded() {
                for (listener in listeners) {
                    listener.adEnded()
                }
            }

            override fun videoPlay() {
                for (listener in listeners) {
                    listener.videoPlay()
                }
            }

            override fun videoResume() {
                for (listener in listeners) {
                    listener.videoResume()
                }
            }

            override fun videoPause() {
                for (listener in listeners) {
                    listener.videoPause()
                }
            }

            override fun videoEnded() {
                for (listener in listeners) {
                    listener.videoEnded()
                }
            }

            override fun videoStopped() {
                for (listener in listeners) {
                    listener.videoStopped()
                }
            }

            override fun error() {
                for (listener in listeners) {
                    listener.error()
                }
            }
        }

    /**
     * WebView default user agent, sent by the data sources for both content and ads.
     */
    private val userAgent: String
        get() {
            return WebSettings.getDefaultUserAgent(context)
        }

    /**
     * The one PlayerView shows either the content or the ad player. Repeated calls with the player
     * already attached are skipped so the view is not reattached.
     */
    private fun setPlayer(player: Player?) {
        if (playerView.player == player) {
            return
        }
        playerView.player = player
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            adTag = args.getString(Args.AD_TAG) ?: ""
            newsItem = Parcels.unwrap(args.getParcelable<Parcelable>(Args.ITEM)) as NewsItem
            showAds = args.getBoolean(Args.SHOW_ADS)
        }
        // A fresh start uses 0. A missing saved key gives C.TIME_UNSET, which is negative, so the
        // position > 0 check in playAdsOrStartContent skips the seek either way.
        var position = 0L
        if (savedInstanceState != null) {
            adPosition = savedInstanceState.getLong(Args.AD_POSITION, C.TIME_UNSET)
            position = savedInstanceState.getLong(Args.CONTENT_POSITION, C.TIME_UNSET)
            paused = savedInstanceState.getBoolean(Args.PAUSED, false)
        }

        // A missing stream URL still assigns media, to an EmptyMedia, because onSaveInstanceState
        // and onResume read the lateinit media.
        if (newsItem.streamUrl != null) {
            val url = newsItem.streamUrl ?: ""
            val adTagUri = Uri.parse(adTag)
            // Example: ads requested, live flag off, VOD flag on and item type "Video". The first
            // three branches fail and the fourth keeps ads on. The same flags with "live-video"
            // fall through to the last branch and turn ads off.
            if (showAds) {
                val configuration = NewsAppConfiguration.getConfiguration()
                val showLiveVideoAds = configuration.video?.preRoll?.isPreRollLive
                val showVodVideoAds = configuration.video?.preRoll?.isPreRollVod
                // With ads requested, the pre-roll flags narrow them. Both flags on keeps ads,
                // both off drops them, and with one flag on only a matching item type ("live-video"
                // or "video") keeps ads on.
                if (showLiveVideoAds!! && showVodVideoAds!!) {
                    showAds = true
                } else if (!showLiveVideoAds && !showVodVideoAds!!) {
                    showAds = false
                } else if (showLiveVideoAds && newsItem.itemType.equals("live-video", ignoreCase = true)) {
                    showAds = true
                } else if (showVodVideoAds!! && newsItem.itemType.equals("video", ignoreCase = true)) {
                    showAds = true
                } else {
                    showAds = false
                }
            }

            // media keeps the URL, the start position, the final ad decision and the tag URI;
            // onPause updates its currentPosition.
            media = SimpleMedia(url, position, showAds, adTagUri)
        } else {
            Toast.makeText(context, "There was an error trying to play the video", Toast.LENGTH_SHORT).show()
            media = EmptyMedia()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_video_playback, container, false)
        // Binds the @BindView fields. They must be set before onResume, because the listeners and
        // the controller methods touch playerView and progress.
        ButterKnife.bind(this, view)

        return view
    }

    /**
     * Saves the paused state and the ad and content positions so they can be restored in [onCreate].
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(Args.PAUSED, paused)
        outState.putLong(Args.AD_POSITION, adPosition)
        // After onPause the player is already null, so the position onPause stored in media is
        // saved instead.
        outState.putLong(Args.CONTENT_POSITION, player?.currentPosition ?: media.currentPosition)

        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        // Both players must exist before the content is prepared and before the controller is
        // loaded, so the ContentPlayer and VideoAdPlayer methods passed to it find non-null
        // players.
        createAdPlayer()
        createPlayer()
        prepareMedia()
        playAdsOrStartContent()
    }

    /**
     * Builds a fresh ad player on every resume, with the same audio attributes and audio-focus
     * handling as the content player and the current mute volume. If an ad source survived an
     * earlier pause, it is prepared again and moved to the stored ad position.
     */
    private fun createAdPlayer() {
        val trackSelector = DefaultTrackSelector()
        val renderersFactory = DefaultRenderersFactory(context)
        val player = ExoPlayerFactory.newSimpleInstance(context, renderersFactory, trackSelector)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()
        player.setAudioAttributes(audioAttributes, true)

        player.addListener(adPlayerListener)
        player.volume = volumeForMute(mute).toFloat()
        if (adMediaSource != null) {
            player.prepare(adMediaSource)
            player.seekTo(adPosition)
        }

        adPlayer = player
    }

    /**
     * Seeks only for a positive stored position, so 0 and C.TIME_UNSET both leave content at its
     * start. The controller is created once and reused on later resumes. load receives the ad
     * decision, the pause flag, the tag and this fragment in both player roles.
     */
    private fun playAdsOrStartContent() {
        val position = media.currentPosition
        if (position > 0) {
            player?.seekTo(position)
        }
        if (adsController == null) {
            adsController = IMAAdsController()
        }
        adsController?.load(media.playAds(), paused, adTag, this, this)
    }

    /**
     * Positions must be read before destroyPlayers nulls the players; contentPosition is used for
     * the content player.
     */
    override fun onPause() {
        media.currentPosition = player?.contentPosition ?: 0L
        adPosition = adPlayer?.currentPosition ?: C.TIME_UNSET
        adsController?.pause()

        playWhenReady(false)
        destroyPlayers()
        super.onPause()
    }

    /**
     * Finds the text renderer and does nothing when there is none or it has no track groups.
     * Otherwise it turns the renderer on or off to match the system setting and forces track 0 of
     * group 0. It runs on every READY state, so a settings change takes effect on the next one.
     */
    private fun enableClosedCaptions(enabled: Boolean, player: Player?) {

        val rendererIndex = getRenderIndex(C.TRACK_TYPE_TEXT, player)
        if (rendererIndex < 0) {
            return
        }

        val groupArray = trackSelector?.currentMappedTrackInfo?.getTrackGroups(rendererIndex)
        if ((groupArray?.length ?: 0) > 0) {
            val selectionOverride = DefaultTrackSelector.SelectionOverride(0, 0)
            val parameters = (trackSelector?.buildUponParameters() ?: DefaultTrackSelector.ParametersBuilder())
                .setRendererDisabled(rendererIndex, !enabled)
                .clearSelectionOverrides(rendererIndex)
                .setSelectionOverride(rendererIndex, groupArray, selectionOverride).build()
            trackSelector?.parameters = parameters
        }
    }

    /**
     * Linear scan of the player's renderers; returns -1 when no renderer has the type or the
     * player is null.
     */
    private fun getRenderIndex(renderType: Int, player: Player?): Int {
        (0 until (player?.rendererCount ?: 0)).forEach {
            if (player?.getRendererType(it) == renderType) {
                return it
            }
        }

        return -1
    }

    /**
     * Listeners are removed before release so that no further state callbacks reach the fragment.
     * The fields are nulled so later safe calls do nothing.
     */
    private fun destroyPlayers() {
        player?.removeListener(playerListener)
        player?.release()
        player = null
        adPlayer?.removeListener(adPlayerListener)
        adPlayer?.release()
        adPlayer = null
    }

    /**
     * Sends videoStopped to every listener each time the fragment stops, after the players were
     * already released in onPause.
     */
    override fun onStop() {
        super.onStop()
        compositeListener.videoStopped()
    }

    /**
     * Final cleanup of the content player and the ads controller.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.removeListener(playerListener)
        player?.release()

        adsController?.release()
    }

    fun focusPlayer() {
        playerView.requestFocus()
    }

    /**
     * Only sets the flag and asks the controller to pause; neither player is touched here
     * directly.
     */
    fun pause() {
        paused = true
        adsController?.pause()
    }

    /**
     * Acts only on the content player. The current mute volume is applied first, which also
     * reports it to the ad callbacks. It does nothing when the content player is null.
     */
    private fun playWhenReady(playWhenReady: Boolean) {
        player?.let {
            mute(muted())
            it.playWhenReady = playWhenReady
        }
    }

    /**
     * Assigned on both branches of onCreate; it carries the content position from one onPause to
     * the next resume.
     */
    private lateinit var media: Media

    /**
     * Sets volume 0 or 1 on both players, reports the same integer to every ad callback, and
     * stores the flag for players created later.
     */
    fun mute(mute: Boolean) {
        val volume = volumeForMute(mute)
        player?.volume = volume.toFloat()
        adPlayer?.volume = volume.toFloat()

        for (videoAdPlayerCallback in adCallbacks) {
            videoAdPlayerCallback.onVolumeChanged(volume)
        }

        this.mute = mute
    }

    /**
     * ExoPlayer volume scale: 0 is silent, 1 is full volume.
     */
    private fun volumeForMute(mute: Boolean) = if (mute) 0 else 1

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Also replaces the trackSelector field, so caption changes act on the newest content player.
     */
    private fun createPlayer() {
        trackSelector = DefaultTrackSelector()
        val renderersFactory = DefaultRenderersFactory(context)
        val player = ExoPlayerFactory.newSimpleInstance(context, renderersFactory, trackSelector)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()
        player.setAudioAttributes(audioAttributes, true)

        player.addListener(playerListener)
        player.volume = volumeForMute(mute).toFloat()

        this.player = player
    }

    /**
     * Chooses HLS when the URI path ends in "m3u8". Example: ".../live/index.m3u8?token=x" is HLS
     * because the query is not part of the path, while ".../clip.mp4" is progressive.
     */
    private fun prepareMedia() {
        val uri = Uri.parse(media.url)
        val factory = DefaultDataSourceFactory(context, userAgent)
        val source: BaseMediaSource
        if (uri.path!!.endsWith("m3u8")) {
            source = HlsMediaSource.Factory(factory).createMediaSource(uri)
        } else {
            source = ProgressiveMediaSource.Factory(factory, DefaultExtractorsFactory()).createMediaSource(uri)
        }

        player?.prepare(source)
    }

    /**
     * IMA draws its ad UI over the PlayerView.
     */
    override fun getAdContainer(): ViewGroup {
        return playerView
    }

    override fun getContentProgressProvider(): ContentProgressProvider {
        return contentProgressProvider
    }

    override fun playerContext(): Context {
        return context!!
    }

    /**
     * Clears the pause flag and asks the controller to resume.
     */
    fun resume() {
        paused = false
        adsController?.resume(false, this, this)
    }

    /**
     * Shows the content player again, restores its controls and starts it.
     */
    override fun resumeContent() {
        setPlayer(player)
        playerView.useController = true
        playWhenReady(true)
    }

    /**
     * Shows the ad player in the view, hides the controls and holds content playback.
     */
    override fun pauseContent() {
        setPlayer(adPlayer)
        playerView.useController = false
        playWhenReady(false)
    }

    override fun disablePlaybackControls() {
        playerView.useController = false
    }

    override fun enablePlaybackControls() {
        playerView.useController = true
    }

    /**
     * Both values come from the content player and are C.TIME_UNSET once it is released.
     */
    val position: Long
        get() {
            return player?.contentPosition ?: C.TIME_UNSET
        }

    val duration: Long
        get() {
            return player?.contentDuration ?: C.TIME_UNSET
        }

    /**
     * True only when the player is READY and set to play; buffering or paused counts as not
     * playing.
     */
    fun playing(): Boolean {
        return player?.playbackState == Player.STATE_READY && player?.playWhenReady ?: false
    }

    fun muted(): Boolean {
        return mute
    }

    /**
     * False until the first onResume creates the controller.
     */
    fun isPlayingAd(): Boolean {
        return adsController?.isPlayingAd ?: false
    }

    /**
     * notifiedPlayed belongs to the single playerListener instance, so videoPlay fires once per
     * fragment even though players are rebuilt. Trace: first READY while playing gives videoPlay,
     * a later READY while playing gives videoResume, and READY while held gives videoPause.
     */
    inner class VideoPlayerListener : Player.EventListener {
        private var notifiedPlayed = false

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    progress.visibility = View.INVISIBLE

                    enableClosedCaptions(closedCaptionsEnabled, player)

                    // The first-play event is not sent while the player reports an inserted ad.
                    if (playWhenReady and !(player?.isPlayingAd ?: false) and !notifiedPlayed) {
                        compositeListener.videoPlay()
                        notifiedPlayed = true
                    } else if (playWhenReady and notifiedPlayed) {
                        compositeListener.videoResume()
                    } else {
                        compositeListener.videoPause()
                    }
                }
                // A spinner shows while buffering and hides at READY.
                Player.STATE_BUFFERING -> progress.visibility = View.VISIBLE
                Player.STATE_ENDED -> compositeListener.videoEnded()
            }
        }

        override fun onPlayerError(error: ExoPlaybackException?) {
            compositeListener.error()
        }
    }

    /**
     * Follows the same first-play, resume and pause pattern for the ad player and reports each
     * state to the ad callbacks as well. At the end, the callbacks hear onEnded before the
     * listeners get adEnded. Errors go only to the ad callbacks.
     */
    inner class AdPlayerListener : Player.EventListener {
        private var notifiedPlayed = false

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    progress.visibility = View.INVISIBLE
                    if (playWhenReady and !notifiedPlayed) {
                        compositeListener.adPlay()
                        for (videoAdPlayerCallback in adCallbacks) {
                            videoAdPlayerCallback.onPlay()
                        }
                        notifiedPlayed = true
                    } else if (playWhenReady and notifiedPlayed) {
                        compositeListener.adResume()
                        for (videoAdPlayerCallback in adCallbacks) {
                            videoAdPlayerCallback.onResume()
                        }
                    } else {
                        compositeListener.adPause()
                        for (videoAdPlayerCallback in adCallbacks) {
                            videoAdPlayerCallback.onPause()
                        }
                    }
                }
                Player.STATE_BUFFERING -> {
                    progress.visibility = View.VISIBLE
                    for (videoAdPlayerCallback in adCallbacks) {
                        videoAdPlayerCallback.onBuffering()
                    }
                }
                Player.STATE_ENDED -> {
                    for (videoAdPlayerCallback in adCallbacks) {
                        videoAdPlayerCallback.onEnded()
                    }
                    compositeListener.adEnded()
                }
            }
        }

        override fun onPlayerError(error: ExoPlaybackException?) {
            for (videoAdPlayerCallback in adCallbacks) {
                videoAdPlayerCallback.onError()
            }
        }

    }

    /**
     * Reports content progress; returns VIDEO_TIME_NOT_READY when either value is C.TIME_UNSET,
     * for example after release or while the duration is unknown.
     */
    inner class VideoProgressProvider : ContentProgressProvider {
        override fun getContentProgress(): VideoProgressUpdate {
            val position = player?.currentPosition ?: C.TIME_UNSET
            val duration = player?.duration ?: C.TIME_UNSET

            return if (position == C.TIME_UNSET || duration == C.TIME_UNSET) {
                VideoProgressUpdate.VIDEO_TIME_NOT_READY
            } else VideoProgressUpdate(position, duration)

        }
    }

    /**
     * Puts the ad player on screen and starts it.
     */
    override fun playAd() {
        setPlayer(adPlayer)
        adPlayer?.playWhenReady = true
    }

    /**
     * The source is built from the adUrl of the first call only and then reused. With paused true,
     * the ad is prepared but held. Callbacks get onLoaded after prepare is called.
     */
    override fun loadAd(adUrl: String, paused: Boolean) {
        if (adMediaSource == null) {
            val uri = Uri.parse(adUrl)
            val factory = DefaultDataSourceFactory(context, userAgent)
            adMediaSource = ProgressiveMediaSource.Factory(factory).createMediaSource(uri)
        }

        mute(muted())
        adPlayer?.prepare(adMediaSource)
        adPlayer?.playWhenReady = !paused
        for (videoAdPlayerCallback in adCallbacks) {
            videoAdPlayerCallback.onLoaded()
        }
    }

    override fun stopAd() {
        adPlayer?.stop()
    }

    override fun pauseAd() {
        adPlayer?.playWhenReady = false
    }

    override fun resumeAd() {
        adPlayer?.playWhenReady = true
    }

    override fun getVolume(): Int {
        return (adPlayer?.volume as Number).toInt()
    }

    /**
     * Same rule as the content progress; a missing ad player also gives VIDEO_TIME_NOT_READY.
     */
    override fun getAdProgress(): VideoProgressUpdate {
        val position = adPlayer?.currentPosition ?: C.TIME_UNSET
        val duration = adPlayer?.duration ?: C.TIME_UNSET

        return if (adPlayer == null || position == C.TIME_UNSET || duration == C.TIME_UNSET) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else VideoProgressUpdate(position, duration)

    }

    /**
     * Null callbacks are ignored. Duplicates are kept, so a callback added twice gets every event
     * twice, and removeCallback drops only its first occurrence.
     */
    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback?) {
        callback?.let { adCallbacks.add(it) }
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback?) {
        adCallbacks.remove(callback)
    }

    /**
     * Events come from the two player listeners, plus videoStopped from onStop; error is raised
     * only by the content player.
     */
    interface Listener {
        fun adPlay()
        fun adPause()
        fun adResume()
        fun adEnded()
        fun videoPlay()
        fun videoResume()
        fun videoPause()
        fun videoEnded()
        fun videoStopped()
        fun error()
    }

    companion object {

        /**
         * Puts the item, wrapped with Parceler, the ad tag and the ad flag into the arguments that
         * onCreate reads back.
         */
        fun fragmentForItemAndTag(item: NewsItem, showAds: Boolean, adTag: String): VideoPlaybackFragment {
            val args = Bundle()
            args.putParcelable(Args.ITEM, Parcels.wrap(item))
            args.putString(Args.AD_TAG, adTag)
            args.putBoolean(Args.SHOW_ADS, showAds)

            val fragment = VideoPlaybackFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
