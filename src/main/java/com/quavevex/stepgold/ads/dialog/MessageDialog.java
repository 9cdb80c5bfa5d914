/*
 * Shows a non-cancelable reward message dialog with an optional action button, tip text, an ad
 * slot and a countdown label. onCreate inflates the layout and applies any text set earlier
 * through setMoreText and setTips. It then schedules an ad request after 500 ms and a countdown
 * task at once, both on the dialog's own Handler. The static requestAd and bindExpressListener
 * hooks let helper classes in the package reach the private loadAd and bindExpressAd. Setters must
 * be called before show(), because onCreate reads those fields only once.
 */
package com.quavevex.stepgold.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.util.DensityUtils;
import sdk.stats.event.EventTracker;
import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;

public class MessageDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-visible so that helper classes in this package can store the loaded ad on the
     * dialog.
     */
    TTNativeExpressAd expressAd;
    private String moreText;
    private String tips;
    private TextView coinTips;

    TextView moreButton;
    TextView countDownClose;
    ImageView closeButton;
    FrameLayout adContainer;
    private View.OnClickListener moreListener;

    int countDown;
    /**
     * Created on the thread that builds the dialog; both delayed tasks posted in onCreate run on
     * that thread's queue.
     */
    Handler handler = new Handler();
    private TTAdNative adNative;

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
    public void onClick(View v) {
        int viewId = v.getId();
        // The action button runs the caller's listener with the button as the clicked view, then
        // closes the dialog whether or not a listener was set.
        if (viewId == R.id.sceneAdSd_more_btn) {
            if (moreListener != null) {
                moreListener.onClick(moreButton);
            }
            dismiss();
        } else if (viewId == R.id.sceneAdSdk_close) {
            dismiss();
        }
    }

    public MessageDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_dialog);
        setCancelable(false);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        // Hidden until ScratchCountDownRunnable reaches zero.
        moreButton.setVisibility(View.INVISIBLE);
        // A null label keeps the text from the layout.
        if (this.moreText != null) {
            moreButton.setText(this.moreText);
        }

        closeButton = findViewById(R.id.sceneAdSdk_close);
        closeButton.setOnClickListener(this);
        coinTips = findViewById(R.id.get_coin_tips);
        if (tips != null) {
            coinTips.setText(tips);
        }

        adContainer = findViewById(R.id.xmSceneAdContainer);
        // The ad request is handed to ScratchAdPostRunnable with this dialog, half a second after
        // creation rather than inside onCreate.
        handler.postDelayed(new ScratchAdPostRunnable(this), 500);

        countDownClose = findViewById(R.id.sceneAdSdk_count_down_close);
        countDownClose.setVisibility(View.VISIBLE);
        // The counter starts at 5, and the countdown task is posted with no delay, so it first
        // runs on the next pass of the handler's queue.
        countDown = 5;
        handler.postDelayed(new ScratchCountDownRunnable(this), 0);

        EventTracker.onEvent("win_dialog_show", "win_dialog_show");
    }

    // Entry points used by the ad helper classes of this package.
    static void requestAd(MessageDialog dialog, float width) {
        dialog.loadAd(width);
    }

    static void bindExpressListener(MessageDialog dialog, TTNativeExpressAd ad) {
        dialog.bindExpressAd(ad);
    }

    public void setMoreText(String more) {
        this.moreText = more;
    }

    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(getOwnerActivity(), new ScratchDislikeCallback(this));
    }

    public void setMoreListener(View.OnClickListener listener) {
        this.moreListener = listener;
    }

    public void setTips(String text) {
        this.tips = text;
    }

    private void loadAd(float expectExpreWidth) {
        // A new TTAdNative is created from the shared holder on every load and kept in adNative.
        adNative = AdSdkHolder.get().createAdNative(getContext());
        // Only the width is fixed, converted from pixels to dp; the height is passed as 0, and one
        // ad is requested with 640x320 images.
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.winDialogCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(getContext(), expectExpreWidth), 0)
                .setImageAcceptedSize(640, 320).build();
        // The result arrives asynchronously in ScratchAdLoadListener, which keeps a reference to
        // this dialog.
        adNative.loadNativeExpressAd(slot, new ScratchAdLoadListener(this));
    }

    private void bindExpressAd(TTNativeExpressAd ad) {
        // The interaction listener and the dislike callback are both attached to the same ad
        // object.
        ad.setExpressInteractionListener(new MessageExpressListener(this));
        bindDislike(ad);
    }
}
