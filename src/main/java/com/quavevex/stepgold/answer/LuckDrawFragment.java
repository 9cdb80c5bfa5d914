/*
 * Runs a lucky-draw tab: a spinning wheel limited by a stored draw count, with an express ad above
 * and below it. A go press is limited to one per second and spends one draw to spin the wheel, but
 * every sixth press waits on a confirm dialog's reward instead. When the wheel stops, onSpinEnd
 * shows a coin reward dialog. With no draws left, a message dialog leads to a confirm dialog whose
 * reward refills the count. Ads load after layout and only while both containers are empty, and
 * are destroyed before reloading and on destroy.
 */
package com.quavevex.stepgold.answer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;
import com.quavevex.stepgold.ads.dialog.MessageDialog;
import com.quavevex.stepgold.bean.TabItem;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.AppUtil;
import com.quavevex.stepgold.util.DensityUtils;
import com.quavevex.stepgold.util.DeviceUtil;
import com.quavevex.stepgold.util.ShowCounter;
import com.quavevex.stepgold.view.custom.LuckPanLayout;
import com.quavevex.stepgold.view.tab.TabState;

import sdk.stats.event.EventTracker;
import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;

import java.util.Random;

public class LuckDrawFragment extends BaseListFragment implements LuckPanLayout.AnimationEndListener, View.OnClickListener {
    private LuckPanLayout luckPanLayout;
    private TextView countText;
    /**
     * Time in ms of the last accepted go press; it starts at 0, so the first press always passes
     * the one-second check.
     */
    private long lastClickTime;
    /**
     * Built on each accepted go press with the ad width and reused by onSpinEnd, which creates one
     * only if this is still null.
     */
    private CoinRewardDialog coinRewardDialog;
    ImageView goButton;

    private TTAdNative topAdLoader;
    private TTAdNative bottomAdLoader;
    private Handler handler;
    /**
     * Go presses counted since the last confirm-dialog spin; reset to 0 once it passes 5.
     */
    private int spinCount;
    private NestedScrollView scrollView;
    /**
     * Package-private so TopAdListener, BottomAdListener and the runnables in this package can
     * store and read the ads and containers.
     */
    TTNativeExpressAd topAd;
    TTNativeExpressAd bottomAd;
    FrameLayout topAdContainer;
    FrameLayout bottomAdContainer;
    private View rootView;

