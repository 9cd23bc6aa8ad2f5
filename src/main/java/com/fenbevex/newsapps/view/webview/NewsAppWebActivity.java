package com.fenbevex.newsapps.view.webview;

/**
 * The in-app browser for links, account and password pages; it takes the same URL extra.
 */
public class NewsAppWebActivity extends WebViewActivity {
}
