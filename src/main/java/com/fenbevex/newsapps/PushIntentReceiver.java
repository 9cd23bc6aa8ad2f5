/*
 * When a push notification is opened, builds the story's address from the id in its payload. It
 * saves that address as the only key of the deep-link feed source, then starts the article screen
 * on that source. A push without a story id gets false and is not handled here.
 */
package com.fenbevex.newsapps;

import android.content.Context;
import android.content.Intent;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.view.article.ArticleListActivity2;
import com.urbanairship.AirshipReceiver;

import java.util.Collections;

/**
 * Opens the story a push names (extra "story_id"): its address is the configured story address
 * plus the id, read through the deep-link feed source.
 */
public class PushIntentReceiver extends AirshipReceiver {

    static final String STORY_ID = "story_id";
    private static final String DEEP_LINK = "deep_link";

    StoreKeyRepository<FeedStoreKey> deepLinkKeyRepository;
    Urls urls;

    @Override
    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        String storyId = notificationInfo.getMessage().getPushBundle().getString(STORY_ID);
        if (storyId == null) {
            return false;
        }
        ((NewsApplication) context.getApplicationContext()).getDiComponent().inject(this);
        // Plain concatenation, so the configured detail address must end exactly where the id
        // goes.
        String url = urls.getUrldetail() + storyId;
        // Replaces whatever keys the deep_link source held with this single story.
        deepLinkKeyRepository.save(DEEP_LINK, Collections.singletonList(new FeedStoreKey(DEEP_LINK, url, 1)));
        Intent intent = ArticleListActivity2.articleActivityForArticleSource(context, DEEP_LINK, null, -1.0);
        // Needed because the activity is started from a receiver's context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
