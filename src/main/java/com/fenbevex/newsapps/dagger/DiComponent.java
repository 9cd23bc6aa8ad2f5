/*
 * Declares the application-scoped injector assembled from the listed modules. Its methods fill the
 * @Inject members of objects the Android framework creates itself, such as activities, fragments,
 * a receiver and a service. Each such object must pass itself to its matching inject method before
 * reading any injected field. Bindings marked @Singleton in these modules get one instance per
 * component instance, so the app must keep a single component for them to be shared.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.PushIntentReceiver;
import com.fenbevex.newsapps.SilentPushIntentService;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.fenbevex.newsapps.view.article.FeaturedAssetFragment;
import com.fenbevex.newsapps.view.base.BaseActivity;
import com.fenbevex.newsapps.view.bookmarks.BookmarksActivity;
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity;
import com.fenbevex.newsapps.view.closings.ClosingsActivity;
import com.fenbevex.newsapps.view.closings.ClosingsLoginActivity;
import com.fenbevex.newsapps.view.closings.OrganizationSearchActivity;
import com.fenbevex.newsapps.view.feed.FeedActivity;
import com.fenbevex.newsapps.view.gallery.MediaGalleryActivity;
import com.fenbevex.newsapps.view.login.LoginActivity;
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment;
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity;
import com.fenbevex.newsapps.view.noads.PurchaseActivity;
import com.fenbevex.newsapps.view.noads.SplitPurchaseActivity;
import com.fenbevex.newsapps.view.onboarding.OnBoardingActivity;
import com.fenbevex.newsapps.view.onboarding.OnboardingPushSettingActivity;
import com.fenbevex.newsapps.view.radar.WSIRadarActivity;
import com.fenbevex.newsapps.view.settings.SettingsActivity;
import com.fenbevex.newsapps.view.settings.push.PushSettingsActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity;
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackFragment2;
import com.fenbevex.newsapps.view.webview.RewardsWebViewActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                ApplicationModule.class,
                ServiceModule.class,
                RepositoryModule.class,
                NetworkModule.class,
                RatingsCardModule.class,
                NoAdsModule.class,
                InAppPurchaseModule.class,
                NewsTabsModule.class,
                UserHubModule.class,
                StoreModule.class,
                SettingsModule.class,
                ViewModule.class
        }
)
public interface DiComponent {

    void inject(PushIntentReceiver pushIntentReceiver);

    void inject(SilentPushIntentService silentPushIntentService);

    void inject(ArticleListActivity2 articleListActivity2);

    void inject(FeaturedAssetFragment featureAssetFragment);

    // Members injection works from the declared parameter type, so a subclass passed here gets
    // only the fields declared in BaseActivity and its superclasses. Java picks the most specific
    // overload at the call site, so a subclass with its own inject method is filled through that
    // method instead.
    void inject(BaseActivity baseActivity);

    void inject(BookmarksActivity bookmarksActivity);

    void inject(LoginPromptActivity loginPromptActivity);

    void inject(ClosingsActivity closingsActivity);

    void inject(ClosingsLoginActivity  closingsLoginActivity);

    void inject(OrganizationSearchActivity organizationSearchActivity);

    void inject(FeedActivity feedActivity);

    void inject(MediaGalleryActivity mediaGalleryActivity);

    void inject(LoginActivity loginActivity);

    void inject(NewsFeedPullToRefreshFragment newsFeedPullToRefreshFragment);

    void inject(NewsTabsActivity newsTabsActivity);

    void inject(PurchaseActivity purchaseActivity);

    void inject(SplitPurchaseActivity splitPurchaseActivity);

    void inject(OnBoardingActivity onboardingActivity);

    void inject(OnboardingPushSettingActivity onboardingPushSettingActivity);

    void inject(WSIRadarActivity wsiRadarActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(PushSettingsActivity pushSettingsActivity);

    void inject(ContinuousVideoPlaybackActivity continuousVideoPlaybackActivity);

    void inject(ContinuousVideoPlaybackFragment2 continuousVideoPlaybackFragment);

    void inject(RewardsWebViewActivity activity);
}
