/*
 * Injects its presenter and loads each page together with the presenter's request headers.
 */
package com.fenbevex.newsapps.view.webview;

import javax.inject.Inject;

/**
 * The rewards page, requested as the signed-in reader.
 */
public class RewardsWebViewActivity extends WebViewActivity {

    @Inject
    RewardsWebViewPresenter presenter;

    @Override
    protected void injectionForSubclass() {
        getDiComponent().inject(this);
    }

    @Override
    protected void loadUrl(String url) {
        // Each load logs the screen again and rebuilds the headers from the current session.
        webView.loadUrl(url, presenter.openedPage());
    }
}
