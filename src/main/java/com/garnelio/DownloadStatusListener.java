/*
 * Turns each ad SDK download callback into a status label on the activity's downloadButton. Every
 * callback checks the button for null because GameActivity.onDestroy clears that field.
 */
package com.garnelio;

import android.annotation.SuppressLint;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

class DownloadStatusListener implements TTAppDownloadListener {
    /**
     * Back-reference used only to reach the activity's downloadButton.
     */
    final GameActivity activity;

    DownloadStatusListener(GameActivity activity){
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (this.activity.downloadButton != null) {
            // A total of zero or less would divide by zero, so 0 is shown instead. Otherwise the
            // percent uses integer division: 512 of 2048 bytes gives 25.
            if (totalBytes <= 0L) {
                this.activity.downloadButton.setText("下载中 percent: 0");
            } else {
                this.activity.downloadButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
            }
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        if (this.activity.downloadButton != null) {
            // A failed download offers a restart instead of showing progress.
            this.activity.downloadButton.setText("重新下载");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (this.activity.downloadButton != null) {
            // Same guard and integer percent as for an active download.
            if (totalBytes <= 0L) {
                this.activity.downloadButton.setText("下载暂停 percent: 0");
            } else {
                this.activity.downloadButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
            }
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (this.activity.downloadButton != null) {
            this.activity.downloadButton.setText("点击安装");
        }
    }

    @Override
    public void onIdle() {
        if (this.activity.downloadButton != null) {
            this.activity.downloadButton.setText("开始下载");
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        if (this.activity.downloadButton != null) {
            this.activity.downloadButton.setText("点击打开");
        }
    }
}
