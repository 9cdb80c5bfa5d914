/*
 * Shows an answer result with a tip that can be highlighted, an express ad, and a close button
 * that appears after a countdown. onCreate wires the three clickable views, then queues two chains
 * on the shared handler. After 500 ms, AdContainerPoster and AdWidthRunnable measure the ad
 * container and call loadAd, whose listener renders the first ad. CountdownRunnable ticks
 * countdown down each second until it reveals closeView. dismiss clears the steps still queued on
 * that handler and destroys expressAd, and the load listener checks isShowing so an ad that
 * arrives late is released.
 */
package com.quavevex.stepgold.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.util.DensityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;
import sdk.stats.event.EventTracker;

public class AnswerResultDialog extends Dialog implements View.OnClickListener {
    private TextView moreButton;
    private TextView tipsView;
    FrameLayout adContainer;
    ImageView closeView;
    private String content;
    /**
     * Shared by the ad-load and countdown steps, so dismiss can cancel both with one call.
     */
    Handler handler = new Handler();
    private String keyword;
    private TTAdNative adNative;
    /**
     * Set by ExpressAdLoadListener when an ad arrives; destroyed on dismiss.
     */
    TTNativeExpressAd expressAd;
    TextView countDownView;
    /**
     * Seconds left before closeView shows; set to 5 in onCreate and decremented by
     * CountdownRunnable, ending at -1.
     */
    int countdown;


    public AnswerResultDialog(Context context, String content, String key) {
        super(context, R.style.Dialog);
        this.content = content;
        this.keyword = key;
    }

    @Override
    public void dismiss() {
        // Closing drops the queued ad load and countdown steps and releases a loaded ad.
        super.dismiss();
        handler.removeCallbacksAndMessages(null);
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Closes this dialog first, then offers a rewarded video whose reward opens a coin dialog
        // through WinningMoreCallback.
        if (viewId == R.id.sceneAdSd_more_btn) {
            dismiss();
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setScene("WinningDialogMoreGold");
            confirmDialog.setCallback(new WinningMoreCallback(this));
            confirmDialog.show();
        } else if (viewId == R.id.answerTips) {
            // Colors the first match of keyword in content red; an invalid pattern or span throws,
            // and the error is only printed here.
            try {
                tipsView.setText(highlight(getContext(), this.content, this.keyword, "#EA2D2D", 0, 0));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.sceneAdSdk_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_error_dialog);
        // Back presses can't close it; only closeView or the more button can.
        setCancelable(false);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        tipsView = findViewById(R.id.answerTips);
        tipsView.setOnClickListener(this);

        closeView = findViewById(R.id.sceneAdSdk_close);
        closeView.setOnClickListener(this);

        adContainer = findViewById(R.id.xmSceneAdContainer);
        // The 500 ms delay, plus the post inside AdContainerPoster, makes the width read happen
        // after the container is laid out.
        handler.postDelayed(new AdContainerPoster(this), 500);

        countDownView = findViewById(R.id.sceneAdSdk_count_down_close);
        countDownView.setVisibility(View.VISIBLE);
        // Starts at 5 and the first tick runs at once, so it shows 5, 4, 3, 2, 1, 0 one second
        // apart and reveals closeView about 5 s after creation.
        countdown = 5;
        handler.postDelayed(new CountdownRunnable(this), 0);
        EventTracker.onEvent("win_dialog_show","win_dialog_show");
    }

    /*实现dislike逻辑*/
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(getOwnerActivity(), new DislikeCallback(this));
    }

    /**
     * widthPx is a pixel width, converted to dp for the slot.
     */
    void loadAd(float widthPx) {
        // Requests one express ad sized to the container width with height passed as 0; the result
        // goes to ExpressAdLoadListener, which stores, binds and renders it.
        adNative = AdSdkHolder.get().createAdNative(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.answerCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(getContext(), widthPx), 0)
                .setImageAcceptedSize(640, 320)
                .build();

        adNative.loadNativeExpressAd(adSlot, new ExpressAdLoadListener(this));
    }

    /**
     * Called by the load listener before render, so click and dislike callbacks are in place
     * first.
     */
    void bindExpressListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new AnswerInteractionListener(this));
        bindDislike(ad);
    }

    /**
     * Colors the first regex match of key with color; i extends the span that many chars left and
     * j that many right. For content "abcXYZdef" and key "XYZ" with i=0 and j=0, the span is 3..6
     * (exclusive end), so chars 3 to 5 are colored; with i=1 the span starts at 2. If nothing
     * matches, the text comes back uncolored, and context is unused.
     */
    public static SpannableString highlight(Context context, String content, String key, String color, int i, int j) {
        SpannableString colorSpannable = new SpannableString(content);
        Pattern pattern = Pattern.compile(key);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            colorSpannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), matcher.start() - i, matcher.end() + j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return colorSpannable;
    }
}
