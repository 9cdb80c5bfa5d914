/*
 * Runnable that loads HomeFragment's banner into bannerContainer with the banner code id, an ad
 * width of the screen width minus 15 dp on each side, and the banner's show and click event keys
 * with the fragment's log tag.
 */
package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.BannerHelper;
import com.quavevex.stepgold.util.DeviceUtil;

import sdk.ad.core.config.AdConfig;

class BannerLoadRunnable implements Runnable {
    final HomeFragment fragment;

    BannerLoadRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BannerHelper.loadBannerAd(this.fragment.getActivity(), this.fragment.bannerContainer, AdConfig.bannerCodeId, DeviceUtil.getScreenWidth(this.fragment.getActivity()) - (DeviceUtil.dpToPx(this.fragment.getActivity(), 15) * 2), "task_banner_show_key", this.fragment.logTag, "task_banner_click_key", this.fragment.logTag);
    }
}
