/*
 * Builds the push-notification lists shown to the user by joining three sources: the push segments
 * offered by the remote service, the tags and switches held by the UAirship PushManager, and the
 * organizations from OrganizationsRepository. getAllTags and getOrgs each merge single-value
 * sources with combineLatest and turn the one combined emission back into a Single. getAllItems
 * stacks those rows under the quiet-time and notification rows, and settingsItems and
 * getTagsAndOrgs differ only in whether section titles are added. The tag and switch setters write
 * to PushManager and return a freshly built list, so callers redraw from the result.
 */
package com.fenbevex.newsapps.data.repository.push;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.service.PushSegmentsService;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.push.OrganizationPushItem;
import com.fenbevex.newsapps.model.push.PushItem;
import com.fenbevex.newsapps.model.push.PushNotificationsEnabledItem;
import com.fenbevex.newsapps.model.push.PushSegmentResponse;
import com.fenbevex.newsapps.model.push.PushTagItem;
import com.fenbevex.newsapps.model.push.PushTitleItem;
import com.fenbevex.newsapps.model.push.QuietTimeIntervalItem;
import com.fenbevex.newsapps.model.push.QuietTimeToggleItem;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class PushSettingsRepositoryImpl implements PushSettingsRepository {

    private SharedPreferences sharedPreferences;
    private PushSegmentsService pushSegmentsService;

    private OrganizationsRepository organizationsRepository;

    public PushSettingsRepositoryImpl(
        SharedPreferences sharedPreferences,
        PushSegmentsService pushSegmentsService,
        OrganizationsRepository organizationsRepository
    ) {
        this.sharedPreferences = sharedPreferences;
        this.organizationsRepository = organizationsRepository;
        this.pushSegmentsService = pushSegmentsService;
    }

    @Override
    public Single<List<PushItem>> getAllTags() {
        // The push manager is looked up inside fromCallable, so UAirship.shared() is reached only
        // when the returned Single is subscribed, not when getAllTags is called.
        Observable<PushManager> pushManagerSingle = Single.fromCallable(new Callable<PushManager>() {
            @Override
            public PushManager call() throws Exception {
                return UAirship.shared().getPushManager();
            }
        }).toObservable();

        // A failed segment request resumes with an empty list, so the call still succeeds but
        // yields no tag rows instead of an error.
        Observable<List<PushSegmentResponse>> remoteTagsObservable = pushSegmentsService.getPushSegments()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Single.just(new ArrayList<PushSegmentResponse>()))
            .toObservable();

        Observable<List<PushItem>> localTagsObservable = getSubscribedTags()
            .toObservable();

        // Each of the three sources emits once, so combineLatest fires once, after all have
        // emitted, and singleOrError turns that list back into a Single; an error from the local
        // tags or the push manager source still fails the result.
        return Observable.combineLatest(pushManagerSingle, remoteTagsObservable, localTagsObservable,
            new Function3<PushManager, List<PushSegmentResponse>, List<PushItem>, List<PushItem>>() {
                @Override
                public List<PushItem> apply(PushManager pushManager,
                                            List<PushSegmentResponse> remoteTags,
                                            List<PushItem> localTags) throws Exception {
                    List<String> localTagsString = new ArrayList<>();

                    for (PushItem item : localTags) {
                        if (item instanceof PushTagItem) {
                            localTagsString.add(((PushTagItem) item).getTag());
                        }
                    }

                    boolean pushEnabled = pushManager.isPushEnabled();
                    List<PushItem> pushItems = new ArrayList<>();
                    // Rows follow the remote segments: a segment is marked subscribed when the
                    // device already holds its tag, and device tags missing from the remote list
                    // get no row. For example, segments weather and sports with device tags
                    // {weather, old} give weather subscribed, sports unsubscribed, and nothing for
                    // old.
                    for (PushSegmentResponse remoteTag : remoteTags) {
                        String tag = remoteTag.getTag();
                        String displayName = remoteTag.getDisplayName();
                        pushItems.add(new PushTagItem(displayName, tag, localTagsString.contains(tag), pushEnabled));
                    }

                    return pushItems;
                }
            }).singleOrError();
    }

    @Override
    public Single<List<PushItem>> getTagsAndOrgs() {
        return getAllItems(false);
    }

    /**
     * isSettingsScreen only adds the two PushTitleItem headings; the rows and their order are
     * otherwise the same for both callers.
     */
    private Single<List<PushItem>> getAllItems(boolean isSettingsScreen) {
        Observable<List<PushItem>> orgsSingle = getOrgs().toObservable();
        Observable<List<PushItem>> tagsSingle = getAllTags().toObservable();
        Observable<UAirship> uAirshipSingle = Observable.just(UAirship.shared());

        // Rows are appended in a fixed order: optional heading, quiet-time toggle, quiet-time
        // interval only while quiet time is on, the notifications switch, the tag rows, then the
        // organizations with their optional heading.
        return Observable.combineLatest(orgsSingle, tagsSingle, uAirshipSingle, new Function3<List<PushItem>, List<PushItem>, UAirship, List<PushItem>>() {
            @Override
            public List<PushItem> apply(List<PushItem> orgs,
                                        List<PushItem> tags,
                                        UAirship airship) throws Exception {
                List<PushItem> results = new ArrayList<>();
                PushManager manager = airship.getPushManager();
                if (isSettingsScreen) {
                    results.add(new PushTitleItem("Push Notifications"));
                }
                boolean isQuietTimeActivated = manager.isQuietTimeEnabled();
                Date[] quietTimeInterval = manager.getQuietTimeInterval();
                QuietTimeIntervalItem quietTimeIntervalItem = new QuietTimeIntervalItem(quietTimeInterval);
                results.add(new QuietTimeToggleItem(isQuietTimeActivated));
                if (isQuietTimeActivated) {
                    results.add(quietTimeIntervalItem);
                }
                boolean isNotificationsEnabled = manager.getUserNotificationsEnabled();
                results.add(new PushNotificationsEnabledItem("Push Notifications", isNotificationsEnabled));

                for (PushItem tag : tags) {
                    if (tag instanceof PushTagItem) {
                        PushTagItem tagItem = (PushTagItem) tag;
                        String displayName = tagItem.getDisplayName();
                        String tagName = tagItem.getTag();
                        // A tag shows as subscribed only while user notifications are on, so with
                        // them off a held tag such as weather appears unchecked, while the device
                        // tag itself is left as it is.
                        boolean isSubscribed = isNotificationsEnabled && tagItem.isSubscribed();
                        results.add(new PushTagItem(displayName, tagName, isSubscribed, isNotificationsEnabled));
                    }
                }

                // With no organizations, neither the Organizations heading nor any organization
                // row is added.
                if (orgs.size() > 0) {
                    if (isSettingsScreen) {
                        results.add(new PushTitleItem("Organizations"));
                    }
                    results.addAll(orgs);
                }
                return results;
            }
        }).singleOrError();
    }

    @Override
    public Single<List<PushItem>> getOrgs() {
        // Every local organization gets a row, enabled when it is also in the set from
        // getOrgsWithNotifications; that test relies on the sets' own membership check.
        Observable<Set<Organization>> localOrgsSingle = organizationsRepository.getLocalOrgs().toObservable();
        Observable<Set<Organization>> allEnabledOrgsSingle = organizationsRepository.getOrgsWithNotifications().toObservable();
        return Observable.combineLatest(localOrgsSingle, allEnabledOrgsSingle, new BiFunction<Set<Organization>, Set<Organization>, List<PushItem>>() {
            @Override
            public List<PushItem> apply(Set<Organization> organizations,
                                        Set<Organization> enabledOrgs) throws Exception {
                List<PushItem> results = new ArrayList<>();

                for (Organization organization : organizations) {
                    boolean isEnabled = enabledOrgs.contains(organization);
                    results.add(new OrganizationPushItem(organization, isEnabled));
                }

                return results;
            }
        }).singleOrError();
    }

    @Override
    public Single<List<PushItem>> getSubscribedTags() {
        return Single.fromCallable(new Callable<List<PushItem>>() {
            @Override
            public List<PushItem> call() throws Exception {
                // Each device tag becomes a row whose display name is the raw tag string and which
                // is marked subscribed; the enabled flag comes from isPushEnabled.
                PushManager pushManager = UAirship.shared().getPushManager();
                boolean isEnabled = pushManager.isPushEnabled();
                Set<String> tags = pushManager.getTags();
                List<PushItem> result = new ArrayList<>();

                for (String tag : tags) {
                    result.add(new PushTagItem(tag, tag, true, isEnabled));
                }
                return result;
            }
        });
    }

    @Override
    public Single<List<PushItem>> addTag(String name) {
        return Single.fromCallable(new Callable<List<PushItem>>() {
            @Override
            public List<PushItem> call() throws Exception {
                // The tag set is read, changed and written back with setTags before the list is
                // built; adding a name already held leaves the set the same size. Every row comes
                // from the updated set, so each is marked subscribed.
                PushManager pushManager = UAirship.shared().getPushManager();
                Set<String> tags = pushManager.getTags();
                tags.add(name);
                pushManager.setTags(tags);
                boolean isEnabled = pushManager.isPushEnabled();
                List<PushItem> result = new ArrayList<>();

                for (String tag : tags) {
                    boolean isSubscribed = tags.contains(tag);
                    result.add(new PushTagItem(tag, tag, isSubscribed, isEnabled));
                }
                return result;
            }
        });
    }

    @Override
    public Single<List<PushItem>> removeTag(String name) {
        return Single.fromCallable(new Callable<List<PushItem>>() {
            @Override
            public List<PushItem> call() throws Exception {
                // Same read, change and write as addTag; removing a name that is not held leaves
                // the tags as they were, and the removed tag has no row in the result.
                PushManager pushManager = UAirship.shared().getPushManager();
                Set<String> tags = pushManager.getTags();
                tags.remove(name);
                pushManager.setTags(tags);
                boolean isEnabled = pushManager.isPushEnabled();
                List<PushItem> result = new ArrayList<>();

                for (String tag : tags) {
                    boolean isSubscribed = tags.contains(tag);
                    result.add(new PushTagItem(tag, tag, isSubscribed, isEnabled));
                }
                return result;
            }
        });
    }

    @Override
    public Single<List<PushItem>> setNotificationsEnabled(boolean enabled) {
        return Single.fromCallable(new Callable<List<PushItem>>() {
            @Override
            public List<PushItem> call() throws Exception {
                PushManager pushManager = UAirship.shared().getPushManager();
                // The switch is written before the state is read back, so the rows carry the value
                // PushManager now reports.
                pushManager.setUserNotificationsEnabled(enabled);
                Set<String> tags = pushManager.getTags();
                boolean isEnabled = pushManager.getUserNotificationsEnabled();
                List<PushItem> result = new ArrayList<>();

                for (String tag : tags) {
                    boolean isSubscribed = tags.contains(tag);
                    result.add(new PushTagItem(tag, tag, isSubscribed, isEnabled));
                }

                return result;
            }
        });
    }

    @Override
    public boolean areNotificationsEnabled() {
        // Unlike the other methods this reads PushManager at once, on the caller's thread, and
        // reports isPushEnabled.
        PushManager pushManager = UAirship.shared().getPushManager();
        return pushManager.isPushEnabled();
    }

    @Override
    public Single<List<PushItem>> settingsItems() {
        return getAllItems(true);
    }

    @Override
    public Single<List<PushItem>> setQuietTimeEnabled(boolean value) {
        // The setter runs as soon as this method is called, before the returned Single is
        // subscribed; the Single then rebuilds the settings-screen list with titles.
        PushManager pushManager = UAirship.shared().getPushManager();
        pushManager.setQuietTimeEnabled(value);
        return settingsItems();
    }

    @Override
    public Single<List<PushItem>> setQuietTimeInterval(Date[] interval) {
        // Only a two-element array is applied, as start then end; any other length changes nothing
        // and the list is rebuilt as before.
        if (interval.length == 2) {
            PushManager pushManager = UAirship.shared().getPushManager();
            pushManager.setQuietTimeInterval(interval[0], interval[1]);
        }
        return settingsItems();
    }
}
