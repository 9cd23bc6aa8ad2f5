/*
 * Keeps the user's saved closings organizations as a JSON file. The uuids of those with
 * notifications enabled are stored as a string set under the "orgs" key in SharedPreferences and
 * mirrored as tags in the Urban Airship "closings" tag group. The full organization list comes
 * from a Store keyed by the closings URL. Enabling or disabling notifications updates the
 * preference set first and the push tag second, and construction re-adds a tag for every stored
 * uuid. File access is wrapped in Singles built with fromCallable so it runs on subscription; only
 * merge sets its own schedulers, so other callers choose where file work happens.
 */
package com.fenbevex.newsapps.data.repository.closings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;
import com.urbanairship.UAirship;
import com.urbanairship.push.TagGroupsEditor;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public class OrganizationRepositoryImpl implements OrganizationsRepository {

    private Store<OrganizationResponse, URLKey> orgStore;
    private final Gson gson = new Gson();
    /**
     * Closings URL, wrapped in a new URLKey for every Store request.
     */
    private String url;
    /**
     * Single JSON file holding the whole saved set; each save rewrites it completely.
     */
    private File saveFile;
    private SharedPreferences sharedPreferences;

    public OrganizationRepositoryImpl(Context context,
                                      String closingsUrl,
                                      File orgSaveFile,
                                      SharedPreferences sharedPreferences,
                                      Store<OrganizationResponse, URLKey> store) {

        orgStore = store;
        this.url = closingsUrl;
        this.saveFile = orgSaveFile;
        this.sharedPreferences = sharedPreferences;
        // Runs during construction, so the push tags are brought in line with the stored
        // preference set before any other call.
        updateToLatestTags();
    }

    private void updateToLatestTags() {
        // With no stored set, the default empty set leaves the loop with nothing to do.
        Set<String> orgs = sharedPreferences.getStringSet("orgs", new HashSet<>());
        for (String org : orgs) {
            addOrgKey(org);
        }
    }

    @Override
    public void setNotificationEnabledForOrg(boolean isSubscribed, Organization organization) {
        // Copy the stored set; the instance returned by SharedPreferences must not be modified
        Set<String> orgs = new HashSet<>(sharedPreferences.getStringSet("orgs", new HashSet<>()));
        String id = organization.getUuid();

        if (isSubscribed) {
            orgs.add(id);
        } else {
            orgs.remove(id);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later getStringSet already sees the change.
        sharedPreferences.edit().putStringSet("orgs", orgs).apply();

        if (isSubscribed) {
            addOrgKey(id);
        } else {
            removeOrgKey(id);
        }

    }

    private void addOrgKey(String key) {
        // Each call opens its own editor for a single tag change; a null key opens an editor but
        // applies nothing.
        TagGroupsEditor tagEditor = UAirship.shared().getPushManager().editTagGroups();
        if (key != null) {
            tagEditor.addTag("closings", key);
            tagEditor.apply();
        }
    }

    private void removeOrgKey(String key) {
        TagGroupsEditor tagEditor = UAirship.shared().getPushManager().editTagGroups();
        if (key != null) {
            tagEditor.removeTag("closings", key);
            tagEditor.apply();
        }
    }

    @Override
    public Single<Set<Organization>> getOrgsWithNotifications() {
        // The preference set is read when this method is called, not when the Single is
        // subscribed, so changes made in between are not seen; the file itself is read later, on
        // subscription.
        final Set<String> orgs = sharedPreferences.getStringSet("orgs", new HashSet<>());
        return getLocalOrgs()
                .flatMap(new Function<Set<Organization>, Single<Set<Organization>>>() {
            @Override
            public Single<Set<Organization>> apply(Set<Organization> dbOrgs) throws Exception {
                // By name, then id, so organizations that share a name are both kept.
                Comparator<String> text = Comparator.nullsFirst(Comparator.naturalOrder());
                // Example: organizations B with uuid 1, A with uuid 3 and A with uuid 2 come out
                // as A/2, A/3, B/1; two organizations equal in both name and uuid collapse to one
                // entry, since the TreeSet uses this comparator to detect duplicates.
                Set<Organization> filteredOrgs = new TreeSet<Organization>(Comparator.comparing(Organization::getName, text).thenComparing(Organization::getUuid, text)) {
                };
                for (Organization org : dbOrgs) {
                    String orgId = org.getUuid();
                    if (orgId == null) {
                        orgId = "";
                    }
                    if (orgs.contains(orgId)) {
                        filteredOrgs.add(org);
                    }
                }
                return Single.just(filteredOrgs);
            }
        });
    }

    @Override
    public Single<Set<Organization>> getLocalOrgs() {
        // Reads the save file on subscription; a missing or unreadable file gives an empty set
        // rather than an error.
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {
                return readOrgs();
            }
        });
    }

    @Override
    public Single<Set<Organization>> fetchSavedOrgs() {
        // Same file read as getLocalOrgs.
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {
                return readOrgs();
            }
        });
    }

    @Override
    public Single<Set<Organization>> putSavedOrgs(Set<Organization> orgs) {
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {
                // Overwrites the file with exactly the given set and emits a copy of it.
                return saveOrgs(orgs);
            }
        });
    }

    @Override
    public Single<Set<Organization>> addOrg(Organization organization) {
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {
                Set<Organization> orgs = readOrgs();

                orgs.add(organization);

                // The file is written before notifications are enabled, so a failed write ends the
                // Single with an error and leaves preferences and tags unchanged.
                saveOrgs(orgs);
                setNotificationEnabledForOrg(true, organization);

                return orgs;
            }
        });
    }

    @Override
    public Single<Set<Organization>> removeOrg(Organization organization) {
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {

                // The tag is removed before any file work, so it goes even if the save below
                // fails; setNotificationEnabledForOrg then removes the uuid from preferences and
                // removes the tag again.
                removeOrgKey(organization.getUuid());

                Set<Organization> orgs = readOrgs();

                // Removal matches by Organization's equals and hashCode.
                orgs.remove(organization);

                saveOrgs(orgs);
                setNotificationEnabledForOrg(false, organization);

                return orgs;
            }
        });


    }

    private Set<Organization> saveOrgs(Set<Organization> orgs) throws IOException {
        // FileWriter truncates the file, and the returned copy is filled only after Gson has
        // written everything; an IOException propagates to the caller's Single.
        Set<Organization> resultOrgs = new HashSet<>();
        try (FileWriter writer = new FileWriter(saveFile)) {
            gson.toJson(orgs, writer);
            resultOrgs.addAll(orgs);
        }

        return resultOrgs;
    }

    private Set<Organization> readOrgs() {
        Set<Organization> result = new HashSet<>();
        try (FileReader reader = new FileReader(saveFile)) {
            Type t = new TypeToken<Set<Organization>>() {}.getType();
            // Gson can return null instead of a set, for instance for a JSON null, hence the
            // fallback.
            Set<Organization> savedOrgs = gson.fromJson(reader, t);
            if (savedOrgs == null) {
                savedOrgs = new HashSet<>();
            }
            result.addAll(savedOrgs);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            result.clear();
        }

        return result;
    }

    @Override
    public Single<OrganizationResponse> getAllOrgs() {
        // Store get may answer from its cached or persisted copy before going to the network.
        return orgStore.get(new URLKey(url));
    }

    @Override
    public Single<OrganizationResponse> fetchAllOrgs() {
        // fetch skips the cached copy and requests the URL again.
        return orgStore.fetch(new URLKey(url));
    }

    @Override
    public Single<Set<Organization>> merge(final Set<Organization> orgs) {
        // Merging forms the union of the saved file and the given orgs; entries already saved are
        // kept, and duplicates are resolved by Organization's equals.
        return Single.fromCallable(new Callable<Set<Organization>>() {
            @Override
            public Set<Organization> call() throws Exception {
                Set<Organization> newOrgs = readOrgs();
                newOrgs.addAll(orgs);
                return newOrgs;
            }
        })
            .flatMap(new Function<Set<Organization>, Single<Set<Organization>>>() {
                @Override
                public Single<Set<Organization>> apply(Set<Organization> orgs) throws Exception {
                    // The union is written back through putSavedOrgs, which emits what was
                    // written.
                    return putSavedOrgs(orgs);
                }
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Set<Organization>> sync(Set<Organization> orgs) {
        // Replaces the saved file with exactly these orgs without touching notification
        // preferences or tags.
        return putSavedOrgs(orgs);
    }

    @Override
    public Single<Set<Organization>> clear() {
        // Empties the saved file only; notification preferences and push tags keep their entries.
        return putSavedOrgs(new HashSet<>());
    }
}
