/*
 * Shows the activity's progress bar while a page is below 100 percent and hides it at 100. It
 * relies on progressBar being assigned before loading starts.
 */
package com.quavevex.stepgold;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    ProgressChromeClient(PublicWebViewActivity activity) {
        this.activity = activity;
    }

    final PublicWebViewActivity activity;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
