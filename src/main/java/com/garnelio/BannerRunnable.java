/*
 * Loads the play-screen banner ad into the activity's banner container, sized to the container's
 * current width.
 */
package com.garnelio;

import android.widget.FrameLayout;

import com.quavevex.stepgold.BannerHelper;
import sdk.ad.core.config.AdConfig;

class BannerRunnable implements Runnable {
    final GameActivity activity;
    BannerRunnable(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        FrameLayout container = this.activity.bannerContainer;
        // Width is read when run() executes rather than in onCreate, where the view would still
        // measure 0 before layout.
        float width = this.activity.bannerContainer.getWidth();
        BannerHelper.loadBannerAd(this.activity, container, AdConfig.BANNER_ID, width,
                "play_game_banner_show_key", this.activity.TAG, "play_game_banner_click_key", this.activity.TAG);
    }
}
