/*
 * Download listener of RewardDialog's download-type express ad; every download state is ignored.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Each instance is bound to the RewardDialog passed to its constructor.
 */
class SignInDownloadListener implements TTAppDownloadListener {
    final RewardDialog dialog;

    SignInDownloadListener(RewardDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Called while no download is under way; like every state below, it returns at once.
     */
    @Override
    public void onIdle() {
    }

    /**
     * Active and paused report total and current bytes, for example 524288 of 1048576 at half
     * done. Both are dropped.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    /**
     * Finished gives only the total size, and installed only the file and app names.
     */
    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
