// Stand-in for the ad SDK's splash ad (com.bytedance.sdk.openadsdk, which can't be had here):
// its view is a plain label; once the view is taken the ad reports its show and, after a
// 3-second countdown, the end of its time.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
        handler.post(() -> listener.onAdShow(view, getInteractionType()));
        handler.postDelayed(() -> listener.onAdTimeOver(), 3000);
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