    public LuckDrawFragment(TabActionListener listener, TabItem tabItem) {
        super(listener, tabItem);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept in rootView, which onViewCreated searches for every
        // child view.
        rootView = inflater.inflate(R.layout.fragment_luckdraw, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Main-looper handler, used only to delay the automatic go press by 100 ms.
        handler = new Handler(getContext().getMainLooper());
        scrollView = rootView.findViewById(R.id.NestedScrollView);
        luckPanLayout = rootView.findViewById(R.id.luckpan_layout);
        luckPanLayout.setAnimationEndListener(this);
        countText = rootView.findViewById(R.id.luckdraw_count);
        goButton = rootView.findViewById(R.id.go);
        goButton.setOnClickListener(this);
        topAdContainer = rootView.findViewById(R.id.fl_ad_container1);
        bottomAdContainer = rootView.findViewById(R.id.fl_ad_container2);
        // The reward strip shares onClick with the go button; the switch tells them apart by view
        // id.
        rootView.findViewById(R.id.wait_for_reward_view).setOnClickListener(this);
        loadAdsIfEmpty();
        // TabState.needAnimate is static: it triggers one simulated go press 100 ms later and is
        // then cleared, so only the first of onViewCreated or onPageSelected to see it acts.
        if (TabState.needAnimate) {
            handler.postDelayed(new GoClickRunnable(this), 100);
            TabState.needAnimate = false;
        }
    }

    private void loadAdsIfEmpty() {
        // Nothing reloads while either container still shows something; a reload happens only when
        // both are empty, for example after errors or dislikes cleared them.
        if (topAdContainer.getChildCount() != 0 || bottomAdContainer.getChildCount() != 0) {
            return;
        }
        destroyAds();
        // Posting to the container defers reading the widths until after layout; read directly in
        // onViewCreated, getWidth could still return 0.
        topAdContainer.post(new AdWidthRunnable(this));
    }

    private void destroyAds() {
        if (topAd != null) {
            topAd.destroy();
        }
        if (bottomAd != null) {
            bottomAd.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Presses within 1000 ms of the last accepted go press are dropped; the reward strip is
        // not gated by this check.
        boolean canClick = (System.currentTimeMillis() - lastClickTime) > 1000;
        int count;
        ConfirmDialog confirmDialog;
        switch (v.getId()) {
            case R.id.go:
                if (!canClick) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The reward dialog is prepared even when the count turns out to be zero below.
                coinRewardDialog = new CoinRewardDialog(getContext());
                int width = scrollView.getWidth() - DeviceUtil.dpToPx(getContext(), 20) * 2;
                coinRewardDialog.prepareLoadAd(width, 0);
                count = UserData.getInstance().getLuckDrawCount();
                // With no draws left nothing is spent. The message dialog's button opens a confirm
                // dialog whose reward sets the count back to 5.
                if (count <= 0) {
                    MessageDialog dialog = new MessageDialog(getContext());
                    dialog.setTips("抽奖次数已经用完，可以通过观看视频来增加次数");
                    dialog.setMoreText("知道了");
                    dialog.setMoreListener(new QuestionDialogClickListener(this));
                    dialog.show();
                    return;
                }
                EventTracker.onEvent("cabbage_btn_click", "cabbage_btn_click");
                // The draw is spent and shown before any spin, including on the sixth press that
                // waits on the confirm dialog.
                count--;
                UserData.getInstance().setLuckDrawCount(count);
                setCount(count);
                spinCount++;
                // Example: presses one to five spin at once. The sixth makes spinCount 6, resets
                // it to 0, and spins only if LuckSpinListener gets the confirm dialog's reward.
                if (spinCount > 5) {
                    spinCount = 0;
                    confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.setScene("LuckdrwRandom");
                    confirmDialog.setCallback(new LuckSpinListener(this));
                    confirmDialog.show();
                    return;
                }
                spinLuckPan();
                break;
            case R.id.wait_for_reward_view:
                EventTracker.onEvent("RewardVideoLuckTitle", logTag);
                confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setScene("WinningDialogFirstTask");
                confirmDialog.setCallback(new CoinDialogListener(this));
                // Records one show under the key "11" for the current activity before the dialog
                // opens.
                ShowCounter.recordShow(getActivity(), "11");
                confirmDialog.show();
                break;
        }
    }

    final void spinLuckPan() {
        // slot 3 is never picked
        int[] choices = {0, 1, 2, 4, 5, 6};

        // nextInt(6) yields 0 to 5, and the % 7 and + 0 leave it unchanged, so an index of 3 picks
        // slot 4.
        int index = new Random().nextInt(choices.length) % (choices.length - 0 + 1) + 0;
        int which = choices[index];
        luckPanLayout.spinTo(which, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees whichever of the two ads has been loaded.
        destroyAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored count so the label matches UserData whenever the fragment returns.
        setCount(UserData.getInstance().getLuckDrawCount());
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
        EventTracker.onEvent("tabbar_click", "ThirdFragment");
        setCount(UserData.getInstance().getLuckDrawCount());
        // Coming back to this tab retries the ads only if both containers are empty.
        loadAdsIfEmpty();
        if (TabState.needAnimate) {
            handler.postDelayed(new GoClickDelayRunnable(this), 100);
            TabState.needAnimate = false;
        }
    }

    @Override
    public void onSpinEnd(int index) {
        // The dialog prepared in onClick is reused so its ad sizing applies; a new one is made
        // only when none exists yet.
        if (coinRewardDialog == null) {
            coinRewardDialog = new CoinRewardDialog(getContext());
        }
        // Every stop pays scaleByCoinTotal(20), whatever the index.
        coinRewardDialog.rewardCoins = AppUtil.scaleByCoinTotal(20L);
        coinRewardDialog.show();
    }

    void setCount(int count) {
        // Concatenating with an empty string makes setText get text; passing the int alone would
        // be read as a string resource id.
        countText.setText("" + count);
    }

    /**
     * adWidth comes from the container's getWidth(), in px, and goes into the slot in dp. One ad
     * is requested.
     */
    void loadTopAd(float adWidth) {
        // A new loader is made on each call and kept here; loadBottomAd needs this field already
        // set, so loadTopAd must run first.
        topAdLoader = AdSdkHolder.get().createAdNative(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.topCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(getContext(), adWidth), 0)
                .setImageAcceptedSize(640, 320)
                .build();
        // TopAdListener receives the result and binds and renders the first ad returned.
        topAdLoader.loadNativeExpressAd(adSlot, new TopAdListener(this));
    }

    void loadBottomAd(float adWidth) {
        bottomAdLoader = AdSdkHolder.get().createAdNative(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.bottomCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(getContext(), adWidth), 0)
                .setImageAcceptedSize(640, 320)
                .build();
        // the request goes through the top ad loader
        topAdLoader.loadNativeExpressAd(adSlot, new BottomAdListener(this));
    }

    /**
     * Used for both slots. The interaction listener and dislike callback are tied to the same
     * container, so a dislike empties only that slot.
     */
    void bindAd(TTNativeExpressAd ad, ViewGroup container) {
        ad.setExpressInteractionListener(new AdContainerInteractionListener(this, container));
        ad.setDislikeCallback(getActivity(), new AdDislikeCallback(this, container));
    }
}
