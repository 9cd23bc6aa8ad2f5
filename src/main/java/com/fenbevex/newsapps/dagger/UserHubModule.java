/*
 * Wires the userhub layer as three @Singleton bindings that build on one another. The session
 * repository comes from SharedPreferences alone. The resources repository combines the Userhub
 * configuration with the resources Store from StoreModule. The manager takes both repositories
 * together with the service, preferences and bookmarks. Because the manager depends on the other
 * two bindings, Dagger must resolve those first.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.UserhubManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepositoryImpl;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepositoryImpl;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UserHubModule {

    @Provides
    @Singleton
    UserhubSessionRepository providesSessionRepository(SharedPreferences sharedPreferences) {
        // Needs only the preferences, so it can be created before the Userhub configuration is
        // known.
        return new UserhubSessionRepositoryImpl(sharedPreferences);
    }

    @Provides
    @Singleton
    UserhubSessionResourcesRepository providesResourceRepository(Userhub userhub,
                                                                 Store<UserhubResourcesResponse, UserhubResourcesKey> resourcesStore) {
        // This is where the in-memory resources Store reaches the repository layer. Under
        // @Singleton, all users share one repository and therefore one store.
        return new UserhubSessionResourcesRepositoryImpl(userhub, resourcesStore);
    }

    @Provides
    @Singleton
    IUserhubManager providesNewUserHubManager(Userhub userhub,
                                              UserhubService userhubService,
                                              UserhubSessionRepository sessionRepository,
                                              UserhubSessionResourcesRepository resourcesRepository,
                                              SharedPreferences sharedPreferences,
                                              BookmarksRepository bookmarksRepository) {
        // The arguments must follow the constructor's parameter order: configuration, service,
        // session repository, resources repository, preferences, bookmarks. Two of these come from
        // this module's own bindings.
        return new UserhubManager(userhub, userhubService, sessionRepository, resourcesRepository,
                sharedPreferences, bookmarksRepository);
    }
}
