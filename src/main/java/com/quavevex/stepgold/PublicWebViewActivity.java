/*
 * Shows a web page whose address comes from the url extra, with an optional title extra for the
 * header. The back icon finishes the screen, ProgressChromeClient drives the progress bar, and
 * UrlOverrideClient loads followed links in this WebView.
 */
package com.quavevex.stepgold;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PublicWebViewActivity extends Activity {

    ProgressBar progressBar;
    private ImageView backIcon;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_webview);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // Finishing before any view lookup leaves webView null, which onDestroy checks for.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        String title = intent.getStringExtra("title");
        TextView titleView = findViewById(R.id.webViewTitle);
        // An empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        Log.i("PublicWebViewActivity", url + " " + title);
        progressBar = findViewById(R.id.public_webview_progressbar);
        backIcon = findViewById(R.id.backIcon);
        backIcon.setOnClickListener(new BackClickListener(this));
        webView = findViewById(R.id.webView);
        webView.loadUrl(url);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new UrlOverrideClient(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its resources along with the activity; any error is
        // ignored.
        try {
            if (webView != null) {
                webView.destroy();
            }
        } catch (Throwable e) {
            //ignore
        }
    }
}
