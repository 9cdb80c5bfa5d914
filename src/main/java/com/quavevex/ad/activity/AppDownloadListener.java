/*
 * Shows download progress messages on the splash activity for an ad whose interaction is a
 * download. Only the active, paused and failed callbacks do anything; idle, finished and installed
 * are empty.
 */
package com.quavevex.ad.activity;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

class AppDownloadListener implements TTAppDownloadListener {
    final SplashLoadListener owner;
    /**
     * Makes the downloading message appear once per listener, on the first active callback, while
     * paused and failed show a message on every call.
     */
    boolean downloadStarted;

    AppDownloadListener ( SplashLoadListener owner ) {
        this.owner = owner;
        downloadStarted = false;
    }

    @Override
    public void onIdle ( ) {

    }

    @Override
    public void onDownloadActive ( long totalBytes, long currentBytes, String fileName, String appName ) {
        if ( !downloadStarted ) {
            owner.activity.showMessage ( "下载中..." );
            downloadStarted = true;
        }
    }

    @Override
    public void onDownloadPaused ( long totalBytes, long currentBytes, String fileName, String appName ) {
        owner.activity.showMessage ( "下载暂停..." );
    }

    @Override
    public void onDownloadFailed ( long totalBytes, long currentBytes, String fileName, String appName ) {
        owner.activity.showMessage ( "下载失败..." );
    }

    @Override
    public void onDownloadFinished ( long totalBytes, String fileName, String appName ) {

    }

    @Override
    public void onInstalled ( String fileName, String appName ) {

    }
}
