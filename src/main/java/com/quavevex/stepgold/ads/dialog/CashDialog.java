/*
 * Shows a non-cancelable "not enough cash" confirm dialog that loads one express ad into a
 * container and hides its close icon behind a five-second countdown. onCreate wires the confirm
 * and close buttons, starts the ad load once the container has been laid out, and ticks the
 * countdown on its own Handler. The loaded ad is kept in expressAd and rendered, and its view is
 * added to the container only when rendering succeeds. Both dismiss and the dislike callback
 * destroy the ad. The confirm button notifies a CashDialogListener before closing.
 */
package com.quavevex.stepgold.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.util.DensityUtils;
import sdk.stats.event.EventTracker;
import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;

import java.util.List;

public class CashDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the most recently loaded ad; destroyAd releases whatever this field points to.
     */
    TTNativeExpressAd expressAd;
    private TextView confirmButton;

    TextView countDownClose;
    ImageView closeButton;
    FrameLayout adContainer;
    private CashDialogListener moreListener;

    int countDown;
    Handler handler = new Handler();
    private TTAdNative adNative;

    public CashDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void dismiss() {
        // The window is closed first and the ad is released afterwards, so every path through
        // dismiss, including both buttons, frees the ad.
        super.dismiss();
        destroyAd();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dialog_button) {
            // Listener, tracking event, then dismiss: the click is recorded even when no listener
            // was set.
            if (moreListener != null) {
                moreListener.onMoreClick(this);
            }
            EventTracker.onEvent("cash_no_enough_dialog_more_click", "cash_no_enough_dialog_more_click");

            dismiss();
        } else if (viewId == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_confirm);
        setCancelable(false);

        confirmButton = findViewById(R.id.dialog_button);
        confirmButton.setOnClickListener(this);

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        // The close icon stays hidden until the countdown ends, and with setCancelable(false) the
        // confirm button is the only way to close the dialog before then.
        closeButton.setVisibility(View.GONE);

        EventTracker.onEvent("cash_no_enough_dialog_show", "cash_no_enough_dialog_show");

        adContainer = findViewById(R.id.fl_ad_container);
        // Must come after adContainer is assigned, because showAdIfEmpty reads its child count.
        showAdIfEmpty();
        countDownClose = findViewById(R.id.count_down_close);
        countDownClose.setVisibility(View.VISIBLE);
        countDown = 5;
        // Trace: the first run shows "5" and reposts after 1 s, and later runs show 4, 3, 2 and 1.
        // The sixth run, about 5 s in, shows "0", reveals the close icon, hides the label and
        // stops reposting. The decrement then leaves countDown at -1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countDownClose.setText("" + countDown);
                if (countDown <= 0) {
                    closeButton.setVisibility(View.VISIBLE);
                    countDownClose.setVisibility(View.GONE);
                } else {
                    handler.postDelayed(this, 1000);
                }
                countDown--;
            }
        }, 0);
    }

    final void destroyAd() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    public void setMoreListener(CashDialogListener listener) {
        this.moreListener = listener;
    }

    private void showAdIfEmpty() {
        // Loads only while the container has no child, so calling this after an ad view was added
        // does nothing; destroyAd releases any earlier ad object before the new request.
        if (adContainer.getChildCount() == 0) {
            destroyAd();
            // Posted to the container so that it runs after layout, when getWidth returns the
            // measured width instead of 0.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    loadAd(adContainer.getWidth());
                }
            });
        }
    }

    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(getOwnerActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Choosing a dislike reason removes the ad view and frees the ad; cancelling the
                // dislike menu leaves the ad showing.
                adContainer.removeAllViews();
                destroyAd();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void loadAd(float expectExpreWidth) {
        adNative = AdSdkHolder.get().createAdNative(getContext());
        // A different code id from the message dialog, but the same slot shape: one ad, width in
        // dp, height 0, 640x320 images.
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.cashDialogCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(getContext(), expectExpreWidth), 0)
                .setImageAcceptedSize(640, 320).build();
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // A failed load clears the container, so any leftover view is removed.
                adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result leaves the container unchanged; only the first ad is
                // used, matching the count of 1.
                if (list == null || list.size() == 0) {
                    return;
                }
                expressAd = list.get(0);
                // An ad that arrives after the dialog closed is released, not shown.
                if (!isShowing()) {
                    destroyAd();
                    return;
                }
                bindExpressAd(expressAd);
                // Rendering is asynchronous: the finished view is delivered to onRenderSuccess in
                // the interaction listener bound just above.
                expressAd.render();
            }
        });
    }

    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {

            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis()));
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis()));
                // Existing children are replaced, so the container holds at most one ad view.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        });
        bindDislike(ad);
        // Only ads whose interaction type is download get a download listener, and every callback
        // in it is empty; other ads return here after the dislike binding.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }
        });
    }

    /**
     * Called with the dialog from the confirm button, before the dialog dismisses itself.
     */
    public interface CashDialogListener {
        public void onMoreClick(CashDialog dialog);
    }
}
