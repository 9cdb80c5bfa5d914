/*
 * Closes the web view screen when its back icon is tapped, by finishing the activity passed in.
 */
package com.quavevex.stepgold;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    BackClickListener(PublicWebViewActivity activity) {
        this.activity = activity;
    }

    final PublicWebViewActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
