/*
 * A non-cancelable coin reward dialog that credits the base reward as soon as it is created. It
 * shows the balance with an approximate cash value and offers a doubled reward through
 * ConfirmDialog and CoinDoubleCallback. An express ad loads either when prepareLoadAd is called or
 * 500 ms after onCreate, through AdPostRunnable and AdWidthPostTask. The adShowReady and expressAd
 * fields let an ad that finished loading before show() be rendered once the dialog appears. A
 * five-second CountDownRunnable keeps the close button hidden until the count reaches zero.
 */
package com.quavevex.stepgold.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.AppUtil;
import com.quavevex.stepgold.util.DensityUtils;

import java.math.BigDecimal;

import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;
import sdk.stats.event.EventTracker;

public class CoinRewardDialog extends Dialog implements View.OnClickListener {

    private Button doubleButton;
    private RelativeLayout doubleParent;


    public CoinRewardDialog(Context context) {
        super(context, R.style.Dialog);
    }

    FrameLayout adContainer;
    /**
     * Set by prepareLoadAd; when that has already run before onCreate, the automatic 500 ms ad
     * start is skipped.
     */
    private boolean adPrepared = false;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The dialog closes before ConfirmDialog opens. CoinDoubleCallback still holds this
        // instance to read rewardCoins and maxCoins.
        if (viewId == R.id.btn_double) {
            dismiss();
            ConfirmDialog dialog= new ConfirmDialog(getContext());
            dialog.setScene("WinningDialogMoreGold");
            dialog.setCallback(new CoinDoubleCallback(this));
            dialog.show();
        } else if (viewId == R.id.sceneAdSdk_close) {
            long rd = AppUtil.randomInt(0, 10);
            // Only a draw of 9 or more while adAllowed is true opens the extra dialog; adAllowed is
            // then cleared, so it appears at most once per instance.
            if (rd >= 9 && adAllowed) {
                ConfirmDialog dialog = new ConfirmDialog(getContext());
               dialog.setCallback(new CoinCloseCallback(this));
               dialog.show();
                adAllowed = false;
                dismiss();
            } else {
                dismiss();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scratch_reward);
        setCancelable(false);

        // At a balance of 180000 or more, the reward and the cap both become 1.
        if (UserData.getInstance().getCoin() >= 180000) {
            rewardCoins = 1;
            maxCoins = 1;
        }
        // The shown doubled figure is twice the reward, or reward plus cap when that exceeds the
        // cap. Example: reward 60 and cap 100 give 120, which becomes 160.
        long doubleReward = rewardCoins*2;
        if (doubleReward > maxCoins) {
            doubleReward = rewardCoins + maxCoins;
        }
        // The base reward is credited here, on first creation, before any button is pressed, so
        // the balance shown below already includes it.
        UserData.getInstance().addCoin(rewardCoins);
        coinLittleText = findViewById(R.id.tv_coin_little);
        coinLittleText.setText(rewardCoins + "金币");

        coinMoreText = findViewById(R.id.tv_coin_more);
        coinMoreText.setText(doubleReward + "金币");

        msgText = findViewById(R.id.tv_money_msg);
        totalMoneyText = findViewById(R.id.tv_total_money);
        // The balance is shown at 10000 coins per yuan, rounded half-up to 2 places, with only the
        // "≈…元" suffix highlighted.
        double coin = UserData.getInstance().getCoin() / 10000.0;
        BigDecimal b = BigDecimal.valueOf(coin);
        int highLightColor = Color.argb(255, 255, 235, 0);
        String totalMoneyStr = "≈" + b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "元";
        SpannableString spannableString = AppUtil.highlightMatches(highLightColor, UserData.getInstance().getCoin() + totalMoneyStr, totalMoneyStr);
        totalMoneyText.setText(spannableString);

        doubleButton = findViewById(R.id.btn_double);
        doubleButton.setOnClickListener(this);
        doubleText = findViewById(R.id.tv_double);
        doubleParent = findViewById(R.id.double_parent);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dialog_double_gold);
        animation.setRepeatCount(Animation.INFINITE);
        doubleParent.startAnimation(animation);

        adContainer = findViewById(R.id.container_ad);
        // adContainer was assigned just above, so the delayed AdPostRunnable can reach it.
        if (!adPrepared) {
            handler.postDelayed(new AdPostRunnable(this), 500);
        }
        closeView = findViewById(R.id.sceneAdSdk_close);
        closeView.setOnClickListener(this);
        countDownText=findViewById(R.id.sceneAdSdk_count_down_close);

