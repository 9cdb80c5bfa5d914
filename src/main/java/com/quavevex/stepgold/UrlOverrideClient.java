/*
 * Loads each link the page follows in this same WebView and returns true, so the system does not
 * hand the link elsewhere.
 */
package com.quavevex.stepgold;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideClient extends WebViewClient {
    UrlOverrideClient(PublicWebViewActivity activity) {
        this.activity = activity;
    }

    final PublicWebViewActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
