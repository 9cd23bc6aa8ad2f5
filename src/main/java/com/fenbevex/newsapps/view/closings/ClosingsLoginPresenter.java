/*
 * Signs the reader in, then syncs the locally saved organizations with the new session before
 * reporting success. Both steps run as one chain held in a CompositeDisposable; pause clears it,
 * and a result that arrives afterwards never reaches the view. setView must be called before
 * login.
 */
package com.fenbevex.newsapps.view.closings;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.view.login.LoginContract;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Signs in from the closings screen, so the saved organizations go with the account.
 */
public class ClosingsLoginPresenter {

    private final IUserhubManager userhubManager;
    private final OrganizationsRepository organizationsRepository;
    private final Configuration configuration;
    private final Userhub userhub;
    private final AnalyticsService analyticsService;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private LoginContract.View view;

    @Inject
    public ClosingsLoginPresenter(IUserhubManager userhubManager, OrganizationsRepository organizationsRepository,
                                  Configuration configuration, Userhub userhub, AnalyticsService analyticsService) {
        this.userhubManager = userhubManager;
        this.organizationsRepository = organizationsRepository;
        this.configuration = configuration;
        this.userhub = userhub;
        this.analyticsService = analyticsService;
    }

    public void setView(LoginContract.View view) {
        this.view = view;
    }

    public void login(String email, String password) {
        // flatMap starts the sync only after login emits a session; a failure in either step goes
        // to the error handler, where a Throwable that is not an Exception is wrapped because the
        // view takes Exception.
        disposables.add(userhubManager.login(email, password)
                .flatMap(session -> userhubManager.syncSavedOrganizations(session, organizationsRepository))
                .subscribe(session -> {
            // The event is logged only when both sign-in and sync succeeded.
            analyticsService.logEvent(new HitBuilders.EventBuilder("Closings", "Sync Login"));
            view.gotResult(session, email);
        }, error -> view.gotError(error instanceof Exception ? (Exception) error : new Exception(error))));
    }

    public void pause() {
        disposables.clear();
    }
}
