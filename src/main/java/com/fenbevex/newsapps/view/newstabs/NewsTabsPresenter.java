/*
 * Presents the tabbed news screen: it owns one presenter per tab, passes the view and destroy
 * calls down to them, and itself handles the screen-wide lifecycle. On resume it starts streams
 * for owned purchases, remote configuration, user resources and ad state, then picks at most one
 * prompt to show. Opened and shared items are turned into analytics events or screens through a
 * table keyed by the item's type string. Titles the user has read are merged and stored per tab in
 * the injected SharedPreferences, and a separate preferences file holds the location-dialog flag.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;
import com.fenbevex.newsapps.model.ConfigurationUpdateResult;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.NoAdsResponse;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.inapppurchase.SKUFactory;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.newstabs.news.NewsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.search.SearchTabPresenter;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.settings.SettingsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.video.VideoTabPresenter;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class NewsTabsPresenter implements NewsTabsContract.Presenter {

    /**
     * Key in the location preferences file; reading it gives false until setSeenLocationDialog
     * stores true.
     */
    private static final String SEEN_LOCATION_DIALOG = "seen_location_dialog";

    /**
     * Callback for an opened item of one type; instances are stored in actionMap under the type
     * string they handle.
     */
    public interface ItemTypeAction {
        void run(NewsItem item);
    }

    private final String RATINGS_CATEGORY = "App Rating";
    private final String SETTINGS_CATEGORY = "Settings";

    private NewsTabsContract.View view;
    /**
     * Only the values are walked here, in setView and destroy, so each entry just makes sure one
     * tab presenter gets those calls.
     */
    private Map<Tab, TabPresenter> presenterMap = new HashMap<>();
    /**
     * Maps NewsItem.getItemType values to their analytics action; a type with no entry is ignored
     * by openedItem.
     */
    private Map<String, ItemTypeAction> actionMap = new HashMap<>();

    private Context context;
    /**
     * Disposables of the streams started in resume; pause disposes the ones still live.
     */
    private List<Disposable> subscriptions = new ArrayList<>();
    /**
     * Set when onboarding is shown, so a later resume does not open onboarding a second time while
     * it is still pending.
     */
    private boolean isOnboarding = false;
    /**
     * Same guard for the push settings screen.
     */
    private boolean isShowingPushSettings = false;
    private ConfigUpdateService configUpdateService;
    private RatingsCardManager ratingsCardManager;
    private AnalyticsService analyticsService;
    private InAppPurchaseRepository inAppPurchaseRepository;
    private WeatherFeedRepository weatherFeedRepository;
    private SKUFactory skuFactory;
    private NoAdsManager noAdsManager;
    private InAppInterstitialManager inAppInterstitialManager;
    private IAdStateManager adStateManager;
    private IUserhubManager userhubManager;
    private AddressUpdateService addressUpdateService;
    private LocationRepository locationRepository;
    private SettingsRepository settingsRepository;
    /**
     * A separate preferences file from the injected sharedPreferences, which holds only read
     * titles here.
     */
    private SharedPreferences locationPrefs;

    /**
     * Stores the collaborators, registers each tab presenter under a Tab made from its id and a
     * title constant, opens the location preferences file and fills the item-type action table.
     */
    @Inject
    public NewsTabsPresenter(Context context,
                             Configuration configuration,
                             SharedPreferences sharedPreferences,
                             NewsTabPresenter newsTabPresenter,
                             WeatherTabPresenter weatherTabPresenter,
                             VideoTabPresenter videoTabPresenter,
                             SearchTabPresenter searchTabPresenter,
                             SectionsTabPresenter sectionsTabPresenter,
                             SettingsTabPresenter settingsTabPresenter,
                             InAppInterstitialManager inAppInterstitialManager,
                             AnalyticsService analyticsService,
                             NoAdsManager noAdsManager,
                             IUserhubManager userhubManager,
                             ConfigUpdateService configUpdateService,
                             InAppPurchaseRepository inAppPurchaseRepository,
                             RatingsCardManager ratingsCardManager,
                             SKUFactory skuFactory,
                             IAdStateManager adStateManager,
                             AddressUpdateService addressUpdateService,
                             LocationRepository locationRepository,
                             WeatherFeedRepository weatherFeedRepository,
                             SettingsRepository settingsRepository) {

        this.weatherFeedRepository = weatherFeedRepository;
        this.sharedPreferences = sharedPreferences;
        this.analyticsService = analyticsService;
        this.context = context;
        this.skuFactory = skuFactory;
        this.adStateManager = adStateManager;
        this.configUpdateService = configUpdateService;
        this.inAppPurchaseRepository = inAppPurchaseRepository;

        this.newsTabPresenter = newsTabPresenter;
        this.weatherTabPresenter = weatherTabPresenter;
        this.videoTabPresenter = videoTabPresenter;
        this.searchTabPresenter = searchTabPresenter;
        this.settingsTabPresenter = settingsTabPresenter;
        this.sectionsTabPresenter = sectionsTabPresenter;
        // Each tab presenter is also kept in its own field, so methods below can call it directly.
        presenterMap.put(new Tab("news", NewsTabsFactoryImpl.NEWS_TAB_TITLE), newsTabPresenter);
        presenterMap.put(new Tab("weather", NewsTabsFactoryImpl.WEATHER_TAB_TITLE), weatherTabPresenter);
        presenterMap.put(new Tab("video", NewsTabsFactoryImpl.VIDEO_TAB_TITLE), videoTabPresenter);
        presenterMap.put(new Tab("search", NewsTabsFactoryImpl.SEARCH_TAB_TITLE), searchTabPresenter);
        presenterMap.put(new Tab("settings", NewsTabsFactoryImpl.SETTINGS_TAB_TITLE), settingsTabPresenter);
        presenterMap.put(new Tab("sections", NewsTabsFactoryImpl.SECTION_TAB_TITLE), sectionsTabPresenter);

        this.ratingsCardManager = ratingsCardManager;
        this.inAppInterstitialManager = inAppInterstitialManager;

        this.noAdsManager = noAdsManager;
        this.userhubManager = userhubManager;
        this.addressUpdateService = addressUpdateService;
        this.locationRepository = locationRepository;
        this.settingsRepository = settingsRepository;

        // MODE_PRIVATE keeps the file readable only by this app.
        locationPrefs = context.getSharedPreferences("current_location_prefs", Context.MODE_PRIVATE);

        // Stories log an "Article Open" event with the title as action and a fixed label; an
        // untitled story logs nothing.
        actionMap.put("story", new ItemTypeAction() {
            @Override
            public void run(NewsItem item) {

                String title = item.getTitle();
                if (title != null) {
                    analyticsService.logEvent(new HitBuilders.EventBuilder("Article Open", title).setLabel("Opened from Newsfeed"));
                }
            }
        });

        // Video items have an entry whose body does nothing, so opening one sends no analytics
        // from here.
        actionMap.put("video", new ItemTypeAction() {
            @Override
            public void run(NewsItem item) {

            }
        });

        actionMap.put("closings", new ItemTypeAction() {
            @Override
            public void run(NewsItem item) {
                // The screen name is fixed and does not depend on the item.
                logScreen("Closings and Delays");
            }
        });

        actionMap.put("feed", new ItemTypeAction() {
            @Override
            public void run(NewsItem item) {
                // The item's title becomes the screen name; logScreen drops a null title.
                String title = item.getTitle();
                logScreen(title);
            }
        });
        actionMap.put("external-link", new ItemTypeAction() {
            @Override
            public void run(NewsItem item) {
                // Logs a click event labelled with the link; logLink skips items without a link.
                logLink("External Link", item.getLink());
            }
        });
        actionMap.put("internal-link", new ItemTypeAction() {
            @Override
            public void run(NewsItem item) {
                // Same as external links but under the "Internal Link" category.
                logLink("Internal Link", item.getLink());
            }
        });
        actionMap.put("redeemer", new ItemTypeAction() {
            @Override
            public void run(NewsItem item) {
                logScreen("Redeemer");
            }
        });
    }


    /**
     * Reads the flag from the location preferences file, false when never written.
     */
    private boolean hasSeenLocationDialog() {
        return locationPrefs.getBoolean(SEEN_LOCATION_DIALOG, false);
    }

    private void setSeenLocationDialog(boolean seen) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        locationPrefs.edit().putBoolean(SEEN_LOCATION_DIALOG, seen).apply();
    }

    /**
     * Hands the same view to every tab presenter; call this before resume, since resume and its
     * callbacks use view directly.
     */
    @Override
    public void setView(NewsTabsContract.View view) {
        this.view = view;
        for (TabPresenter presenter : presenterMap.values()) {
            presenter.setView(view);
        }
    }

    @Override
    public void create() {

        // Paired with release() in destroy; the repository is set up here before resume asks it
        // for owned subscriptions.
        inAppPurchaseRepository.init();
    }

    @Override
    public void resume() {
        // Each emission of owned SKUs is pushed to the view; the disposable is stored so pause
        // stops it.
        subscriptions.add(inAppPurchaseRepository.ownedSubscriptions().subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> owned) throws Exception {
                view.ownedSkus(owned);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
        // These calls only start asynchronous work; the prompt choice below reads local state and
        // does not wait for them.
        updateConfigs();
        updateUserAppPreferences();
        checkIfShouldShowAds();
        boolean onboarded = hasOnboarded();
        // Picks at most one prompt per resume, in order: onboarding, then push settings once
        // onboarded, then the no-ads interstitial. Trace: first launch with hasOnboarded false and
        // isOnboarding false shows onboarding and sets the flag; a later resume before onboarding
        // finishes fails the first branch on the flag and the second on onboarded, so only the
        // interstitial check runs.
        if (!onboarded && !isOnboarding) {
            isOnboarding = true;
            view.showOnboarding();
        } else if (onboarded && !hasSeenPushSettings() && !isShowingPushSettings) {
            isShowingPushSettings = true;
            view.showPushSettings();
        } else if (inAppInterstitialManager.shouldShowInterstitial()) {
            // The interstitial is logged and marked seen before the purchase screen is opened.
            analyticsService.logEvent(new HitBuilders.EventBuilder("Ad Free Purchases", "Purchase Screen Shown"));
            inAppInterstitialManager.setSeen(true);
            openNoAdsPurchase();
        }
    }

    /**
     * Asks userhub for the current session's app preferences and for the current user's resources;
     * only the resources result reaches the view.
     */
    private void updateUserAppPreferences() {
        UserhubSession session = userhubManager.getCurrentSession();
        userhubManager.getAppPreferencesForSession(session).subscribe(new Consumer<UserhubResourcesResponse>() {
            @Override
            public void accept(UserhubResourcesResponse userhubAppPreferencesResponse) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        userhubManager.getResourcesOfCurrentUser().subscribe(new Consumer<ResourcesResponse>() {
            @Override
            public void accept(ResourcesResponse resourcesResponse) throws Exception {
                // A non-empty resource list is saved and the ad check runs again; a null or empty
                // list saves an empty list, so the view always gets a non-null list, and the ad
                // check is not repeated.
                if (resourcesResponse.getResources() != null && resourcesResponse.getResources().size() > 0) {
                    view.saveUserResources(resourcesResponse.getResources());
                    checkIfShouldShowAds();
                } else {
                    view.saveUserResources(new ArrayList<>());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Both onboarding helpers read and write through Utils with this presenter's context.
     */
    public final boolean hasSeenPushSettings() {
        return Utils.hasSeenPushSettings(context);
    }

    public boolean hasOnboarded() {
        return Utils.hasOnboarded(context);
    }

    public void setHasOnBoarded(boolean onboarded) {
        Utils.setHasOnboarded(context, onboarded);
    }

    private void updateConfigs() {
        // Fetches configuration on the io scheduler and handles the result on the main thread,
        // where the card configuration is given to the ratings manager.
        Disposable updateConfigsDisposable = (configUpdateService.updateConfigs()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConfigurationUpdateResult>() {
                    @Override
                    public void accept(ConfigurationUpdateResult configurationUpdateResult) throws Exception {
                        ratingsCardManager.setLatestCardConfiguration(configurationUpdateResult.getCardConfiguration());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        subscriptions.add(updateConfigsDisposable);
    }

    /**
     * Starts two ad-state checks, the no-ads constant and the ad state manager's check, and stores
     * both disposables so pause ends them.
     */
    private void checkIfShouldShowAds() {
        boolean inapp = !(noAdsManager.shouldShowAds());
        Disposable s = noAdsManager.checkNoAdsConstant().subscribe(new Consumer<NoAdsResponse>() {
            @Override
            public void accept(NoAdsResponse noAdsResponse) throws Exception {
                noAdsResponse.shouldShowAds();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });

        subscriptions.add(s);

        boolean used = adStateManager.cachedShouldShowAds();
        // subscribeOn acts on the source wherever it sits in the chain, so the check runs on io
        // and its result is delivered on the main thread.
        Disposable d = adStateManager
                .checkShouldShowAds()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean updatedShowAds) throws Exception {
                        updatedShowAds.booleanValue();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        subscriptions.add(d);

    }

    /**
     * Disposes every stored disposable that is still live; null entries and already disposed ones
     * are skipped.
     */
    @Override
    public void pause() {
        for (Disposable disposable : subscriptions) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Tears down every tab presenter, then releases the purchase repository set up in create.
     */
    @Override
    public void destroy() {
        for (TabPresenter presenter : presenterMap.values()) {
            presenter.destroy();
        }
        inAppPurchaseRepository.release();
    }

    @Override
    public void movedToTabAtPosition(Tab tab, int position) {
    }

    /**
     * The rating goes into the label as text, e.g. a rating of 4 logs category "App Rating",
     * action "Rate", label "4".
     */
    public void ratedApp(int rating) {
        HitBuilders.EventBuilder ratingsBuilder = new HitBuilders.EventBuilder(RATINGS_CATEGORY, "Rate");
        ratingsBuilder.setLabel(String.valueOf(rating));

        analyticsService.logEvent(ratingsBuilder);
    }

    /**
     * Same category as ratedApp, with action "Email" and no label.
     */
    public void emailedFeedback() {
        HitBuilders.EventBuilder ratingsBuilder = new HitBuilders.EventBuilder(RATINGS_CATEGORY, "Email");
        analyticsService.logEvent(ratingsBuilder);
    }

    /**
     * Same category, with action "App Store".
     */
    public void wentToAppStore() {
        HitBuilders.EventBuilder ratingsBuilder = new HitBuilders.EventBuilder(RATINGS_CATEGORY, "App Store");
        analyticsService.logEvent(ratingsBuilder);
    }

    /**
     * Marks the card seen in the ratings manager before the news tab is told to rebuild with the
     * given feeds.
     */
    public void ratingsCardClosed(List<NewsFeed> feeds) {
        ratingsCardManager.setSeenRatingsCard(true);
        newsTabPresenter.closedRatingsCard(feeds);
    }

    public void setLocationDialogSeen(boolean locationToolTipSeen, boolean cancellationToolTipSeen) {
        weatherTabPresenter.setCurrentLocationDialogSeen(cancellationToolTipSeen, locationToolTipSeen);
    }

    /**
     * Delegates to the weather tab.
     */
    public void locationIconClicked() {
        weatherTabPresenter.locationIconClicked();

    }

    /**
     * Delegates to the search tab.
     */
    public void clearSearchButtonPressed() {
        searchTabPresenter.clearButtonPressed();
    }

    /**
     * position must be a valid index into the section's items, or the list get throws; the item is
     * then dispatched like any opened item.
     */
    public void openItemAtPosition(NewsFeed section, int position) {
        NewsItem item = section.getNewsItems().get(position);
        openedItem(item);
    }

    /**
     * Maps the settings label, ignoring case, to an analytics action: e.g. "SIGN IN" gives "Sign
     * In". An unknown label leaves category null, which logLoginWithType ignores.
     */
    public void openedSettingsOption(String option) {
        String category = null;
        if (option.equalsIgnoreCase("create account")) {
            category = "Initial Registration";
        } else if (option.equalsIgnoreCase("sign in")) {
            category = "Sign In";
        } else if (option.equalsIgnoreCase("manage account")) {
            category = "Manage Account";
        } else if (option.equalsIgnoreCase("sign out")) {
            category = "Sign Out";
        }

        logLoginWithType(category);
    }

    private void logLoginWithType(String category) {
        if (category == null) {
            return;
        }

        // Logged under the "Settings" category with the chosen action and no label.
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory(SETTINGS_CATEGORY).setAction(category);
        analyticsService.logEvent(eventBuilder);
    }

    /**
     * A null item type becomes the empty string, which has no entry, so such items are ignored
     * like any unknown type.
     */
    public void openedItem(NewsItem newsItem) {
        String itemType = newsItem.getItemType();
        if (itemType == null) {
            itemType = "";
        }
        ItemTypeAction action = actionMap.get(itemType);
        if (action != null) {
            action.run(newsItem);
        }
    }

    /**
     * Only items opened from the "news" or "video" tabs are dispatched; any other tab name leaves
     * tabname null. The item is read first, so position must be a valid index whatever the tab.
     */
    public void openArticles(Tab tab, NewsFeed section, int position) {
        String tabname = null;
        switch (tab.getName()) {
            case "news":
                tabname = "news";
                break;
            case "video":
                tabname = "video";
                break;
        }
        NewsItem item = section.getNewsItems().get(position);
        String title = item.getTitle();
        if (tabname != null) {
            openedItem(item);
        }
    }

    /**
     * Null screen names are dropped before reaching analytics.
     */
    private void logScreen(String screenName) {
        if (screenName == null) {
            return;
        }

        analyticsService.logScreen(screenName);
    }

    /**
     * Logs category, action "Clicked" and the link as label; a null link logs nothing.
     */
    private void logLink(String category, String link) {
        if (link != null) {
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory(category).setAction("Clicked").setLabel(link);
            analyticsService.logEvent(eventBuilder);
        }
    }

    /**
     * Only logs the share to analytics.
     */
    public void sharedItem(NewsItem item) {
        logSharedItem(item);
    }

    @Override
    public void readTitlesForSource(Set<String> titles, String source) {
        // Copy, since the set returned by SharedPreferences must not be modified in place
        Set<String> currentTitles = new HashSet<>(getCurrentReadTitlesForTab(source));
        // Trace: stored {"A"} plus incoming {"A","B"} gives {"A","B"}, written back under the
        // source's key.
        currentTitles.addAll(titles);
        setReadTitlesForTab(source, currentTitles);
    }


    /**
     * Holds the per-tab read-title sets; assigned in the constructor.
     */
    private SharedPreferences sharedPreferences;

    /**
     * E.g. tab "news" uses key "news_read_titles".
     */
    private String keyForTabName(String tabName) {
        return tabName + "_read_titles";
    }

    private Set<String> getCurrentReadTitlesForTab(String tabname) {
        String key = keyForTabName(tabname);
        // Returns an empty set when the tab has no stored titles yet.
        return sharedPreferences.getStringSet(key, new HashSet<String>());
    }

    private void setReadTitlesForTab(String tabname, Set<String> titles) {
        String key = keyForTabName(tabname);
        // apply() writes in the background; the new set is visible to reads at once.
        sharedPreferences.edit().putStringSet(key, titles).apply();
    }

    /**
     * Looks up the SKU and product type for the "no-ads" feature, then asks the view to open the
     * purchase screen.
     */
    @Override
    public void openNoAdsPurchase() {
        String noAdsSKU = skuFactory.skuForFeature("no-ads");
        String noAdsProductType = skuFactory.productTypeForFeature("no-ads");
        view.openNoAdsPurchase();
    }

    private NewsTabPresenter newsTabPresenter;
    private WeatherTabPresenter weatherTabPresenter;
    private VideoTabPresenter videoTabPresenter;
    private SearchTabPresenter searchTabPresenter;
    private SettingsTabPresenter settingsTabPresenter;
    private SectionsTabPresenter sectionsTabPresenter;

    /**
     * Delegates the logout to the userhub manager.
     */
    @Override
    public void logout() {
        userhubManager.logoutUser();
    }

    /**
     * Each app open is counted by both the ratings card manager and the interstitial manager.
     */
    @Override
    public void incrementAppOpenCount() {
        ratingsCardManager.incrementAppOpen();
        inAppInterstitialManager.increaseAppOpens();
    }

    /**
     * Logs category "Share", action "Card", labelled with the title; untitled items are not
     * logged.
     */
    private void logSharedItem(NewsItem item) {
        String itemTitle = item.getTitle();
        if (itemTitle == null) {
            return;
        }

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("Share").setAction("Card").setLabel(itemTitle);
        analyticsService.logEvent(eventBuilder);
    }
}
