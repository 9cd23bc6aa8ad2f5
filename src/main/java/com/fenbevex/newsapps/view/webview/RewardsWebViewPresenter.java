package com.fenbevex.newsapps.view.webview;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the rewards screen and signs its page request in for a signed-in reader.
 */
public class RewardsWebViewPresenter {

    private final IUserhubManager userhubManager;
    private final AnalyticsService analyticsService;

    public RewardsWebViewPresenter(IUserhubManager userhubManager, AnalyticsService analyticsService) {
        this.userhubManager = userhubManager;
        this.analyticsService = analyticsService;
    }

    /**
     * The headers of the page request: the reader's token when signed in, none otherwise.
     */
    public Map<String, String> openedPage() {
        analyticsService.logScreen("Rewards");
        Map<String, String> headers = new HashMap<>();
        UserhubSession session = userhubManager.getCurrentSession();
        if (session != null) {
            headers.put("Authorization", "Bearer " + session.getToken());
        }
        return headers;
    }
}
