/*
 * Click target for the first link span in SplashActivity's consent text; it opens
 * UserProcolActivity over the splash, which stays open underneath.
 */
package com.quavevex.ad.activity;

import android.content.Intent;
import android.view.View;

import com.quavevex.stepgold.view.activity.UserProcolActivity;

class OpenUserProtocolListener implements View.OnClickListener {
    final SplashActivity activity;

    OpenUserProtocolListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, UserProcolActivity.class);
        activity.startActivity(intent);
    }
}
