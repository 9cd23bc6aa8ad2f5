/*
 * Backs ArticleListActivity2 and its ArticleFragment pages. load reads a source's stored feed
 * pages, keeps only story items and picks the opening page. The other calls record reads for the
 * interstitial and purchase-card managers, toggle bookmarks for signed-in users and clamp the text
 * size. Results reach the View on the main thread, all subscriptions sit in one
 * CompositeDisposable that destroy clears, and setView must be called before load or
 * bookmarkClicked.
 */
package com.fenbevex.newsapps.view.article;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.InAppPurchaseCardManager;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.TextSizeSettings;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Outbrain;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.decorators.StoryAdDecorator;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Loads the stories of a source's stored feed pages for the article pager, counts the stories
 * read, saves and removes bookmarks, and keeps the story text size.
 */
public class ArticleListPresenter2 {

    /**
     * Inclusive text size bounds, applied by changeTextSize.
     */
    private static final int MIN_TEXT_SIZE = 12;
    private static final int MAX_TEXT_SIZE = 30;

    public interface View {
        void showArticles(List<NewsItem> articles, int position);

        void bookmarksChanged();

        void showLoginPrompt();

        void textSizeChanged(int textSize);

        void showToast(String text);

        void error(Throwable throwable);
    }

    private final Configuration configuration;
    private final IUserhubManager userhubManager;
    private final NoAdsManager noAdsManager;
    private final BookmarksRepository bookmarksRepository;
    private final AnalyticsService analyticsService;
    private final NewsFeedRepositorySelector repositorySelector;
    private final StoreKeyRepository<FeedStoreKey> storeKeyRepository;
    private final InAppPurchaseCardManager purchaseCardManager;
    private final InAppInterstitialManager interstitialManager;
    private final TextSizeSettings textSizeSettings;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final StoryAdDecorator storyAdDecorator;
    private View view;

    // Preferences, ratings cards and autoplay are not used by the article screen itself: the
    // featured asset reads autoplay on its own.
    public ArticleListPresenter2(Configuration configuration, SharedPreferences sharedPreferences,
                                 IUserhubManager userhubManager, IAdStateManager adStateManager,
                                 NoAdsManager noAdsManager, BookmarksRepository bookmarksRepository,
                                 AnalyticsService analyticsService,
                                 NewsFeedRepositorySelector repositorySelector,
                                 StoreKeyRepository<FeedStoreKey> storeKeyRepository,
                                 InAppPurchaseCardManager purchaseCardManager,
                                 RatingsCardManager ratingsCardManager,
                                 InAppInterstitialManager interstitialManager,
                                 AutoplaySettings autoplaySettings, TextSizeSettings textSizeSettings) {
        this.configuration = configuration;
        this.userhubManager = userhubManager;
        this.noAdsManager = noAdsManager;
        this.bookmarksRepository = bookmarksRepository;
        this.analyticsService = analyticsService;
        this.repositorySelector = repositorySelector;
        this.storeKeyRepository = storeKeyRepository;
        this.purchaseCardManager = purchaseCardManager;
        this.interstitialManager = interstitialManager;
        this.textSizeSettings = textSizeSettings;
        // Built once per presenter with the full ad unit id; every page gets this same decorator
        // through getStoryAdDecorator.
        storyAdDecorator = new StoryAdDecorator(configuration.getFullAdUnitId());
        // Whether to show ads is taken from the cached state once, here, at construction.
        storyAdDecorator.setShowAds(adStateManager.cachedShouldShowAds());
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Reads the pages already loaded for the source and opens at the story with the given id, or
     * else with the given title, or else at the first story.
     */
    public void load(String source, String startingTitle, double id) {
        // The stored keys name the feed pages already loaded for this source; the repository
        // chosen for the source reads those pages.
        List<FeedStoreKey> keys = storeKeyRepository.get(source);
        // view::error below is bound to the view set when load runs, and it throws at once if no
        // view has been set.
        disposables.add(repositorySelector.repositoryFor(source).get(keys)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feeds -> {
                    List<NewsItem> stories = new ArrayList<>();
                    int position = -1;
                    for (NewsFeed feed : feeds) {
                        for (NewsItem item : feed.getNewsItems()) {
                            // Only "story" items, in any case, become pages; ads, videos and other
                            // cards are skipped.
                            if (!"story".equalsIgnoreCase(item.getItemType())) {
                                continue;
                            }
                            // An id of -1 means none was given; otherwise the item's id is
                            // compared with it as a number.
                            boolean sameId = id != -1 && item.getId() != null && item.getId() == id;
                            // The first story that matches either the id or the title wins, in
                            // feed order. With stories A (id 5) and B (title "X"), id 7 with title
                            // "X" gives position 1, while id 5 with title "X" gives 0.
                            if (position < 0 && (sameId || item.getTitle().equals(startingTitle))) {
                                position = stories.size();
                            }
                            stories.add(item);
                        }
                    }
                    // With no match, position stays -1 and the pager opens at 0; an empty list is
                    // passed on as it is.
                    view.showArticles(stories, Math.max(position, 0));
                }, view::error));
    }

    /**
     * Counts the story toward the interstitial and the purchase card.
     */
    public void articleShown(NewsItem item) {
        // Both managers count by title, and the title is also logged as the screen name.
        interstitialManager.addReadTitle(item.getTitle());
        purchaseCardManager.addReadTitle(item.getTitle());
        analyticsService.logScreen(item.getTitle());
    }

    public boolean isBookmarked(NewsItem item) {
        return bookmarksRepository.isBookmarked(item);
    }

    /**
     * Saves the story, or removes it when saved already. A signed-out reader is asked to sign in.
     */
    public void bookmarkClicked(NewsItem item) {
        // A null session means no one is signed in, and bookmarks need a signed-in reader.
        if (userhubManager.getCurrentSession() == null) {
            view.showLoginPrompt();
            return;
        }
        // Read before the asynchronous change, so the analytics event matches the action that was
        // actually taken.
        boolean saved = isBookmarked(item);
        Single<Set<String>> change = saved ? bookmarksRepository.removeBookmark(item) : bookmarksRepository.addBookmark(item);
        // On failure the view only shows a toast, and the menu is not refreshed.
        disposables.add(change.observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarks -> {
                    if (saved) {
                        analyticsService.logSavedStoryRemoved(item);
                    } else {
                        analyticsService.logStorySaved(item);
                    }
                    view.bookmarksChanged();
                }, error -> view.showToast("Could not update saved stories")));
    }

    public int getTextSize() {
        return textSizeSettings.getTextSize();
    }

    public void changeTextSize(int change) {
        // The result is clamped to 12 through 30: 28+2 gives 30, 30+2 stays 30, and 12-2 stays 12.
        int textSize = Math.min(MAX_TEXT_SIZE, Math.max(MIN_TEXT_SIZE, getTextSize() + change));
        // The size is stored before the view is told, so pages created afterwards read the new
        // value.
        textSizeSettings.setTextSize(textSize);
        view.textSizeChanged(textSize);
    }

    public StoryAdDecorator getStoryAdDecorator() {
        return storyAdDecorator;
    }

    public Outbrain getOutbrain() {
        return configuration.getOutbrain();
    }

    public boolean isPremiumSubscriber() {
        // Subscriber state is NoAdsManager's isInsider answer; the fragment passes it on to
        // Outbrain loading.
        return noAdsManager.isInsider();
    }

    public void destroy() {
        // clear disposes pending loads and bookmark changes but leaves the container usable for
        // new ones.
        disposables.clear();
    }
}
