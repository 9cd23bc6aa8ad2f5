/*
 * Applies each push setting change through the repositories and then shows the whole settings list
 * again. Each result passed to show is rendered on the main thread, and the disposables collected
 * there are cleared on pause. Errors are dropped, so a failed change leaves the rows as they were
 * last rendered.
 */
package com.fenbevex.newsapps.view.settings.push;

import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.push.PushItem;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows the push switches, topics, followed organizations and quiet time, applies each change and
 * shows the rows again.
 */
public class PushSettingsPresenter {

    public interface View {
        void render(List<PushItem> items);
    }

    // Quiet time hours come from the pickers as "10 PM".
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("h a", Locale.US);
    private final PushSettingsRepository repository;
    private final OrganizationsRepository organizationsRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private View view;

    public PushSettingsPresenter(PushSettingsRepository repository, OrganizationsRepository organizationsRepository) {
        this.repository = repository;
        this.organizationsRepository = organizationsRepository;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void resume() {
        show(repository.settingsItems());
    }

    public void pause() {
        disposables.clear();
    }

    public void notificationsChanged(boolean enabled) {
        // The tags result is discarded, and the list is reloaded in full after the change.
        show(repository.setNotificationsEnabled(enabled).flatMap(tags -> repository.settingsItems()));
    }

    public void tagChanged(String tag, boolean subscribed) {
        show((subscribed ? repository.addTag(tag) : repository.removeTag(tag)).flatMap(tags -> repository.settingsItems()));
    }

    public void organizationChanged(Organization organization, boolean enabled) {
        // This call is not chained, so the reload in resume starts as soon as it returns, with no
        // result to wait on.
        organizationsRepository.setNotificationEnabledForOrg(enabled, organization);
        resume();
    }

    public void quietTimeChanged(boolean enabled) {
        show(repository.setQuietTimeEnabled(enabled));
    }

    /**
     * Replaces the start (index 0) or end (index 1) of the quiet time interval.
     */
    public void quietTimeHourChanged(Date[] interval, int index, String hour) {
        try {
            // The passed array is cloned so the bound item's interval is not written to. With no
            // interval, a fresh two-slot array is used.
            Date[] changed = interval != null ? interval.clone() : new Date[2];
            // The label is parsed with the same "h a" pattern in Locale.US that the adapter uses
            // to build its hour labels.
            changed[index] = hourFormat.parse(hour);
            // A missing other end takes the new hour. For example, picking "10 PM" as the start
            // with no end stored gives 10 PM to 10 PM.
            changed[1 - index] = changed[1 - index] != null ? changed[1 - index] : changed[index];
            show(repository.setQuietTimeInterval(changed));
        } catch (ParseException e) {
            // A label that cannot be parsed changes nothing, and the rows are simply reloaded.
            resume();
        }
    }

    private void show(Single<List<PushItem>> items) {
        disposables.add(items.observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::render, error -> {}));
    }
}
