/*
 * Radar screen that hosts the map fragment from its layout, acts as that fragment's Delegate, and
 * shows the radar time and a play/pause button. onCreate reads the configured station location,
 * binds the views, sets up the toolbar and hands itself to the injected presenter, which later
 * calls render to decide whether a banner ad is shown. When the fragment reports the map ready,
 * connectedToMap centres the camera on the intent coordinates or the configured location and syncs
 * the button icon. Frame changes reveal the time card and show how long ago the current radar
 * frame was taken.
 */
package com.fenbevex.newsapps.view.radar;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.configuration.Location;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.wsi.mapsdk.map.WSIMap;
import com.wsi.mapsdk.map.WSIMapType;
import com.wsi.mapsdk.utils.WCameraPosition;
import com.wsi.mapsdk.utils.WLatLng;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class WSIRadarActivity extends BaseActivity implements WSIMapFragment.Delegate, RadarContract.View {

    /**
     * Intent extra keys for a double latitude and longitude; both must be present for them to
     * replace the configured location.
     */
    public static final String LAT = "lat";
    public static final String LON = "lon";
    /**
     * Set in onCreate before the layout is inflated; connectedToMap ignores the map until it is
     * true.
     */
    protected boolean onCreateCalled = false;
    private WSIMapFragment mapFragment;


    private final Date TODAY = new Date(System.currentTimeMillis());
    private final DateFormat dateFormat = new SimpleDateFormat("HH:mm d/M/y");

    /**
     * Created on the first render that asks for ads and reused after that; it is null until then,
     * which the lifecycle methods check.
     */
    private PublisherAdView radarAd;

    @Inject
    WSIRadarPresenter presenter;

    @BindView(R.id.radar_time_card)
    CardView radarTimeCard;
    @BindView(R.id.time_ago_txt)
    TextView timeAgoText;
    @BindView(R.id.radar_ad_container)
    LinearLayout adContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.play_pause_radar_button) FloatingActionButton playPauseRadarButton;

    /**
     * Index of the last frame the map reported; it starts at 0 and changes only when framesCount
     * is positive.
     */
    private int currentlyVisibleFrame = 0;
    private WLatLng defaultLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Location configuredStationLocation = getConfiguration().getLocation();
        // The configured location becomes the fallback camera target used by latLng().
        defaultLatLng = new WLatLng(configuredStationLocation.getLatitude(), configuredStationLocation.getLongitude());
        onCreateCalled = true;
        setContentView(R.layout.wsi_radar_activity);

        ButterKnife.bind(this);

        // Hidden until the first frame callback that carries frames.
        radarTimeCard.setVisibility(View.GONE);

        // Obtain the MapFragment
        mapFragment = (WSIMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.wsi_map_fragment);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Radar");

        // setView comes before create so the presenter has a view to render to.
        presenter.setView(this);
        presenter.create();
    }

    public boolean hasOnCreateBeenCalled() {
        return onCreateCalled;
    }

    public boolean isRadarPlaying() {
        if (mapFragment != null) {
            return mapFragment.isPlaying();
        }

        return false;
    }

    /**
     * Reads the playing state before toggling and passes its negation to the icon instead of
     * reading it again, so the icon shows the mode just requested.
     */
    public void playPauseClicked(View view) {
        boolean isPlayingOnThisClick = isRadarPlaying();
        if (isPlayingOnThisClick) {
            mapFragment.pauseRadar();
        } else {
            mapFragment.playRadar();
        }

        updatePlayButtonIcon(!isPlayingOnThisClick);
    }

    /**
     * false gives the play icon on station_color, and true gives the pause icon on
     * station_secondary_color; the button may be null, in which case only the values are computed.
     */
    private void updatePlayButtonIcon(boolean isPlayingAfterThisClick) {
        int backgroundColor = 0;
        int iconRes = 0;

        if (!isPlayingAfterThisClick) {
            backgroundColor = ContextCompat.getColor(this, R.color.station_color);
            iconRes = R.drawable.ic_play_arrow_white_48dp;
        } else {
            backgroundColor = ContextCompat.getColor(this, R.color.station_secondary_color);
            iconRes = R.drawable.ic_pause_white_48dp;
        }

        if (playPauseRadarButton != null) {
            playPauseRadarButton.setImageDrawable(ContextCompat.getDrawable(this, iconRes));
            playPauseRadarButton.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        }
    }

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    /**
     * The ad and the presenter follow the activity lifecycle; the ad is touched only after render
     * has created it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (radarAd != null) {
            radarAd.resume();
        }

        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (radarAd != null) {
            radarAd.pause();
        }

        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (radarAd != null) {
            radarAd.destroy();
        }
    }

    private int progress(int framesCount, int currentIdx) {
        return (int)(100.0 * (1.0 * framesCount / (currentIdx == 0 ? 1 : currentIdx)));
    }

    public int getCurrentlyVisibleFrame() {
        return currentlyVisibleFrame;
    }

    @Override
    public void radarFrameChanged(int frameIdx, int framesCount, long currentFrameTime) {
        // Counts of zero or less are ignored, so the card stays hidden until frames exist.
        if (framesCount <= 0) {
            return;
        }

        radarTimeCard.setVisibility(View.VISIBLE);
        currentlyVisibleFrame = frameIdx;
        // The frame time is shown relative to now; for example, a frame ten minutes old reads as
        // "10 minutes ago" in an English locale.
        String relativeTime = DateUtils.getRelativeTimeSpanString(this, currentFrameTime).toString();
        timeAgoText.setText(relativeTime);
    }

    @Override
    public void pausedRadar() {

    }

    @Override
    public void playedRadar() {

    }

    @Override
    public void connectedToMap(WSIMapFragment fragment, WSIMap map) {
        // Acts only after onCreate has run; the icon then follows the current mode, the map type
        // is set to LIGHT, and the camera moves to latLng() at zoom 8.9.
        if (onCreateCalled) {
            updatePlayButtonIcon(isRadarPlaying());
            map.setMapType(WSIMapType.LIGHT);
            map.moveCamera(WCameraPosition.newLatLngZoom(latLng(), 8.9));
        }
    }

    private WLatLng latLng() {
        WLatLng latLng;
        // Extras are used only when both keys exist and the configured default is known;
        // getDoubleExtra falls back to the default coordinate when an extra is not a double.
        // Otherwise the configured location is returned.
        if (getIntent().hasExtra(LAT) && getIntent().hasExtra(LON) && defaultLatLng != null) {
            latLng = new WLatLng(getIntent().getDoubleExtra(LAT, defaultLatLng.latitude),
                    getIntent().getDoubleExtra(LON, defaultLatLng.longitude));
        } else {
            latLng = defaultLatLng;
        }
        return latLng;
    }

    @Override
    public void render(RadarContract.ViewState viewState) {
        boolean shouldShowAds = viewState.shouldShowAds();
        // INVISIBLE rather than GONE keeps the container's space when ads are off.
        int adVisibility = viewState.shouldShowAds() ? View.VISIBLE : View.INVISIBLE;

        adContainer.setVisibility(adVisibility);

        if (shouldShowAds) {
            AdSize adSize = AdSize.LEADERBOARD;
            // Tablets get a LEADERBOARD and phones get a BANNER.
            if (!isTablet()) {
                adSize = AdSize.BANNER;
            }

            // Size and unit id are fixed when the ad view is first created; after that, each
            // render with ads on only issues a fresh load request.
            if (radarAd == null) {
                String adUnitId = viewState.adUnitId();

                radarAd = new PublisherAdView(this);
                radarAd.setAdSizes(adSize);
                radarAd.setAdUnitId(adUnitId);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                adContainer.addView(radarAd, params);
            }

            PublisherAdRequest.Builder requestBuilder = new PublisherAdRequest.Builder();
            radarAd.loadAd(requestBuilder.build());

        }
    }

}
