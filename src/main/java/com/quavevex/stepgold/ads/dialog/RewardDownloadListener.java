/*
 * Logs download outcomes for a rewarded video's app under the ConfirmDialog's scene: failure,
 * finish and install each send one event, while idle, active and paused progress are ignored. The
 * dialog is reached through the load listener that created this listener, so events carry the
 * scene set before show.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import sdk.stats.event.EventTracker;

class RewardDownloadListener implements TTAppDownloadListener {
    final RewardVideoLoadListener loader;

    RewardDownloadListener(RewardVideoLoadListener load) {
        this.loader = load;
    }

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
        EventTracker.onEvent("RewardVideoFailed", loader.dialog.scene);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        EventTracker.onEvent("RewardVideoFinish", loader.dialog.scene);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        EventTracker.onEvent("RewardVideoInstall", loader.dialog.scene);
    }
}
