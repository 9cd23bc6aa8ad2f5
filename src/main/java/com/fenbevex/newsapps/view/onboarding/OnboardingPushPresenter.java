/*
 * Runs the onboarding push-notification screen. Each resume loads the push items from the
 * repository. On the first pass it also subscribes to every tag item and reloads the list, then
 * hands the list to the view as a ViewState. Checkbox changes add or remove single tags. Submit
 * and skip record the screen as seen, switch notifications on or off, and close the view. The
 * shared needsRegistered flag limits the bulk subscription to the first load, and each Rx
 * subscription is kept in one list that pause() disposes.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.push.PushItem;
import com.fenbevex.newsapps.model.push.PushTagItem;
import com.fenbevex.newsapps.utils.Utils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OnboardingPushPresenter implements OnboardingPushSettingsContract.Presenter {
    @Override
    public void create() {

    }
    /**
     * Analytics event category shared by the opt-in and tag events.
     */
    private static final String PUSH_CATEGORY = "Push Notifications";
    private OnboardingPushSettingsContract.View view;
    /**
     * Preference key read by hasSeenPushSettings from the APP_PREFS file.
     */
    protected static final String SEEN_PUSH_SETTINGS = "seen_push_settings";

    private Context context;
    private PushSettingsRepository repository;

    private AnalyticsService analyticsService;
    /**
     * Read once from Configuration in the constructor. Analytics events are skipped when it equals
     * "wptv", ignoring case.
     */
    private String callLetters;
    /**
     * Every subscription this presenter starts is added here so that pause() can dispose each one
     * that is still live.
     */
    private List<Disposable> subscriptions = new ArrayList<>();
    /**
     * While true, getTags subscribes to each tag item before reloading. It is cleared by a
     * successful render, a successful tag change, or either final choice.
     */
    private boolean needsRegistered = true;

    /**
     * Name of the private SharedPreferences file read by getSharedPreferences.
     */
    private final String APP_PREFS = "app_prefs";
    @Inject
    public OnboardingPushPresenter( Context context, Configuration configuration, PushSettingsRepository repository, AnalyticsService analyticsService) {
        this.context = context;
        this.repository = repository;
        this.analyticsService = analyticsService;
        // Only the call letters are kept; the Configuration object itself is not stored.
        this.callLetters = configuration.getCallLetters();
    }

    @Override
    public void setView(OnboardingPushSettingsContract.View view) {
        this.view = view;
    }

    @Override
    public void resume() {
        // Loads again on every resume, so returning to the screen refreshes the checkbox states.
        getTags();
    }

    // Until registration is done, subscribe to every tag before loading the list to render.
    private void getTags(){
        // Example: if the first fetch returns three items and two are PushTagItem, two addTag
        // singles are merged, and toList waits for both before getAllTags is fetched again, so the
        // render shows the new subscriptions. With no singles, the merge completes at once and
        // toList gives an empty list, so the second fetch still runs.
        Disposable subscription = repository.getAllTags()
                .flatMap(tags -> {
                    List<Single<List<PushItem>>> tagSingles = new ArrayList<>();
                    for(PushItem tag: tags){
                        // The flag is read when the first fetch emits, not when the chain is
                        // subscribed.
                        if(tag instanceof PushTagItem && needsRegistered){
                            String name = ((PushTagItem) tag).getTag();
                            tagSingles.add(repository.addTag(name));
                        }
                    }
                    return Single.merge(tagSingles).toList()
                            .flatMap(result -> repository.getAllTags());
                })
                .map(tags -> {
                    return new ViewState(tags);
                })
                .subscribe(
                        viewState ->{
                            // Cleared only after a successful render, so a failed first load
                            // retries the bulk subscription on the next resume.
                            needsRegistered = false;
                            view.render(viewState);
                        },
                        error ->{
                            // Any error in the chain, including a single failed addTag, renders an
                            // empty list. This still hides the progress bar and leaves
                            // needsRegistered set.
                            view.render(new ViewState(new ArrayList<>()));
                        });
        subscriptions.add(subscription);
    }



    @Override
    public void pause() {
        unsubscribe();
    }

    private void unsubscribe(){
        for(Disposable subscription: subscriptions){
            if(subscription != null && !subscription.isDisposed()){
                subscription.dispose();
            }
        }
    }

    @Override
    public void submittedTags() {
        // Cleared first so that any later load no longer re-adds every tag.
        needsRegistered = false;
        // Marked as seen before the request, so the choice stands even if the request fails.
        setHasSeenPushSettings(true);
        Disposable subscription = repository.setNotificationsEnabled(true).subscribe(pushItems -> {

            // The opt-in is logged only when the request succeeds. The screen closes either way,
            // since back is disabled and the choice is already recorded as seen.
            logOptIn(true);
            view.close();
        }, error -> {
            view.close();
        });

        subscriptions.add(subscription);
    }

    @Override
    public void doesNotWantPushes() {
        // Mirrors submittedTags, but disables notifications and logs an opt-out.
        needsRegistered = false;
        setHasSeenPushSettings(true);
        Disposable subscription = repository.setNotificationsEnabled(false)
            .subscribe(pushItems -> {
                logOptIn(false);
                view.close();
            }, error -> view.close());

        subscriptions.add(subscription);
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }
    /**
     * Returns false when the key has never been written to APP_PREFS.
     */
    public final boolean hasSeenPushSettings() {
        return getSharedPreferences().getBoolean(SEEN_PUSH_SETTINGS, false);
    }

    public final void setHasSeenPushSettings(boolean seen) {
        Utils.setHasSeenPushSettings(context, seen);
    }

    /**
     * The flag picks the opt-in or opt-out action; the event has no label.
     */
    private void logOptIn(boolean isOptedIn){
        String action = isOptedIn ? "Actual-Permission-Opt-In" : "Actual-Permission-Opt-Out";
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(PUSH_CATEGORY)
                .setAction(action);


        if(!callLetters.equalsIgnoreCase("wptv")){
            analyticsService.logEvent(builder);
        }
    }

    @Override
    public void tagSelected(String tag, boolean isSelected) {
        // The checkbox state picks add or remove. Either success ends the initial registration
        // pass; a failure reloads the tags, so the checkboxes show the stored subscriptions.
        Disposable subscription = (isSelected ? repository.addTag(tag) : repository.removeTag(tag))
                .subscribe(success->{
            needsRegistered = false;
        }, error -> getTags());
        subscriptions.add(subscription);
    }

    /**
     * Builds a Subscribe or Unsubscribe event labelled with the tag name, with the same "wptv"
     * suppression as logOptIn.
     */
    private void logTagStatus(String tag, boolean isSubscribed) {
        String action = isSubscribed ? "Subscribe" : "Unsubscribe";
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(PUSH_CATEGORY)
                .setAction(action)
                .setLabel(tag);

        if(!callLetters.equalsIgnoreCase("wptv")){
            analyticsService.logEvent(builder);
        }

    }


    @Override
    public void onDestroy() {
        // Drops the repository and view references when the activity is destroyed.
        this.repository = null;
        this.view = null;
    }

    /**
     * Snapshot handed to the view. The constructor copies the incoming list into a new ArrayList,
     * and allTags returns that internal copy itself.
     */
    private class ViewState implements OnboardingPushSettingsContract.ViewState{

        private List<PushItem> allTags;

        public ViewState(List<PushItem> tags){
            this.allTags = new ArrayList<>();
            this.allTags.addAll(tags);
        }

        @Override
        public List<PushItem> allTags() {
            return this.allTags;
        }
    }

}