        countDownText.setVisibility(View.VISIBLE);
        String coinStr = rewardCoins + "";
        String msgStr = "恭喜获取" + coinStr + "金币，翻倍可得" + doubleReward + "金币";
        // type 1 replaces the message with one of two texts, chosen by whether the current
        // millisecond time is even, and recolours the message.
        if (type == 1) {
            if (System.currentTimeMillis() % 2==0) {
                msgStr = "太牛了，恭喜获得"+coinStr+"个奖学金";
            }else{
                msgStr = "学霸啊，恭喜获得"+coinStr+"个奖学金";
            }

            doubleText.setText("双倍奖励");
            msgText.setTextColor(Color.parseColor("#FF0FE6DE"));
        }
        // The base coin string is the highlighted part, in both the default and the type 1
        // message.
        SpannableString span = AppUtil.highlightMatches(highLightColor, msgStr, coinStr);
        msgText.setText(span);

        // Starting from 5 with an immediate first run, the close button appears after about five
        // seconds.
        countDown = 5;
        handler.postDelayed(new CountDownRunnable(this), 0);
        EventTracker.onEvent("win_dialog_show", "win_dialog_show");
    }

    @Override
    public void show() {
        super.show();
        Log.i("WinningDialog"," toshow");
        // Only an ad that arrived before the dialog was showing needs this; WinningAdLoadListener
        // renders a later arrival directly.
        if (adShowReady) {
            Log.i("WinningDialog"," show");
            handler.postDelayed(new WinningShowRunnable(this), 0);
        }

    }




    /**
     * Set by WinningAdLoadListener as soon as an ad arrives; show() checks it to render an ad that
     * loaded while the dialog was hidden.
     */
    boolean adShowReady = false;


    private void bindDislikeCallback(TTNativeExpressAd ttNativeExpressAd) {
        ttNativeExpressAd.setDislikeCallback(getOwnerActivity(), new WinningDislikeCallback(this));
    }

    TTNativeExpressAd expressAd;


    /**
     * With delay 0 or less the load starts at once; otherwise a PreloadAdTask runs it later.
     * Either way adPrepared becomes true, which suppresses onCreate's own start.
     */
    public void prepareLoadAd(int widthPx, long delay) {
        Log.i("WinningDialog", "preparedLoadSceneAd width"+widthPx);
        adPrepared = true;
        if (delay <= 0) {
            loadExpressAd(widthPx);
        } else {
            handler.postDelayed(new PreloadAdTask(this, widthPx), delay);
        }

    }


    /**
     * 0 keeps the default message, and 1 selects the scholarship wording and the "双倍奖励" label in
     * onCreate.
     */
    private int type = 0;

    public CoinRewardDialog(Context context, int type) {
        super(context, R.style.Dialog);
        this.type = type;
    }

    private TextView coinLittleText, coinMoreText, msgText, totalMoneyText;
    private TextView doubleText;
    /**
     * Defaults to 0 and is read in onCreate, so a caller must set it before the first show.
     */
    public long rewardCoins;
    /**
     * Caps the doubled credit in CoinDoubleCallback and the doubled figure shown; it drops to 1 at
     * high balances.
     */
    public long maxCoins = 100;

    ImageView closeView;

    Handler handler = new Handler();
    private TTAdNative adNative;
    int countDown;
    TextView countDownText;

    /**
     * Cleared after the first random extra dialog so that later closes only dismiss.
     */
    public boolean adAllowed=true;

    /**
     * Builds a one-ad slot for the winning code id. The width, in px, goes into the slot in dp,
     * and a height of 0 leaves the height to the ad.
     */
    void loadExpressAd(float width) {
        adNative = AdSdkHolder.get().createAdNative(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.WINNING_EXPRESS_CODE_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(getContext(),width), 0)
                .setImageAcceptedSize(640,320)
                .build();
        adNative.loadNativeExpressAd(adSlot, new WinningAdLoadListener(this));
    }

    /**
     * The interaction listener and the dislike callback are bound before any render() call.
     */
    void bindAdListeners(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new CoinInteractionListener(this));
        bindDislikeCallback(ad);
    }


}
