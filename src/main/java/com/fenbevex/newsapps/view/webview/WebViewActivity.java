/*
 * Makes a WebView the whole content of the screen, enables JavaScript, keeps navigation inside the
 * view and titles the screen after each finished page. onCreate passes the URL extra to the
 * overridable loadUrl, which a subclass replaces to send request headers.
 */
package com.fenbevex.newsapps.view.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbevex.newsapps.view.base.BaseActivity;

/**
 * Shows the page at the URL extra in a WebView; links open in the same view and Back goes back
 * through the pages first.
 */
public class WebViewActivity extends BaseActivity {

    public static final String URL = "url";

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // Needs a theme that provides an action bar, since the result is used without a null
        // check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any client makes taps on links load in this WebView rather than in an outside
        // browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The title changes on every finished page, including pages reached by going back.
                setTitle(view.getTitle());
            }
        });
        loadUrl(getIntent().getStringExtra(URL));
    }

    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
