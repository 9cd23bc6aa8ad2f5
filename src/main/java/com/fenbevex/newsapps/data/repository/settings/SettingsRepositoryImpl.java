/*
 * Builds the settings screen as numbered groups of rows from the app configuration, autoplay
 * settings, in-app purchase setup and the current Userhub session. loadSettings fetches the
 * session's preferences when a session exists and otherwise uses an empty response; groupList then
 * assembles the groups, and the result also carries every row flattened in group order.
 * setHasPlayServices must be called with true beforehand for the push notifications group to
 * appear, and the two change callbacks just reload everything.
 */
package com.fenbevex.newsapps.data.repository.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.NewsAppConfiguration;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.InAppPurchaseRepository;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.InAppPurchase;
import com.fenbevex.newsapps.model.configuration.PurchaseCard;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.model.settings.EmailRowSettingsItem;
import com.fenbevex.newsapps.model.settings.FooterTextSettingsItem;
import com.fenbevex.newsapps.model.settings.HeaderTextSettingsItem;
import com.fenbevex.newsapps.model.settings.RemoveAdRowItem;
import com.fenbevex.newsapps.model.settings.SettingsGroup;
import com.fenbevex.newsapps.model.settings.SettingsItem;
import com.fenbevex.newsapps.model.settings.SwitchRowItem;
import com.fenbevex.newsapps.model.settings.TextViewRowItem;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SettingsRepositoryImpl implements SettingsRepository {

    public static final String AUTOPLAY_ROW_TITLE = "Autoplay enabled";
    public static final String AUTOPLAY_WIFI_ROW_TITLE = "Enabled off Wifi";
    private Context context;
    private boolean hasPlayServices;
    private SKUs skUs;
    private String userhubAppId;
    private SharedPreferences sharedPreferences;
    private IUserhubManager userHubManager;
    private Configuration configuration;
    private InAppPurchaseRepository inAppPurchaseRepository;
    private Date defaultStart;
    private Date defaultEnd;
    private SwitchRowItem autoplayItem;
    private SwitchRowItem autoplayWifiItem;
    private AutoplaySettings autoplaySettings;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm", Locale.US);
    /**
     * These row objects are created once per repository, and the same instances are added to the
     * list on every load.
     */
    private final SettingsItem[] LOG_IN_OPTIONS = {
            new TextViewRowItem("Sign in"),
            new TextViewRowItem("Create account")
    };

    private final SettingsItem[] ACCOUNT_OPTIONS = {
            new TextViewRowItem("Manage account"),
            new TextViewRowItem("Sign out")
    };

    /**
     * Of the userhub argument only the app id is kept; groupList reads the Userhub again from the
     * configuration.
     */
    public SettingsRepositoryImpl(Context context,
                                  Userhub userhub,
                                  Configuration configuration,
                                  IUserhubManager userHubManager,
                                  SharedPreferences sharedPreferences,
                                  SKUs skUs,
                                  InAppPurchaseRepository inAppPurchaseRepository,
                                  AutoplaySettings autoplaySettings) {
        this.context = context;
        this.configuration = configuration;
        this.userHubManager = userHubManager;
        this.inAppPurchaseRepository = inAppPurchaseRepository;
        this.skUs = skUs;
        this.sharedPreferences = sharedPreferences;
        this.userhubAppId = userhub.getAppId();
        this.autoplaySettings = autoplaySettings;
    }

    public void setDefaultStart(Date defaultStart) {
        this.defaultStart = defaultStart;
    }

    public void setDefaultEnd(Date defaultEnd) {
        this.defaultEnd = defaultEnd;
    }

    private boolean isEnabledOffWifi() {
        return autoplaySettings.enabledOffWifi();
    }

    /**
     * The response is not consulted; the switch state comes only from the autoplay settings.
     */
    private boolean shouldAutoplay(UserhubResourcesResponse response) {
        return autoplaySettings.enabled();
    }

    /**
     * autoplayWifiItem is reassigned whenever groupList runs with autoplay on, so this returns the
     * row from the latest such build, or null if autoplay was never on.
     */
    public SwitchRowItem getAutoplayWifiItem() {
        return autoplayWifiItem;
    }

    /**
     * Groups are added in the order autoplay, purchase, push, account, support, with ids 4, 0, 1,
     * 2 and 3; only support is always present. For example, with the autoplay feature off, no
     * in-app purchase, no play services and no Userhub host, the result is just group 3.
     */
    private List<SettingsGroup> groupList(boolean areNotificationsEnabled, UserhubResourcesResponse response) {
        List<SettingsGroup> groups = new ArrayList<>();
        // autoplay
        List<SettingsItem> autoplayItems = new ArrayList<>();

        boolean autoplayEnabled = shouldAutoplay(response);
        autoplayItems.add(new SwitchRowItem(AUTOPLAY_ROW_TITLE, autoplayEnabled));
        if (autoplayEnabled) {
            autoplayItems.add(autoplayWifiItem = new SwitchRowItem(AUTOPLAY_WIFI_ROW_TITLE, isEnabledOffWifi()));
        }

        // The autoplay rows are built even when the feature is off, but the group is then left
        // out.
        if (autoplaySettings.isAutoplayFeatureEnabled()) {
            groups.add(new SettingsGroup(4, autoplayItems));
        }

        // no ads
        InAppPurchase inAppPurchase = this.configuration.getInAppPurchase();
        if (inAppPurchase != null && inAppPurchase.isEnabled()) {
            List<SettingsItem> purchaseItems = new ArrayList<>();
            ownsSku();
            String purchaseTitle = getPurchaseTitle();
            RemoveAdRowItem removeAdRowItem = new RemoveAdRowItem(purchaseTitle);
            purchaseItems.add(removeAdRowItem);

            // The Check skus row is added only when the call letters equal devn, ignoring case.
            if (configuration.getCallLetters().equalsIgnoreCase("devn")) {
                purchaseItems.add(new TextViewRowItem("Check skus"));
            }

            groups.add(new SettingsGroup(0, purchaseItems));
        }

        // push notifications
        Urls urls = configuration.getUrls();
        // areNotificationsEnabled is the play-services flag passed in by loadSettings, so this
        // one-row group needs that flag plus a detail URL.
        if (areNotificationsEnabled && urls != null && urls.getUrldetail() != null) {
            List<SettingsItem> pushItems = new ArrayList<>();
            pushItems.add(new TextViewRowItem("Push Notifications"));
            groups.add(new SettingsGroup(1, pushItems));
        }

        // user settings
        Userhub userhub = configuration.getUserhub();
        if (userhub != null && userhub.getHostV3() != null) {
            // populate settings
            UserhubSession session = userHubManager.getCurrentSession();
            List<SettingsItem> userItems = new ArrayList<>();
            userItems.add(new HeaderTextSettingsItem("YOUR ACCOUNT"));
            // Signed out shows Sign in and Create account; signed in shows the email row built
            // from the preferences response, then Manage account and Sign out. The footer follows
            // in both cases.
            if (session == null) {
                userItems.addAll(Arrays.asList(LOG_IN_OPTIONS));
            } else {
                userItems.add(new EmailRowSettingsItem(response));
                userItems.addAll(Arrays.asList(ACCOUNT_OPTIONS));
            }
            String brandName = configuration.getBrandName();
            String footerText = String.format("Stay in the know with local news, weather, and traffic. A single account keeps you connected with %s.", brandName);
            FooterTextSettingsItem footerTextSettingsItem = new FooterTextSettingsItem(footerText);
            userItems.add(footerTextSettingsItem);
            groups.add(new SettingsGroup(2, userItems));
        }

        // support
        List<SettingsItem> faqItems = new ArrayList<>();
        String[] faqItemArray;
        // The opt-out row is shown only when OneTrust app ids exist and carry a non-empty
        // production id.
        boolean usingOneTrust = configuration.getOneTrust().getApp_ids() != null && !configuration.getOneTrust().getApp_ids().getProdID().isEmpty();
        if (usingOneTrust) {
            faqItemArray = new String[]{"Version","FAQ", "Contact Support", "Terms of Use", "Do Not Sell My Info"};
        } else {
            faqItemArray = new String[]{"Version","FAQ", "Contact Support", "Terms of Use"};
        }
        for (String item : faqItemArray) {
            faqItems.add(new TextViewRowItem(item));
        }
        groups.add(new SettingsGroup(3, faqItems));
        return groups;
    }

    /**
     * Reads the static app configuration, not the injected one. The purchase card title wins; if
     * it is null the button text is used, and otherwise the result is an empty string. For
     * example, a card with no title and button text Go ad-free gives Go ad-free.
     */
    private String getPurchaseTitle() {
        Configuration configuration = NewsAppConfiguration.getConfiguration();
        if (configuration != null) {
            InAppPurchase inAppPurchase = configuration.getInAppPurchase();
            if (inAppPurchase != null) {
                PurchaseCard purchaseCard = inAppPurchase.getPurchaseCard();
                String title = purchaseCard != null ? purchaseCard.getTitle() : null;
                if (title == null && purchaseCard != null && purchaseCard.getButtonText() != null) {
                    return purchaseCard.getButtonText();
                }
                return title != null ? title : "";
            }
        }
        return "";
    }

    /**
     * True when the owned subscriptions include the yearly or the monthly no-ads SKU; blockingGet
     * holds the calling thread until that list arrives.
     */
    private boolean ownsSku() {
        String yearlySKU = skUs.getYearlyNoAds();
        String monthlySKU = skUs.getMonthlyNoAds();
        List<String> subscriptions = inAppPurchaseRepository.ownedSubscriptions().blockingGet();
        return subscriptions.contains(yearlySKU) || subscriptions.contains(monthlySKU);
    }

    @Override
    public Single<Response> loadSettings() {
        Single<UserhubResourcesResponse> prefsSingle;
        Single<UserhubResourcesResponse> errorSingle = Single.just(new UserhubResourcesResponse());
        UserhubSession currentSession = userHubManager.getCurrentSession();
        // With no session, or when its preferences request fails, an empty response is used, so
        // groups are still built.
        if (currentSession != null) {
            prefsSingle = userHubManager.getAppPreferencesForSession(currentSession).onErrorResumeNext(errorSingle);
        } else {
            prefsSingle = errorSingle;
        }
        // groupList runs inside map, so it uses the hasPlayServices value current when the
        // preferences arrive; allItems concatenates each group's rows in group order.
        return prefsSingle.map(new Function<UserhubResourcesResponse, Response>() {
            @Override
            public Response apply(@NonNull UserhubResourcesResponse userhubResourcesResponse) throws Exception {
                final List<SettingsGroup> groups = groupList(hasPlayServices, userhubResourcesResponse);
                final List<SettingsItem> items = new ArrayList<>();
                for (SettingsGroup group : groups) {
                    items.addAll(group.getItems());
                }
                return new Response() {
                    @Override
                    public List<SettingsGroup> groups() {
                        return groups;
                    }

                    @Override
                    public List<SettingsItem> allItems() {
                        return items;
                    }
                };
            }
        });
    }

    @Override
    public void setHasPlayServices(boolean hasPlayServices) {
        this.hasPlayServices = hasPlayServices;
    }

    /**
     * The new value is not used here; the settings are simply reloaded and rebuilt.
     */
    @Override
    public Single<Response> quietTimeValueChanged(boolean enabled) {
        return loadSettings();
    }

    /**
     * Likewise ignores its argument and rebuilds every group through loadSettings.
     */
    @Override
    public Single<Response> pushNotificationSettingChanged(boolean value) {
        return loadSettings();
    }
}
