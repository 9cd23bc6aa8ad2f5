/*
 * Builds the bottom-navigation setup from the app Configuration. tabs() picks which tab objects to
 * show, presenters() picks which screen presenters to create, and the two lookups map a tab or
 * presenter name to its icon and title. Both builders test the same URL fields of
 * configuration.getUrls(), so adding a feature usually means touching both. The string names they
 * pass ("news", "weather", "segmented_top_stories" and so on) must match the cases in
 * drawableForTabName and titleForTabname. The constructor only stores the repositories and
 * services handed to it, and presenters() passes them on to each presenter it builds.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.view.newsfragment.presenters.ScoreboardPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.SearchPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.SectionsPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.SegmentedTopStoriesPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.SettingsPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.TabletWeatherPresenter;
import com.fenbevex.newsapps.view.newsfragment.presenters.WeatherPresenter;
import com.fenbevex.newsapps.view.newstabs.news.NewsFeedTab;
import com.fenbevex.newsapps.view.newstabs.search.SearchTab;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTab;
import com.fenbevex.newsapps.view.newstabs.topstories.NewsSegments;
import com.fenbevex.newsapps.view.newstabs.video.VideoFeedTab;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTab;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabletTab;

import java.util.ArrayList;
import java.util.List;

public class NewsTabsFactoryImpl extends NewsTabsFactory {

  /**
   * Default English titles; only the news title can be overridden, through the feature-rename JSON
   * in Configuration.
   */
  public static final String NEWS_TAB_TITLE = "Top Stories";
  public static final String WEATHER_TAB_TITLE = "Weather";
  public static final String SCOREBOARD_TITLE = "Scoreboard";
  public static final String VIDEO_TAB_TITLE = "Video";
  public static final String SECTION_TAB_TITLE = "Sections";
  public static final String SETTINGS_TAB_TITLE = "Settings";
  public static final String SEARCH_TAB_TITLE = "Search";
  public static final String LISTEN_LIVE_TITLE = "Listen Live";

  private Configuration configuration;

  //news presenter dependencies
  private SimpleNewsFeedRepository newsTabRepository;
  /**
   * Shared by the segmented top-stories presenter and the search presenter.
   */
  private NewsViewItemFactory topStoriesViewItemFactory;

  //weather presenter
  private IAdStateManager adStateManager;
  private SimpleWeatherRepository simpleWeatherRepository;
  /**
   * Passed only to the weather presenters; the other presenters that take preferences get
   * sharedPreferences instead.
   */
  private SharedPreferences locationPrefs;
  private AddressUpdateService addressUpdateService;
  private AnalyticsService analyticsService;

  //sections presenter
  private SimpleNewsFeedRepository sectionNewsFeedRepository;

  //video presenter
  private SimpleNewsFeedRepository videoTabRepository;

  //search and settings presenters
  private NewsFeedRepository searchRepository;
  private StoreKeyRepository<FeedStoreKey> feedStoreKeyRepository;
  private SharedPreferences sharedPreferences;
  private SettingsRepository settingsRepository;
  private IUserhubManager userhubManager;

  /**
   * Three SimpleNewsFeedRepository parameters and two SharedPreferences parameters share a type,
   * so a caller that swaps them still compiles. The repositories must come in the order news,
   * video, sections, and the location preferences before the general preferences.
   */
  public NewsTabsFactoryImpl(
          Configuration configuration,
          IAdStateManager adStateManager,
          SimpleWeatherRepository simpleWeatherRepository,
          SharedPreferences locationPrefs,
          AddressUpdateService addressUpdateService,
          SimpleNewsFeedRepository newsTabRepository,
          SimpleNewsFeedRepository videoTabRepository,
          SimpleNewsFeedRepository sectionNewsFeedRepository,
          StoreKeyRepository<FeedStoreKey> feedStoreKeyRepository,
          NewsFeedRepository searchRepository,
          NewsViewItemFactory topStoriesViewItemFactory,
          SharedPreferences sharedPreferences,
          SettingsRepository settingsRepository,
          AnalyticsService analyticsService,
          IUserhubManager userhubManager) {

    this.configuration = configuration;

    this.newsTabRepository = newsTabRepository;
    this.topStoriesViewItemFactory = topStoriesViewItemFactory;

    this.adStateManager = adStateManager;
    this.simpleWeatherRepository = simpleWeatherRepository;
    this.locationPrefs = locationPrefs;
    this.addressUpdateService = addressUpdateService;
    this.analyticsService = analyticsService;

    this.sectionNewsFeedRepository = sectionNewsFeedRepository;
    this.videoTabRepository = videoTabRepository;

    this.searchRepository = searchRepository;
    this.feedStoreKeyRepository = feedStoreKeyRepository;
    this.sharedPreferences = sharedPreferences;
    this.settingsRepository = settingsRepository;
    this.userhubManager = userhubManager;
  }

  /**
   * Returns tabs in a fixed order: news, weather, video, sections, settings, search. Each is added
   * only if its URL or search config is set, except settings, which is always present. For
   * example, a configuration with only news and media URLs and no search gives [news, video,
   * settings]. hasPlayServices matters only for the tablet weather tab.
   */
  @Override public List<Tab> tabs(boolean hasPlayServices, boolean hasTabletWeatherFeed) {
    List<Tab> tabs = new ArrayList<Tab>();

    // Precondition: configuration.getUrls() must not be null, since its fields are read without a
    // check.
    Urls urls = configuration.getUrls();

    JsonObject featureRenameJson = configuration.getFeatureRename();

    configuration.getFullAdUnitId();

    if (urls.getNews() != null) {
      tabs.add(new NewsFeedTab("news",
              tabNameFromJson("news",featureRenameJson,NEWS_TAB_TITLE),
              configuration));
    }

    // Either weather URL is enough; hasTabletWeatherFeed only picks which tab class is used, and
    // both are named "weather".
    if (urls.getWeather() != null || urls.getWeatherV2() != null) {
      if (hasTabletWeatherFeed){
        WeatherTabletTab weatherTabletTab = new WeatherTabletTab("weather", WEATHER_TAB_TITLE, configuration);
        weatherTabletTab.setHasPlayServices(hasPlayServices);
        tabs.add(weatherTabletTab);
      } else {
        tabs.add(new WeatherTab("weather", WEATHER_TAB_TITLE, configuration));
      }
    }

    if (urls.getMedia() != null) {
      tabs.add(new VideoFeedTab("video", VIDEO_TAB_TITLE, configuration));
    }

    if (urls.getSections() != null || urls.getMoreitems() != null) {
      tabs.add(new SectionsTab("sections", SECTION_TAB_TITLE));
    }

    SettingsTab settingsTab = new SettingsTab("settings", SETTINGS_TAB_TITLE);
    tabs.add(settingsTab);

    // Only a non-null Search is required here, while presenters() also requires it to be enabled
    // and to have a URL, so the two lists can differ.
    if (configuration.getSearch() != null) {
      tabs.add(new SearchTab("search", SEARCH_TAB_TITLE, configuration));
    }

    return tabs;
  }

  /**
   * Builds presenters in the order segmented top stories, weather, scoreboard, sections, settings,
   * search. Unlike tabs(), news and video are merged into one presenter, a scoreboard presenter
   * appears when its URL is set, and settings is dropped for radio configurations. The list
   * therefore need not line up one-to-one with tabs().
   */
  @Override public List<PresenterAdapter.Presenter<? extends PresenterAdapter.ViewHolder>> presenters(
      boolean hasPlayServices, boolean hasTabletWeatherFeed) {
    List<PresenterAdapter.Presenter<? extends PresenterAdapter.ViewHolder>> presenters = new ArrayList<>();

    Urls urls = configuration.getUrls();

    configuration.getFullAdUnitId();

    // Segments are added in STORIES then VIDEOS order: with both news and media URLs the presenter
    // gets [STORIES, VIDEOS], and with only media it gets [VIDEOS].
    List<NewsSegments> segments = new ArrayList<>();

    if (urls.getNews() != null) {
      segments.add(NewsSegments.STORIES);
    }

    if (urls.getMedia() != null) {
      segments.add(NewsSegments.VIDEOS);
    }

    // At least one segment is needed; with neither URL set, no top-stories presenter is created.
    if (segments.size() > 0) {
      presenters.add(new SegmentedTopStoriesPresenter(
              "segmented_top_stories",
              segments,
              newsTabRepository,
              videoTabRepository,
              topStoriesViewItemFactory,
              60,
              sharedPreferences));
    }

    if (urls.getWeather() != null || urls.getWeatherV2() != null) {
      if (hasTabletWeatherFeed){
        WeatherTabletTab weatherTabletTab = new WeatherTabletTab("weather", WEATHER_TAB_TITLE, configuration);
        weatherTabletTab.setHasPlayServices(hasPlayServices);
        // Tablet and phone weather presenters take the same arguments and the same "weather" name,
        // so the icon and title lookups treat them alike.
        presenters.add(new TabletWeatherPresenter(
                "weather",
                addressUpdateService,
                locationPrefs,
                configuration,
                simpleWeatherRepository,
                adStateManager,
                analyticsService
        ));
      } else {
        presenters.add(new WeatherPresenter(
                "weather",
                addressUpdateService,
                locationPrefs,
                configuration,
                simpleWeatherRepository,
                adStateManager,
                analyticsService
        ));
      }
    }

    if (urls.getScoreboard() != null) {
      // The scoreboard presenter receives the raw URL string rather than a repository.
      String scoreboardUrl = urls.getScoreboard();

      presenters.add(new ScoreboardPresenter(
              "scoreboard",
              scoreboardUrl
      ));
    }

    if (urls.getSections() != null || urls.getMoreitems() != null) {
      presenters.add(new SectionsPresenter(
              "sections",
              sectionNewsFeedRepository
      ));
    }

    // Radio configurations get no settings presenter, though tabs() still adds a settings tab.
    if(!configuration.isRadio()) {
      SettingsPresenter settingsPresenter = new SettingsPresenter(
              "settings",
              adStateManager,
              settingsRepository,
              userhubManager,
              sharedPreferences,
              analyticsService);

      presenters.add(settingsPresenter);
    }

    Search feedSearch = configuration.getSearch();

    // All three conditions must hold: a Search block, enabled, and a URL. A disabled or URL-less
    // Search yields no presenter.
    if (feedSearch != null && feedSearch.isEnabled() && feedSearch.getUrl() != null) {
      SearchPresenter searchPresenter = new SearchPresenter(
              "search",
              configuration.getSearch(),
              searchRepository,
              feedStoreKeyRepository,
              topStoriesViewItemFactory,
              sharedPreferences,
              analyticsService
      );

      presenters.add(searchPresenter);
    }

    return presenters;
  }

  /**
   * Maps a tab or presenter name to its icon. "segmented_top_stories" shares the news icon, and
   * "listen_live" or any unknown name gets the play icon. A null name throws NullPointerException
   * from the string switch.
   */
  @Override public Drawable drawableForTabName(Context context, String name) {
    Drawable drawable;

    switch (name) {
      case "news":
      case "segmented_top_stories":
        drawable = ContextCompat.getDrawable(context, R.drawable.ic_news_filled);
        break;
      case "weather":
        drawable = ContextCompat.getDrawable(context, R.drawable.ic_weather_filled);
        break;
      case "scoreboard":
        drawable = ContextCompat.getDrawable(context, R.drawable.ic_scoreboard_filled);
        break;
      case "video":
        drawable = ContextCompat.getDrawable(context, R.drawable.ic_video_filled);
        break;
      case "sections":
        drawable = ContextCompat.getDrawable(context, R.drawable.ic_sections_filled);
        break;
      case "settings":
        drawable = ContextCompat.getDrawable(context, R.drawable.ic_settings_filled);
        break;
      case "search":
        drawable = ContextCompat.getDrawable(context, R.drawable.bottom_nav_search);
        break;
      case "listen_live":
      default:
        drawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_nav_play);
        break;
    }

    return drawable;
  }

  /**
   * Mirrors drawableForTabName for titles, including the fallback to LISTEN_LIVE_TITLE for unknown
   * names. Only the news case consults the feature-rename JSON, which is re-read from
   * configuration on each call.
   */
  @Override public String titleForTabname(Context context, String name) {
    String title;

    switch (name) {
              case "news":
              case "segmented_top_stories":
                  title = tabNameFromJson("news",configuration.getFeatureRename(),NEWS_TAB_TITLE);
                  break;
      case "weather":
        title = WEATHER_TAB_TITLE;
        break;
      case "video":
        title = VIDEO_TAB_TITLE;
        break;
      case "sections":
        title = SECTION_TAB_TITLE;
        break;
      case "settings":
        title = SETTINGS_TAB_TITLE;
        break;
      case "search":
        title = SEARCH_TAB_TITLE;
        break;
      case "scoreboard":
        title = SCOREBOARD_TITLE;
        break;
      case "listen_live":
      default:
        title = LISTEN_LIVE_TITLE;
        break;
    }

    return title;
  }

  /**
   * Returns json[key] as a string when the object is present and has the key, otherwise
   * defaultValue. With featureRename {"news": "Headlines"} the news tab is titled "Headlines";
   * with a null object or no "news" key it stays "Top Stories". The value is read with Gson's
   * getAsString, so a number such as 5 becomes "5".
   */
  private String tabNameFromJson(String key, JsonObject json, String defaultValue) {
    String value = defaultValue;

    if (json != null) {
      if (json.has(key)) {
        value = json.get(key).getAsString();
      }
    }


    return value;
  }
}
