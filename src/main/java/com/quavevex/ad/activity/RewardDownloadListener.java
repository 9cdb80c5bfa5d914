/*
 * Takes the ad SDK's download-state callbacks for a download-type reward video and returns from
 * each at once. It is built with the reward video's load listener, which it keeps in a field.
 */
package com.quavevex.ad.activity;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download states of a download-type reward video; none of them changes the reward.
 */
class RewardDownloadListener implements TTAppDownloadListener {
    /**
     * Set once in the constructor to the load listener that created this object.
     */
    final RewardVideoLoadListener loadListener;

    RewardDownloadListener(RewardVideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Every callback body is empty, so idle, active, paused, failed, finished and installed states
     * all pass without effect.
     */
    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
