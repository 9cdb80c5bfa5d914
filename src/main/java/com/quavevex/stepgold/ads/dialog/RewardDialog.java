/*
 * Sign-in result dialog showing the sign-in state, day count and coin reward, an express ad, and a
 * button to double the reward through a rewarded video. Callers set signed, reward and signDays
 * before show, since onCreate reads them and credits reward to UserData at once. The ad load is
 * posted on adContainer so it runs with the laid-out width, and SignInExpressAdListener stores,
 * binds and renders the result. The ad is destroyed when the window detaches, and the double
 * button's ConfirmDialog ends in SignInDoubleCallback, which runs doubleReward and dismisses this
 * dialog.
 */
package com.quavevex.stepgold.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.DensityUtils;

import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;
import sdk.stats.event.EventTracker;

public class RewardDialog extends Dialog implements View.OnClickListener {
    private TextView signInText;
    private ImageView headImage;
    private TextView coinText;
    private TextView doubleButton;
    private Button moreButton;
    RelativeLayout adContainer;
    private TTAdNative adNative;
    TTNativeExpressAd expressAd;
    private boolean canDouble = true;
    public boolean signed;
    /**
     * Coins for this sign-in; credited in onCreate and again by doubleReward, which then doubles
     * this field for the toast.
     */
    public long reward;
    public int signDays;
    public boolean showAd = true;


    public RewardDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // This dialog is not dismissed here; SignInDoubleCallback closes it after a reward, or the
        // more button closes it.
        if (viewId == R.id.sceneAdSd_double_btn) {
            EventTracker.onEvent("signin_dialog_double_gold", "signin_dialog_double_gold");
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setScene("SignInDoubleGold");
            confirmDialog.setCallback(new SignInDoubleCallback(this));
            confirmDialog.show();
            canDouble = false;
        } else if (viewId == R.id.sceneAdSd_more_btn) {

            EventTracker.onEvent("signin_dialog_i_know_key", "signin_dialog_i_know_key");
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);
        setCancelable(false);

        signInText = findViewById(R.id.sceneadsdk_signInTxt);
        headImage = findViewById(R.id.sceneadsdk_headImage);
        coinText = findViewById(R.id.sceneadsdk_coinTxt);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        if (signed) {
            headImage.setImageResource(R.drawable.sceneadsdk_signin_title_sign_success);
        } else {
            headImage.setImageResource(R.drawable.sceneadsdk_signin_title_sign);
        }
        signInText.setText("已签到" + signDays + "天 " + "连续签到7天得" + 5 + "元");
        updateRewardText();
        // Credits the base reward as soon as the dialog is created, before any doubling choice.
        UserData.getInstance().addCoin(this.reward);

        adContainer = findViewById(R.id.xmSceneAdContainer);
        // Posted on the container so getWidth is read after layout rather than before measuring,
        // when it would be 0.
        adContainer.post(new SignInAdWidthRunnable(this));
        EventTracker.onEvent("signin_dialog_show", "签到天数" + signDays);
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the loaded ad when the dialog leaves the window; with no ad there is nothing to
        // release.
        super.onDetachedFromWindow();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /*实现dislike逻辑*/
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(getOwnerActivity(), new SignInDislikeCallback(this));
    }

    /**
     * f is the container width in pixels, converted to dp; one ad with height 0 is requested under
     * signInCodeId.
     */
    void loadAd(float f) {
        adNative = AdSdkHolder.get().createAdNative(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.signInCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(getContext(), f), 0)
                .setImageAcceptedSize(640, 320)
                .build();

        adNative.loadNativeExpressAd(adSlot, new SignInExpressAdListener(this));
    }

    private void updateRewardText() {
        coinText.setText("+" + this.reward);
    }

    void bindExpressListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new SignInInteractionListener(this));
        bindDislike(ad);

        // 如果是下载应用类型广告，设置监听器监听下载进度
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        // 设置下载监听器，监听app下载进度、下载状态
        ad.setDownloadListener(new SignInDownloadListener(this));
    }


    /**
     * Adds reward a second time, so the total credited is double, then doubles the field for the
     * toast. Example: a reward of 50 is credited once in onCreate and again here, totalling 100,
     * and the toast shows 100. Any exception from the toast is swallowed, so SignInDoubleCallback
     * still reaches dismiss.
     */
    final void doubleReward() {
        UserData.getInstance().addCoin(this.reward);
        this.reward = this.reward * 2;
        try {
            Toast.makeText(getContext(), "恭喜获得" + this.reward + "翻倍金豆", Toast.LENGTH_LONG).show();
        } catch (Throwable e) {
        }
    }
}
