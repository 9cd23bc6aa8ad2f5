/*
 * Loads either the active closings or every organization, together with the saved organizations,
 * and filters them by a lowercase name query into the list the View shows. resume starts the load
 * and pause drops it. Both search and a finished load go through render, which rebuilds the list
 * from allItems, query and savedOrgs each time. setView and setActiveClosings must be called
 * before resume, since resume reads activeClosings and render calls view. addOrganization saves
 * through the repository and refreshes savedOrgs, unless the ads check sends the user to the
 * premium prompt.
 */
package com.fenbevex.newsapps.view.closings;

import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.closings.Closing;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.OrgStatusClosingItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.TextViewItem;
import com.fenbevex.newsapps.model.closings.TitleItem;
import com.fenbevex.newsapps.model.configuration.Closings;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

/**
 * Searches, by name, either all of the station's organizations or its active closings, and saves
 * the organization picked. Without premium only one organization can be saved.
 */
public class OrgSearchPresenter {

    public interface View {
        void render(List<ClosingsItem> items, Set<Organization> savedOrgs);

        void showPremiumPrompt();

        void error(Exception e);
    }

    private final OrganizationsRepository organizationsRepository;
    private final ClosingsRepository closingsRepository;
    private final IAdStateManager adStateManager;
    private final Closings closings;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private View view;
    private boolean activeClosings;
    private String query = "";
    private List<OrgStatusClosingItem> allItems = new ArrayList<>();
    private Set<Organization> savedOrgs = new HashSet<>();

    @Inject
    public OrgSearchPresenter(OrganizationsRepository organizationsRepository,
                              ClosingsRepository closingsRepository,
                              IAdStateManager adStateManager, Closings closings) {
        this.organizationsRepository = organizationsRepository;
        this.closingsRepository = closingsRepository;
        this.adStateManager = adStateManager;
        this.closings = closings;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * true searches the active closings, false all organizations.
     */
    public void setActiveClosings(boolean activeClosings) {
        this.activeClosings = activeClosings;
    }

    public void resume() {
        // Both sources are mapped to OrgStatusClosingItem so render treats them alike; closings
        // carry their status, while organizations get a null status.
        Single<List<OrgStatusClosingItem>> items = activeClosings
                ? closingsRepository.get().map(response -> {
                    List<OrgStatusClosingItem> list = new ArrayList<>();
                    for (Closing closing : response.getResults()) {
                        list.add(new OrgStatusClosingItem(closing.getOrganization(), closing.getStatus()));
                    }
                    return list;
                })
                : organizationsRepository.getAllOrgs().map(response -> {
                    List<OrgStatusClosingItem> list = new ArrayList<>();
                    for (Organization organization : response.getResults()) {
                        list.add(new OrgStatusClosingItem(organization, null));
                    }
                    return list;
                });
        // zip waits for the chosen list and the saved set, and fails if either fails, so allItems
        // and savedOrgs are replaced together and any error goes to view.error.
        disposables.add(Single.zip(items, organizationsRepository.getLocalOrgs(), (loaded, saved) -> {
                    allItems = loaded;
                    savedOrgs = saved;
                    return loaded;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> render(), this::error));
    }

    public void pause() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so a later resume or
        // addOrganization can still add to it; loads still running are cancelled and will not
        // render.
        disposables.clear();
    }

    public void search(String query) {
        // Trimmed and lowercased with Locale.US to match the lowercasing in render; for example "
        // Lincoln " becomes "lincoln". An empty query matches every name because contains("") is
        // true.
        this.query = query.trim().toLowerCase(Locale.US);
        render();
    }

    private void render() {
        List<ClosingsItem> items = new ArrayList<>();
        items.add(new TitleItem(activeClosings ? "Active Closings" : "Organizations"));
        for (OrgStatusClosingItem item : allItems) {
            if (item.getOrganization().getName().toLowerCase(Locale.US).contains(query)) {
                items.add(item);
            }
        }
        // The title is always first, so a size of 1 means no item matched. This includes the time
        // before the first load finishes, when allItems is still empty.
        if (items.size() == 1) {
            items.add(new TextViewItem("No organizations found."));
        }
        view.render(items, savedOrgs);
    }

    public void addOrganization(Organization organization) {
        // A second organization needs premium.
        if (adStateManager.cachedShouldShowAds() && !savedOrgs.isEmpty() && !savedOrgs.contains(organization)) {
            view.showPremiumPrompt();
            return;
        }
        disposables.add(organizationsRepository.addOrg(organization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    savedOrgs = saved;
                    render();
                }, this::error));
    }

    private void error(Throwable error) {
        // Throwables that are not Exceptions, such as Errors, are wrapped so the View interface
        // only gets an Exception.
        view.error(error instanceof Exception ? (Exception) error : new Exception(error));
    }
}
