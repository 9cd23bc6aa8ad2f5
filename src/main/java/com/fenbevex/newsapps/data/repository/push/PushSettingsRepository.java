/*
 * Every member except areNotificationsEnabled returns a Single of PushItem rows, changes included,
 * so a caller gets rows back from every update; areNotificationsEnabled answers at once as a plain
 * boolean.
 */
package com.fenbevex.newsapps.data.repository.push;

import com.fenbevex.newsapps.model.push.PushItem;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

/**
 * Rows of the push settings screens: topics, organizations and quiet time.
 */
public interface PushSettingsRepository {
    Single<List<PushItem>> getAllTags();

    Single<List<PushItem>> getTagsAndOrgs();

    Single<List<PushItem>> getOrgs();

    Single<List<PushItem>> getSubscribedTags();

    Single<List<PushItem>> addTag(String name);

    Single<List<PushItem>> removeTag(String name);

    Single<List<PushItem>> setNotificationsEnabled(boolean enabled);

    boolean areNotificationsEnabled();

    Single<List<PushItem>> settingsItems();

    Single<List<PushItem>> setQuietTimeEnabled(boolean value);

    Single<List<PushItem>> setQuietTimeInterval(Date[] interval);
}
