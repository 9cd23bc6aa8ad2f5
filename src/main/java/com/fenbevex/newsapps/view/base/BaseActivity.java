/*
 * Base activity that the app's screens extend. In onCreate it injects analytics, configuration,
 * preferences and SKU data. It routes a NewsItem to a screen by the item's type and offers helpers
 * that build intents for web views, login, feeds, radar, purchases, sharing and feedback email.
 * Lifecycle hooks store the last resumed and stopped activity names in the injected preferences
 * and dismiss the tracked dialog on pause. They also keep a process-wide count of started
 * activities, so appOpened runs when the app comes to the foreground. Helpers that read
 * configuration, skUs or sharedPreferences need onCreate's injection to have run first.
 */
package com.fenbevex.newsapps.view.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenbevex.newsapps.NewsAppAlertDialog;
import com.fenbevex.newsapps.NewsApplication;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.dagger.DiComponent;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.AppRatings;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.inapppurchase.SKUs;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.utils.GooglePlayServicesAvailability;
import com.fenbevex.newsapps.utils.Utils;
import com.fenbevex.newsapps.view.bookmarks.BookmarksActivity;
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity;
import com.fenbevex.newsapps.view.feed.FeedActivity;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.noads.SplitPurchaseActivity;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity;
import com.fenbevex.newsapps.view.settings.SettingsActivity;
import com.fenbevex.newsapps.view.settings.push.PushSettingsActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;
import com.fenbevex.newsapps.view.webview.NewsAppWebActivity;
import com.fenbevex.newsapps.view.webview.RewardsWebViewActivity;
import com.fenbevex.newsapps.view.webview.WebViewActivity;
import com.wsi.mapsdk.utils.WLatLng;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class BaseActivity extends AppCompatActivity implements BaseContract.View {

  /**
   * Preference keys that hold the simple class name of the most recently resumed activity and the
   * most recently stopped one.
   */
  private static final String LAST_RESUMED = "last_resumed";
  private static final String LAST_STOPPED = "last_stopped";
  @Inject
  AnalyticsService analyticsService;
  /**
   * A single instance shared by every BaseActivity, so all of them move the same count.
   */
  private ActivityCounter activityCounter;
  private final String ACTIVITY_COUNT;
  private final List APPROVED_TYPES;
  /**
   * Key in an item's extra JSON whose value replaces the title-based feed ad suffix.
   */
  private final String AD_TAG;
  /**
   * Key in an item's links JSON that names the URL opened for app-link items.
   */
  private final String ANDROID_LINK_KEY;
  @Inject
  Configuration configuration;
  private MaterialDialog currentDialog;
  @Inject
  SharedPreferences sharedPreferences;
  @Inject
  SKUs skUs;

  public BaseActivity() {
    this.activityCounter = ActivityCounter.getCounter();
    this.ACTIVITY_COUNT = "activity_count";
    this.APPROVED_TYPES = Arrays.asList("story", "video", "live-video", "bookmarks", "internal-link", "external-link", "feed", "link", "ap-link");
    this.AD_TAG = "adtag";
    this.ANDROID_LINK_KEY = "android";
  }

  /**
   * A preferences file named app_preferences, separate from the injected sharedPreferences.
   */
  protected final SharedPreferences appPreferences() {
    return getSharedPreferences("app_preferences", MODE_PRIVATE);
  }

  protected void appOpened() {
  }

  protected final void openCCPA() {
  }

  /**
   * Dispatches on item type. A null item yields "", which falls through to the default toast.
   * "story" and "tweet" do nothing here. For "link", the browser opens only when the target equals
   * "external" ignoring case; a null or any other target opens the in-app web view.
   */
  protected void openItem(String source, NewsItem newsItem, boolean isOnDemand) {
    String itemType = newsItem != null ? newsItem.getItemType() : "";
    String target = "internal";
    switch (itemType) {
      case "external-link":
        openExternalLink(newsItem.getLink());
        return;
      case "feed":
        openFeedActivityForItem(newsItem);
        return;
      case "link":
        String link = newsItem.getLink();
        if (newsItem.getTarget() != null) {
          target = newsItem.getTarget();
        }
        if (target.equalsIgnoreCase("external")) {
          openExternalLink(link);
          return;
        } else {
          openWebViewWithUrl(link);
          return;
        }
      case "live-video":
        openVideoItem(source, newsItem, isOnDemand);
        return;
      case "video":
        openVideoItem(source, newsItem, isOnDemand);
        return;
      case "story":
      case "tweet":
        return;
      case "app-link":
        openAppLink(newsItem);
        return;
      case "internal-link":
        openWebViewWithUrl(newsItem.getLink());
        return;
      case "bookmarks":
        openBookmarksActivity(newsItem);
        return;
      default:
        Toast.makeText(this, "Could not open story", Toast.LENGTH_SHORT).show();
        return;
    }
  }

  protected void openLink(String url) {
    openWebViewWithUrl(url);
  }

  /**
   * Does nothing when the item has no links or they lack the android key.
   */
  private void openAppLink(NewsItem newsItem) {
    JsonObject links = newsItem.getLinks();
    if (links != null && links.has(this.ANDROID_LINK_KEY)) {
      openExternalLink(links.get(this.ANDROID_LINK_KEY).getAsString());
    }
  }

  /**
   * A null item gives an empty title. openVideoItem below, by contrast, needs a non-null item.
   */
  protected void openVideoSourceAtItem(String source, NewsItem newsItem) {
    String title = newsItem != null ? newsItem.getTitle() : "";
    startActivity(ContinuousVideoPlaybackActivity.Companion.playVideosFromSourceAtPosition(this, source, title));
  }

  protected void openVideoItem(String source, NewsItem newsItem, boolean isOnDemand) {
    String title = newsItem.getTitle();
    startActivity(ContinuousVideoPlaybackActivity.Companion.playVideosFromSourceAtPosition(this, source, title));
  }

  /**
   * Ignores a null or empty URL. Otherwise it hands the parsed URI to whatever app handles
   * ACTION_VIEW.
   */
  protected void openExternalLink(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  protected void openLoginPromptActivity() {
    startActivity(new Intent(this, LoginPromptActivity.class));
  }

  /**
   * Only the monthly or yearly no-ads SKU, matched ignoring case, leads anywhere. The product type
   * argument is not consulted, and any other SKU is ignored.
   */
  protected void openPurchaseActivityWithSkuAndProductType(String str, String str2) {
    if (str.equalsIgnoreCase(skUs.getMonthlyNoAds()) || str.equalsIgnoreCase(skUs.getYearlyNoAds())) {
      openNoAdsInAppPurchaseActivity();
    }
  }

  protected void setCurrentDialog(MaterialDialog materialDialog) {
    this.currentDialog = materialDialog;
  }

  /**
   * Clears the reference only when the dialog is showing. A dialog closed by other means stays
   * referenced until setCurrentDialog replaces it.
   */
  protected void dismissCurrentDialog() {
    if (this.currentDialog != null && this.currentDialog.isShowing()) {
      this.currentDialog.dismiss();
      this.currentDialog = null;
    }
  }

  public void showRemovedSkuDialog(Set<String> set) {
  }

  protected void showSkuDialog() {
  }

  /**
   * Passes the new monthly and yearly no-ads SKUs, not the ones matched in
   * openPurchaseActivityWithSkuAndProductType.
   */
  protected void openNoAdsInAppPurchaseActivity() {
    startActivity(SplitPurchaseActivity.splitPurchaseIntentForSkus(this, skUs.getNewMonthlyNoAds(), skUs.getNewYearlyNoAds()));
  }

  /**
   * Subclasses override this to inject their own type. onCreate calls it right after
   * super.onCreate, so injected fields are set before a subclass's onCreate continues.
   */
  protected void injectionForSubclass() {
    getDiComponent().inject(this);
  }

  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    injectionForSubclass();
    // Web content debugging turns on only when call_letters is "devn" and the device runs API 19
    // or later, where the call exists.
    if (getString(R.string.call_letters).equalsIgnoreCase("devn") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
  }

  protected void onStart() {
    super.onStart();
    onActivityStarted();
  }

  public String getName() {
    return getClass().getSimpleName();
  }

  /**
   * The counter starts at -1, so the first start moves it to 0 and fires appOpened. Starting B
   * while A is running moves it to 1 without firing. After A and B both stop it is back at -1, so
   * the next start fires appOpened again.
   */
  public void onActivityStarted() {
    int activeActivityCount = this.activityCounter.getActiveActivityCount();
    this.activityCounter.setActiveActivityCount(activeActivityCount + 1);
    if (this.activityCounter.getActiveActivityCount() == 0) {
      appOpened();
    }
  }

  protected final String getLastResumed() {
    return getSharedPreferences().getString(LAST_RESUMED, "");
  }

  protected final String getLastStopped() {
    return getSharedPreferences().getString(LAST_STOPPED, "");
  }

  public void setLastResumed(String activityName) {
    // apply updates the in-memory value at once and writes to disk in the background.
    editSharedPreferences().putString(LAST_RESUMED, activityName).apply();
  }

  public void setLastStopped(String activityName) {
    editSharedPreferences().putString(LAST_STOPPED, activityName).apply();
  }

  /**
   * Lowers the shared count before recording this activity as the last stopped one.
   */
  protected void onStop() {
    super.onStop();
    onActivityStopped();
    setLastStopped(getName());
  }

  public SharedPreferences getSharedPreferences() {
    return this.sharedPreferences;
  }

  public SharedPreferences.Editor editSharedPreferences() {
    return this.sharedPreferences.edit();
  }

  protected void onResume() {
    super.onResume();
    setLastResumed(getName());
  }

  /**
   * The toolbar home/up item finishes this activity. Every other item goes to the default
   * handling.
   */
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int itemId = menuItem.getItemId();
    if (itemId != android.R.id.home) {
      return super.onOptionsItemSelected(menuItem);
    }
    finish();
    return true;
  }

  /**
   * Dismisses the tracked dialog so it does not outlive the paused screen.
   */
  protected void onPause() {
    super.onPause();
    dismissCurrentDialog();
  }

  protected void onDestroy() {
    super.onDestroy();
  }

  protected final void hideSystemUI() {
    // Sticky immersive mode hides the status and navigation bars while the layout keeps the space
    // it would have with them shown. A swipe brings the bars back for a moment.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  protected final void showSystemUI() {
    // Setting only LAYOUT_STABLE drops the hide flags, so both bars come back.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
  }

  protected void showVersionDialog() {
    // Tracked through setCurrentDialog so that onPause dismisses it.
    setCurrentDialog(showOkDialogWithTitleAndContent("Version #", Utils.versionNumber()));
  }

  /**
   * show() displays the dialog and returns it. The Ok button simply dismisses it.
   */
  private MaterialDialog showOkDialogWithTitleAndContent(String title, String content) {
    MaterialDialog.Builder themedDialog = NewsAppAlertDialog.themedDialog(this);
    themedDialog.title(title);
    themedDialog.content(content);
    themedDialog.positiveText("Ok");
    themedDialog.onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
      }
    });
    return themedDialog.show();
  }

  public void onActivityStopped() {
    int activeActivityCount = this.activityCounter.getActiveActivityCount();
    this.activityCounter.setActiveActivityCount(activeActivityCount - 1);
  }

  public boolean isFragment() {
    return false;
  }

  public void openTermsOfUse() {
    openExternalLink(getConfiguration().getUrls().getTermsofuse());
  }

  protected final void openHelp() {
    openExternalLink(getConfiguration().getUrls().getSupport());
  }

  /**
   * Nothing is sent when the configuration has no app ratings block. The body opens with blank
   * lines for the user's text, followed by the device model, SDK level and app version. The
   * chooser offers apps that accept message/rfc822.
   */
  protected final void openFeedback() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    Configuration config = getConfiguration();
    AppRatings appRatings = config.getAppRatings();
    if (appRatings != null) {
      String email = appRatings.getEmail();
      String brandName = config.getBrandName();
      String subject = brandName + " App Feedback";
      String body = "\n\n\n\n"
              + "****** App Feedback ******\n" + "Phone Model:" + Build.MODEL + '\n' + "Android Version: " + Build.VERSION.SDK_INT + '\n' + "App Version: " + Utils.versionNumber();
      intent.setType("message/rfc822");
      intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
      intent.putExtra(Intent.EXTRA_SUBJECT, subject);
      intent.putExtra(Intent.EXTRA_TEXT, body);
      startActivity(Intent.createChooser(intent, "Send email..."));
    }
  }

  protected final void openManageAccount() {
    String manageAccount = getConfiguration().getUrls().getManageAccount();
    // Falls back to the configured base URL plus "/account/manage-profile" when no manage-account
    // URL is set or it is empty.
    if (manageAccount == null || manageAccount.equalsIgnoreCase("")) {
      manageAccount = getConfiguration().getUrls().getBaseUrl() + "/account/manage-profile";
    }
    openWebViewWithUrl(manageAccount);
  }

  protected final void showRewardsActivityWithUrl(String url) {
    Intent intent = new Intent(this, RewardsWebViewActivity.class);
    intent.putExtra(WebViewActivity.URL, url);
    startActivity(intent);
  }

  protected final void openRadarAtLatLng(WLatLng location) {
    Intent intent = new Intent(this, WSIRadarActivity.class);
    intent.putExtra("lat", location.latitude);
    intent.putExtra("lon", location.longitude);
    startActivity(intent);
  }

  protected final void openRewardsActivity() {
    Intent intent = new Intent(this, RewardsWebViewActivity.class);
    String redeemerUrl = getConfiguration().getUrls().getRedeemer();
    intent.putExtra(WebViewActivity.URL, redeemerUrl);
    startActivity(intent);
  }

  protected final void openLoginActivity() {
    startActivity(new Intent(this, LoginActivity.class));
  }

  protected final void openSettings() {
    startActivity(new Intent(this, SettingsActivity.class));
  }

  protected final void openForgotPasswordPage() {
    String forgotPassword = getConfiguration().getUrls().getForgotPassword();
    // Does nothing when no forgot-password URL is configured.
    if (forgotPassword != null) {
      Intent intent = new Intent(this, NewsAppWebActivity.class);
      intent.putExtra(NewsAppWebActivity.URL, forgotPassword);
      startActivity(intent);
    }
  }

  protected final void openBookmarksActivity(NewsItem newsItem) {
    String link = newsItem.getLink();
    Intent intent = new Intent(this, BookmarksActivity.class);
    // The item's link travels under BookmarksActivity's URL_FORMAT_STRING key.
    intent.putExtra(BookmarksActivity.URL_FORMAT_STRING, link);
    startActivity(intent);
  }

  protected final void openPushNotificationSettings() {
    startActivity(new Intent(this, PushSettingsActivity.class));
  }

  protected final Search getSearch() {
    return getConfiguration().getSearch();
  }

  public void openCreateAccount() {
    loginWithAction(LoginActivity.REGISTER_ACTION);
  }

  public void openSignIn() {
    loginWithAction(LoginActivity.LOGIN_ACTION);
  }

  protected void loginWithAction(int action) {
    // Bundle.EMPTY adds no extras, and the skip option stays hidden.
    loginUsingBundleWithAction(Bundle.EMPTY, action, false);
  }

  protected void loginUsingBundleWithAction(Bundle extras, int action, boolean showSkip) {
    Intent intent = new Intent(this, LoginActivity.class);
    intent.putExtra(LoginActivity.ACTION, action);
    intent.putExtra(LoginActivity.SHOW_SKIP, showSkip);
    // Extras go in after the action and skip flag, so same-named keys in the bundle replace them.
    intent.putExtras(extras);
    startActivity(intent);
  }

  private void openFeedActivityForItem(NewsItem newsItem) {
    String title = newsItem.getTitle();
    String link = newsItem.getLink();
    // The item's limit must be non-null.
    int count = newsItem.getLimit().getCount();
    Intent intent = new Intent(this, FeedActivity.class);
    String adSuffix = "";
    // The default suffix is the title with spaces turned to underscores, apostrophes removed and
    // letters lowered, so "Jim's Top Picks" gives "jims_top_picks". An adtag in the item's extra
    // replaces it, and the result is appended to the full ad unit id.
    if (title != null) {
      adSuffix = title.replace(" ", "_").replace("'", "").toLowerCase();
    }
    JsonElement extra = newsItem.getExtra();
    if (extra != null) {
      JsonObject extraObject = extra.getAsJsonObject();
      if (extraObject != null && extraObject.has(this.AD_TAG)) {
        adSuffix = extraObject.get(this.AD_TAG).getAsString();
      }
    }
    String adUnitId = getConfiguration().getFullAdUnitId() + adSuffix;
    intent.putExtra(FeedActivity.Companion.getAD_UNIT_ID(), adUnitId);
    intent.putExtra(FeedActivity.Companion.getTITLE(), title);
    intent.putExtra(FeedActivity.Companion.getURL(), link);
    intent.putExtra(FeedActivity.Companion.getLIMIT(), count);
    startActivity(intent);
  }

  /**
   * A null feed, or no item at the position, shares nothing.
   */
  protected void shareItemAtPosition(NewsFeed newsFeed, int position) {
    if (newsFeed == null) {
      return;
    }
    NewsItem newsItemAtPosition = newsFeed.getNewsItemAtPosition(position);
    if (newsItemAtPosition == null) {
      return;
    }
    shareItem(newsItemAtPosition);
  }

  protected void shareItem(NewsItem newsItem) {
    // sharedItem runs before the chooser opens. It does nothing here, and subclasses may override
    // it.
    sharedItem(newsItem);
    startActivity(Intent.createChooser(shareIntentForItem(newsItem), "Share story with.."));
  }

  protected void sharedItem(NewsItem newsItem) {
  }

  protected Intent shareIntentForItem(NewsItem newsItem) {
    Intent intent = new Intent();
    intent.setType("text/plain");
    intent.setAction(Intent.ACTION_SEND);
    String title = newsItem.getTitle();
    if (title != null) {
      intent.putExtra(Intent.EXTRA_SUBJECT, title);
    }
    String content = contentStringForTitleAndLink(title, newsItem.getLink());
    // The helper always returns at least "", so EXTRA_TEXT is set even when the title and link are
    // both null.
    if (content != null) {
      intent.putExtra(Intent.EXTRA_TEXT, content);
    }
    return intent;
  }

  // Joins title and link as "title - link", skipping whichever part is missing.
  private String contentStringForTitleAndLink(String title, String link) {
    String content = title != null ? title : "";
    if (link != null) {
      if (content.length() > 0) {
        content = content + " - ";
      }
      content = content + link;
    }
    return content;
  }

  protected void openWebViewWithUrl(String url) {
    Intent intent = new Intent(this, NewsAppWebActivity.class);
    intent.putExtra(WebViewActivity.URL, url);
    startActivity(intent);
  }

  private NewsApplication getMainApplication() {
    return (NewsApplication) getApplication();
  }

  protected DiComponent getDiComponent() {
    return getMainApplication().getDiComponent();
  }

  protected final Configuration getConfiguration() {
    return this.configuration;
  }

  protected DisplayMetrics getDisplayMetrics() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    return displayMetrics;
  }

  /**
   * Truncates scaledDensity to a whole number, so 2.75 becomes 2. A result of 0 becomes 1, so
   * width and height never divide by zero.
   */
  private int scaledDensity() {
    int density = (int) getDisplayMetrics().scaledDensity;
    return density <= 0 ? 1 : density;
  }

  /**
   * Pixels divided by that whole density: 1080 px wide at scaledDensity 2.75 gives 1080 / 2 = 540.
   */
  protected int getWidth() {
    return getDisplayMetrics().widthPixels / scaledDensity();
  }

  protected int getHeight() {
    return getDisplayMetrics().heightPixels / scaledDensity();
  }

  protected boolean isTablet() {
    return Utils.isTablet(this);
  }

  protected boolean isLandscape() {
    return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
  }

  protected boolean hasPlayServices() {
    return GooglePlayServicesAvailability.hasPlayServices(this);
  }

  protected void closeKeyboard() {
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    View currentFocus = getCurrentFocus();
    // Acts only when some view has focus and is attached to a window.
    if (currentFocus != null && currentFocus.getWindowToken() != null) {
      inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }
  }

  /**
   * Created on the first getCounter call and shared by every BaseActivity. A count of -1 means no
   * BaseActivity is between onStart and onStop.
   */
  private static class ActivityCounter {
    private static ActivityCounter instance;
    private int activeActivityCount = -1;

    public static ActivityCounter getCounter() {
      if (instance == null) {
        instance = new ActivityCounter();
      }
      return instance;
    }

    public int getActiveActivityCount() {
      return this.activeActivityCount;
    }

    public void setActiveActivityCount(int count) {
      this.activeActivityCount = count;
    }
  }
}
