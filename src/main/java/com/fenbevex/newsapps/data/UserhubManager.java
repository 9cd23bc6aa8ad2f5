/*
 * Implements the account operations over the userhub service. Login and register save the returned
 * session. Logout clears the session, cached resources and device bookmarks before telling the
 * server. Preference reads go through the resources repository, while writes go to the service and
 * then drop that cache. Network work moves to the io scheduler and is delivered on the Android
 * main thread through onMain, and HTTP failures are turned into typed exceptions with text taken
 * from the error body.
 */
package com.fenbevex.newsapps.data;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepository;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.userhub.model.UserHubRegisterOptions;
import com.fenbevex.userhub.model.exceptions.AlreadyExistingUserException;
import com.fenbevex.userhub.model.exceptions.FailedPreferenceRequestException;
import com.fenbevex.userhub.model.exceptions.InvalidLoginCrendentialsException;
import com.fenbevex.userhub.model.exceptions.InvalidRegisterOptionsException;
import com.fenbevex.userhub.model.exceptions.NoUserFoundException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

import retrofit2.HttpException;

/**
 * Signs the user in and out through the userhub and keeps the session in the session repository.
 * Userhub errors become the exceptions the sign-in screen explains.
 */
public class UserhubManager implements IUserhubManager {
    /**
     * Preference name under which the account keeps its saved organizations; savedOrganizations
     * reads it and syncSavedOrganizations writes it.
     */
    private static final String SAVED_ORGANIZATIONS = "organizations";

    private final UserhubService service;
    private final UserhubSessionRepository sessionRepository;
    private final UserhubSessionResourcesRepository resourcesRepository;
    private final BookmarksRepository bookmarksRepository;

    public UserhubManager(Userhub userhub,
                          UserhubService service,
                          UserhubSessionRepository sessionRepository,
                          UserhubSessionResourcesRepository resourcesRepository,
                          SharedPreferences sharedPreferences,
                          BookmarksRepository bookmarksRepository) {
        this.service = service;
        this.sessionRepository = sessionRepository;
        this.resourcesRepository = resourcesRepository;
        this.bookmarksRepository = bookmarksRepository;
    }

    @Override
    public UserhubSession getCurrentSession() {
        return sessionRepository.getSession();
    }

    @Override
    public Single<UserhubSession> login(String email, String password) {
        // Errors are mapped before doOnSuccess, and the session is saved on the io thread before
        // the subscriber sees it on the main thread. A failed login leaves any stored session as
        // it was.
        return onMain(service.login(email, password)
                .onErrorResumeNext((Throwable error) -> Single.error(signInError(error)))
                .doOnSuccess(sessionRepository::saveSession));
    }

    @Override
    public Single<UserhubSession> register(UserHubRegisterOptions options) {
        return onMain(service.register(options)
                .onErrorResumeNext((Throwable error) -> Single.error(signInError(error)))
                .doOnSuccess(sessionRepository::saveSession));
    }

    @Override
    public Single<Boolean> logoutUser() {
        UserhubSession session = sessionRepository.getSession();
        if (session == null) {
            return Single.just(true);
        }
        // Local session, cached resources and device bookmarks are cleared synchronously before
        // the server is contacted, so the user is signed out on the device even if the request
        // never succeeds.
        sessionRepository.clearSession();
        resourcesRepository.clear(session);
        bookmarksRepository.clear();
        // Both a server answer and a request error become true.
        return onMain(service.logout(session).map(response -> true).onErrorReturnItem(true));
    }

    @Override
    public Single<UserhubResourcesResponse> getAppPreferencesForSession(UserhubSession session) {
        if (session == null) {
            // A null session fails at once, with no request and without onMain, using the same
            // exception type that repository errors are mapped to.
            return Single.error(new FailedPreferenceRequestException("Not signed in"));
        }
        // Every repository error, HTTP or not, becomes FailedPreferenceRequestException; for a
        // non-HTTP error, its text is the error's own message.
        return onMain(resourcesRepository.get(session)
                .onErrorResumeNext((Throwable error) -> Single.error(new FailedPreferenceRequestException(serverMessage(error)))));
    }

