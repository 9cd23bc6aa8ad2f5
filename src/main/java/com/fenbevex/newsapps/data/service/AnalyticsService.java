/*
 * Logs events, screens and saved-story actions; events arrive as Google Analytics event builders,
 * and a saved-story read also takes its start time as a long.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.google.android.gms.analytics.HitBuilders;

public interface AnalyticsService {
    void logEvent(HitBuilders.EventBuilder eventBuilder);

    void logScreen(String screenName);

    void logSavedStoryRead(NewsItem item, long startReadTime);

    void logSavedStoryRemoved(NewsItem item);

    void logStorySaved(NewsItem item);
}
