/*
 * Click target for the second link span in SplashActivity's consent text; it opens PrivacyActivity
 * over the splash, which stays open underneath.
 */
package com.quavevex.ad.activity;

import android.content.Intent;
import android.view.View;

import com.quavevex.stepgold.view.activity.PrivacyActivity;

class OpenPrivacyListener implements View.OnClickListener {
    final SplashActivity activity;

    OpenPrivacyListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        activity.startActivity(intent);
    }
}
