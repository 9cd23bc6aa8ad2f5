/*
 * Builds the closings screen from three sources zipped together, the active closings, the locally
 * saved organizations and the organizations with notifications on, into one flat item list for the
 * view. resume reads closings through the repository's get and refresh through fetch; both go
 * through load, which shows the refresh indicator, does the work on an io thread and delivers on
 * the main thread. The saved set from the last successful load is kept in savedOrgs and drives the
 * premium check and the flag passed to the search screen. Each successful change to organizations
 * or notifications reloads through resume, and pause clears pending work.
 */
package com.fenbevex.newsapps.view.closings;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.closings.Closing;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.closings.OrgStatusClosingItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.SaveMoreOrgsItem;
import com.fenbevex.newsapps.model.closings.SavedClosingsItem;
import com.fenbevex.newsapps.model.closings.SearchTitleItem;
import com.fenbevex.newsapps.model.closings.Status;
import com.fenbevex.newsapps.model.closings.TextViewItem;
import com.fenbevex.newsapps.model.closings.TitleItem;
import com.fenbevex.newsapps.model.configuration.Closings;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Lists the saved organizations with their current status, then the station's active closings.
 * Without premium (an ad-free account or subscription) only one organization can be saved.
 */
public class ClosingsPresenter implements ClosingsContract.Presenter {

    private final IUserhubManager userhubManager;
    private final IAdStateManager adStateManager;
    private final OrganizationsRepository organizationsRepository;
    private final ClosingsRepository closingsRepository;
    private final Closings closings;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ClosingsContract.View view;
    /**
     * Empty until the first load succeeds, so until then needsPremium is false for any
     * organization and an add is allowed.
     */
    private Set<Organization> savedOrgs = new HashSet<>();

    @Inject
    public ClosingsPresenter(IUserhubManager userhubManager, IAdStateManager adStateManager,
                             OrganizationsRepository organizationsRepository,
                             ClosingsRepository closingsRepository, Closings closings) {
        this.userhubManager = userhubManager;
        this.adStateManager = adStateManager;
        this.organizationsRepository = organizationsRepository;
        this.closingsRepository = closingsRepository;
        this.closings = closings;
    }

    @Override
    public void setView(ClosingsContract.View view) {
        this.view = view;
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
        // resume passes the repository's get and refresh passes fetch; the rest of the two paths
        // is the same.
        load(closingsRepository.get());
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void refresh() {
        load(closingsRepository.fetch());
    }

    private void load(Single<ClosingsResponse> activeClosings) {
        // Switched off again in both the success and the error handler, so the indicator never
        // stays on after a failure.
        view.setRefreshing(true);
        // zip waits for all three Singles and fails as a whole if any one fails, so a partly
        // loaded screen is never rendered; viewState runs on the io thread.
        disposables.add(Single.zip(activeClosings, organizationsRepository.getLocalOrgs(),
                organizationsRepository.getOrgsWithNotifications(), this::viewState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    // Updated before rendering, so actions on the rendered list check premium
                    // against the same set the list shows.
                    savedOrgs = state.savedOrgs();
                    view.setRefreshing(false);
                    view.render(state);
                }, error -> {
                    view.setRefreshing(false);
                    view.error(error instanceof Exception ? (Exception) error : new Exception(error));
                }));
    }

    private ViewState viewState(ClosingsResponse response, Set<Organization> saved, Set<Organization> notified) {
        List<ClosingsItem> items = new ArrayList<>();
        items.add(new TitleItem("My Organizations"));
        List<Organization> sortedOrgs = new ArrayList<>(saved);
        // Sorted by name ignoring case, so the order does not depend on the set; for example
        // "beta" and "Alpha" list as Alpha, beta.
        sortedOrgs.sort((first, second) -> first.getName().compareToIgnoreCase(second.getName()));
        for (Organization organization : sortedOrgs) {
            // The status is null when no active closing matches the organization; the notification
            // flag is a set lookup.
            items.add(new SavedClosingsItem(organization, statusOf(response, organization), notified.contains(organization)));
        }
        // The save-more item always follows the saved organizations, even when none are saved.
        items.add(new SaveMoreOrgsItem());

        // The header carries the number of active closings; with 0 the empty message is added
        // below.
        items.add(new SearchTitleItem("Active Closings", response.getResults().size()));
        for (Closing closing : response.getResults()) {
            items.add(new OrgStatusClosingItem(closing.getOrganization(), closing.getStatus()));
        }
        if (response.getResults().isEmpty()) {
            items.add(new TextViewItem("There are no closings or delays right now."));
        }
        // The session is read while the state is built, and is null when nobody is signed in.
        return new ViewState(userhubManager.getCurrentSession(), items, saved);
    }

    private static Status statusOf(ClosingsResponse response, Organization organization) {
        for (Closing closing : response.getResults()) {
            // Matching uses Organization.equals and returns the first match, so with two closings
            // for one organization the earlier one in the response wins.
            if (closing.getOrganization().equals(organization)) {
                return closing.getStatus();
            }
        }
        return null;
    }

    /**
     * A second organization needs premium.
     */
    private boolean needsPremium(Organization organization) {
        // Example: ads on and savedOrgs is {A}; adding B gives true and shows the premium prompt,
        // adding A again gives false. With ads off the result is always false.
        return adStateManager.cachedShouldShowAds() && !savedOrgs.isEmpty() && !savedOrgs.contains(organization);
    }

    @Override
    public void addOrganization(Organization organization) {
        if (needsPremium(organization)) {
            view.showPremiumPrompt();
            return;
        }
        // The repository call runs only once subscribed in change, on an io thread; success
        // reloads the screen.
        change(organizationsRepository.addOrg(organization));
    }

    @Override
    public void removeOrganization(Organization organization) {
        // Removal never checks premium.
        change(organizationsRepository.removeOrg(organization));
    }

    private void change(Single<Set<Organization>> change) {
        // Success ignores the returned set and reloads everything through resume; errors that are
        // not Exceptions are wrapped for view.error.
        disposables.add(change.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orgs -> resume(),
                        error -> view.error(error instanceof Exception ? (Exception) error : new Exception(error))));
    }

    @Override
    public void addNotification(Organization organization) {
        // The setter is called directly rather than subscribed, then the screen reloads to show
        // the new notification state.
        organizationsRepository.setNotificationEnabledForOrg(true, organization);
        resume();
    }

    @Override
    public void removeNotification(Organization organization) {
        organizationsRepository.setNotificationEnabledForOrg(false, organization);
        resume();
    }

    @Override
    public void searchOrgs() {
        // The same test as needsPremium without the membership check: true once ads are on and at
        // least one organization is saved.
        view.openOrgSearch(adStateManager.cachedShouldShowAds() && !savedOrgs.isEmpty());
    }

    @Override
    public void goPremiumClicked() {
        // Changes no state; the view opens the purchase page.
        view.openPurchasePage();
    }

    /**
     * Keeps the list and set it is given as passed in, without copying them.
     */
    private static class ViewState implements ClosingsContract.ViewState {
        private final UserhubSession session;
        private final List<ClosingsItem> closingItems;
        private final Set<Organization> savedOrgs;

        ViewState(UserhubSession session, List<ClosingsItem> closingItems, Set<Organization> savedOrgs) {
            this.session = session;
            this.closingItems = closingItems;
            this.savedOrgs = savedOrgs;
        }

        @Override
        public UserhubSession getSession() {
            return session;
        }

        @Override
        public List<ClosingsItem> getClosingItems() {
            return closingItems;
        }

        @Override
        public Set<Organization> savedOrgs() {
            return savedOrgs;
        }
    }
}