    @Override
    public Single<ResourcesResponse> getResourcesOfCurrentUser() {
        UserhubSession session = sessionRepository.getSession();
        if (session == null) {
            return Single.error(new FailedPreferenceRequestException("Not signed in"));
        }
        return onMain(service.getResourcesOfUser(session));
    }

    @Override
    public Single<UserhubResourcesResponse> setAutoplayEnabled(UserhubSession session, boolean enabled) {
        // Sends the flag as a JSON boolean under the name "autoplay"; for example, enabled=true is
        // sent as autoplay: true.
        return setPreference(session, "autoplay", new JsonPrimitive(enabled));
    }

    @Override
    public Single<UserhubSession> syncSavedOrganizations(UserhubSession session, OrganizationsRepository organizationsRepository) {
        // Steps run in order: read the account's preferences, merge their organizations into the
        // device repository, write the merged set back, then answer the session. Any failure along
        // the way ends the chain with the session and skips the later steps, so a failed read
        // never overwrites the account's list.
        return getAppPreferencesForSession(session)
                .flatMap(preferences -> organizationsRepository.merge(savedOrganizations(preferences.getPreferences())))
                .flatMap(orgs -> setPreference(session, SAVED_ORGANIZATIONS, new Gson().toJsonTree(orgs)))
                .map(preferences -> session)
                .onErrorReturnItem(session);
    }

    /** Sets one app preference; the cached preferences of the session are dropped once it is kept. */
    private Single<UserhubResourcesResponse> setPreference(UserhubSession session, String name, JsonElement value) {
        // Clearing runs only after a successful write, on the io thread, before the subscriber is
        // called.
        return onMain(service.setPreference(session, name, value)
                .doOnSuccess(preferences -> resourcesRepository.clear(session)));
    }

    private static Set<Organization> savedOrganizations(JsonObject preferences) {
        // Gson answers null when the preferences hold no "organizations" entry; that becomes an
        // empty set, so the first sync merges nothing from the account.
        Set<Organization> orgs = new Gson().fromJson(preferences.get(SAVED_ORGANIZATIONS), new TypeToken<Set<Organization>>() {}.getType());
        return orgs == null ? new HashSet<>() : orgs;
    }

    private static <T> Single<T> onMain(Single<T> single) {
        // subscribeOn moves the upstream work, including any doOnSuccess placed before this call,
        // to the io pool; observeOn then delivers both success and error on the main thread.
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 400: bad registration, 401: wrong password, 404: no such account, 409: e-mail taken.
     */
    private static Throwable signInError(Throwable error) {
        if (!(error instanceof HttpException)) {
            return error;
        }
        String message = serverMessage(error);
        // Example: a 401 with body {"error":"Bad password"} becomes
        // InvalidLoginCrendentialsException("Bad password"), while a 500 falls to default and is
        // passed on as the original HttpException.
        switch (((HttpException) error).code()) {
            case 400:
                return new InvalidRegisterOptionsException(message);
            case 401:
                return new InvalidLoginCrendentialsException(message);
            case 404:
                return new NoUserFoundException(message);
            case 409:
                return new AlreadyExistingUserException(message);
            default:
                return error;
        }
    }

    /** The "error" text of a userhub error answer, else the error's own message. */
    private static String serverMessage(Throwable error) {
        try {
            // Each failure here drops to the catch: the cast for a non-HTTP error, a missing body,
            // unparsable JSON or an absent "error" field.
            String body = ((HttpException) error).response().errorBody().string();
            return new Gson().fromJson(body, JsonObject.class).get("error").getAsString();
        } catch (Exception notAnAnswer) {
            return error.getMessage();
        }
    }
}
