/*
 * Takes the download-state callbacks of an ad on MineFragment and returns from each at once, so
 * download progress, failure or installation leaves the fragment as it was. The fragment is kept
 * from construction.
 */
package com.quavevex.stepgold.answer;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download states of the my-coins page's ad; none of them changes the page.
 */
class AdDownloadListener implements TTAppDownloadListener {
    final MineFragment fragment;

    AdDownloadListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every callback body is empty, from idle through active, paused, failed, finished and
     * installed.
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
