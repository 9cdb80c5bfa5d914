/*
 * Shows the coin balance, its cash estimate and today's coins, offers three fixed withdrawal
 * options and a daily-limited gold pig reward, links to the sign-in, settings and withdrawal
 * pages, and hosts one express ad. onViewCreated builds the options and their views and binds
 * every clickable view to onClick, while onResume and onPageSelected read the balance again from
 * UserData. An ad is requested only while fl_ad_container is empty, through a runnable posted on
 * that container, and the held ad is destroyed before each new request and when the fragment is
 * destroyed.
 */
package com.quavevex.stepgold.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.ads.dialog.CashDialog;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;
import com.quavevex.stepgold.ads.dialog.MessageDialog;
import com.quavevex.stepgold.ads.dialog.RewardDialog2;
import com.quavevex.stepgold.bean.TabItem;
import com.quavevex.stepgold.bean.WithdrawOption;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.DensityUtils;
import com.quavevex.stepgold.view.activity.CashRecordActivity;
import com.quavevex.stepgold.view.activity.CashRuleActivity;
import com.quavevex.stepgold.view.activity.SettingActivity;
import com.quavevex.stepgold.view.activity.SignInActivity;
import com.stepgold.core.util.CalendarUtil;
import com.stepgold.core.util.SharedPrefs;

import sdk.stats.event.EventTracker;
import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MineFragment extends BaseListFragment implements View.OnClickListener {

    /**
     * Tag for this fragment's own log lines and tracked events, separate from the inherited
     * logTag.
     */
    public String logTag2 = "ThurFragment";
    private LinearLayout redPackageBox;
    private ImageView redPackageImage;
    private TextView coinText;
    private TextView transferMoneyText;
    private TextView todayCoinText;
    private ImageView goldPigImage;
    private View rootView;
    private TextView withdrawRecordsView;
    private ImageView settingIcon;
    private TextView withdrawRuleView;
    /**
     * SharedPrefs keys for the gold pig reward: the start time of the current counting day and the
     * number of claims made on that day.
     */
    private String goldPigTimeKey = "iv_gold_pig_award_time";
    private String goldPigCountKey = "iv_gold_pig_award_count";
    /**
     * Replaced by each loadBannerAd call.
     */
    private TTAdNative adNative;
    /**
     * The express ad currently held, which destroyAd releases; it is package-visible, so other
     * classes in this package can set or read it.
     */
    TTNativeExpressAd expressAd;
    private LinearLayout withdrawContainer;
    /**
     * Filled in onViewCreated before anything reads it; element 0 is the cheapest option, which
     * the money_root_layout click compares against.
     */
    private ArrayList<WithdrawOption> withdrawOptions;
    /**
     * Holds the express ad view; an empty container is what triggers an ad request.
     */
    FrameLayout adContainer;


    public MineFragment(TabActionListener tabActionListener, TabItem tabItem) {
        super(tabActionListener, tabItem);
    }

    /**
     * index must be a valid position in withdrawOptions; it matches the tag set on each option
     * view. The reward dialog opens only when the balance covers the option's coin cost
     * (getCoinCost); otherwise the cash dialog opens.
     */
    void showWithdrawDialog(int index) {
        WithdrawOption withdrawOption = withdrawOptions.get(index);
        if (UserData.getInstance().getCoin() >= withdrawOption.getCoinCost()) {
            EventTracker.onEvent("cash_dalog_show", "cash_dalog_show");
            RewardDialog2 rewardDialog2 = new RewardDialog2(context);
            rewardDialog2.setCashAmount(withdrawOption.getCoinCost());
            rewardDialog2.setOnDismissListener(new DialogDismissListener(this));
            rewardDialog2.show();
        } else {
            CashDialog cashDialog = new CashDialog(context);
            cashDialog.setMoreListener(new CashMoreListener(this));
            cashDialog.show();
        }
    }

    /**
     * Has a side effect: when the stored time is not today, it starts a new day by storing the
     * current time and zeroing the count. The check passes while the count is 0 through 10, and
     * onClick raises the count after each pass, so a day allows eleven claims. Example: after ten
     * claims the count is 10, the eleventh passes and stores 11, and every later call fails until
     * the day changes.
     */
    private boolean isPigAwardAvailable() {
        boolean isToday = CalendarUtil.isSameDay(SharedPrefs.getLong(getContext(), goldPigTimeKey), System.currentTimeMillis());
        if (!isToday) {
            SharedPrefs.putLong(getContext(), goldPigTimeKey, System.currentTimeMillis());
            SharedPrefs.putLong(getContext(), goldPigCountKey, 0L);
        }
        return SharedPrefs.getLong(getContext(), goldPigCountKey) <= 10L;
    }

    /**
     * Requests an ad only when the container has no child, so repeated page selections don't stack
     * ads. Any held ad is destroyed first, and the load is posted to the container, so it runs
     * later from its message queue and not inside onViewCreated or onPageSelected.
     */
    private void initAdContainer() {
        if (adContainer.getChildCount() == 0) {
            destroyAd();
            adContainer.post(new PriceWidthRunnable(this));
        }
    }

    /**
     * Three options in ascending cost, each at 10000 coins per unit of money, the same ratio
     * refreshCoinDisplay uses: 200000 for 20, 300000 for 30 and 500000 for 50. The list is rebuilt
     * on every onViewCreated, so a recreated view gets new option objects.
     */
    private void initWithdrawOptions() {
        withdrawOptions = new ArrayList<>();
        WithdrawOption withdrawOption = new WithdrawOption();
        withdrawOption.setCoinCost(200000);
        withdrawOption.setMoney(20);
        withdrawOptions.add(withdrawOption);

        WithdrawOption withdrawOption2 = new WithdrawOption();
        withdrawOption2.setCoinCost(300000);
        withdrawOption2.setMoney(30);
        withdrawOptions.add(withdrawOption2);

        WithdrawOption withdrawOption3 = new WithdrawOption();
        withdrawOption3.setCoinCost(500000);
        withdrawOption3.setMoney(50);
        withdrawOptions.add(withdrawOption3);
    }

    /**
     * Does nothing while expressAd is null, that is, before any ad has been stored.
     */
    final void destroyAd() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * The cash estimate is coins / 10000, rounded to two places with half-up rounding (mode 4).
     * Example: 123456 coins gives 12.3456, shown as 12.35. The quotient goes to BigDecimal as its
     * shortest decimal form, so 1050 coins give 0.105, shown as 0.11.
     */
    final void refreshCoinDisplay() {
        coinText.setText("" + UserData.getInstance().getCoin());
        double transfer = UserData.getInstance().getCoin() / 10000d;
        double rounded = BigDecimal.valueOf(transfer).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        transferMoneyText.setText("约" + rounded + "元");
        todayCoinText.setText("" + UserData.getInstance().getTodayCoin());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is read again on every resume, so coins earned on other screens show when
        // the user returns.
        refreshCoinDisplay();
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
        EventTracker.onEvent("tabbar_click", "ThurFragment");
        // Page selection also refreshes the balance and retries the ad request if the container is
        // still empty.
        refreshCoinDisplay();
        initAdContainer();
    }

    /**
     * Returns the activity stored when the fragment was attached.
     */
    @Override
    public Context getContext() {
        return context;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the red package box and its image open the sign-in screen.
            case R.id.ll_red_package_box:
                Intent signIn = new Intent(context, SignInActivity.class);
                context.startActivity(signIn);
                break;
            case R.id.iv_red_package:
                signIn = new Intent(context, SignInActivity.class);
                context.startActivity(signIn);
                break;
            case R.id.iv_gold_pig_award:
                if (!isPigAwardAvailable()) {
                    MessageDialog messageDialog = new MessageDialog(getContext());
                    messageDialog.setTips("今天的领取次数已经用完了，请明天来领取");
                    messageDialog.setMoreText("知道了");
                    messageDialog.setMoreListener(new EmptyClickListener(this));
                    messageDialog.show();
                } else {
                    // The count is raised before the confirm dialog opens, so a claim counts as
                    // soon as the dialog is shown, whatever the user then does in it.
                    long goldPigCount = SharedPrefs.getLong(getContext(), goldPigCountKey) + 1;
                    SharedPrefs.putLong(getContext(), goldPigCountKey, goldPigCount);
                    ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                    confirmDialog.setScene("PigAwardGold");
                    confirmDialog.setCallback(new SpinRewardListener(this));
                    confirmDialog.show();
                }
                break;
            case R.id.iv_setting:
                this.startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_withdraw_rule:
                this.startActivity(new Intent(getActivity(), CashRuleActivity.class));
                break;
            case R.id.tv_withdraw_records:
                this.startActivity(new Intent(getActivity(), CashRecordActivity.class));
                break;
            case R.id.money_root_layout:
                WithdrawOption withdrawOption = withdrawOptions.get(0);
                // Only a balance below the cheapest option, 200000 coins, opens the cash dialog
                // here; with enough coins this click does nothing, and withdrawing goes through
                // the option views.
                if (UserData.getInstance().getCoin() < withdrawOption.getCoinCost()) {
                    EventTracker.onEvent("mine_gold_bean_click_key", logTag2);
                    CashDialog cashDialog = new CashDialog(context);
                    cashDialog.setMoreListener(new CashGoldListener(this));
                    cashDialog.show();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root gets no parent layout params here; the
        // view is kept in rootView for onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        Log.i(logTag2, "onCreateView" + tabItem.getItemName());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super sets context to the activity, and LayoutInflater.from(context) below needs that
        // value, so this call must come first.
        super.onViewCreated(view, savedInstanceState);
        // The options must exist before the loop below creates one view for each of them.
        initWithdrawOptions();
        rootView.findViewById(R.id.money_root_layout).setOnClickListener(this);
        withdrawContainer = rootView.findViewById(R.id.ll_withdraw_content);
        for (int i = 0; i < withdrawOptions.size(); i++) {
            FrameLayout optionView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_withdraw_money, null);
            // The tag is the option's list index, so one listener type serves every option view.
            optionView.setTag(i);
            optionView.setOnClickListener(new TagClickListener(this));
            WithdrawOption withdrawOption = withdrawOptions.get(i);
            TextView firstTextView = optionView.findViewById(R.id.tv_withdraw_money);
            firstTextView.setText("" + withdrawOption.getMoney());
            TextView secondTextView = optionView.findViewById(R.id.tv_paid_coin);
            secondTextView.setText("" + withdrawOption.getCoinCost()+"现金豆");
            // Every option gets weight 1, so the options share the container's spare space
            // equally.
            withdrawContainer.addView(optionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        redPackageBox = rootView.findViewById(R.id.ll_red_package_box);
        redPackageBox.setOnClickListener(this);
        redPackageImage = rootView.findViewById(R.id.iv_red_package);
        redPackageImage.setOnClickListener(this);
        coinText = rootView.findViewById(R.id.tv_coin);
        transferMoneyText = rootView.findViewById(R.id.tv_transfer_money);
        todayCoinText = rootView.findViewById(R.id.tv_today_coin);
        goldPigImage = rootView.findViewById(R.id.iv_gold_pig_award);
        goldPigImage.setOnClickListener(this);

        withdrawRecordsView = rootView.findViewById(R.id.tv_withdraw_records);
        withdrawRecordsView.setOnClickListener(this);

        settingIcon = rootView.findViewById(R.id.iv_setting);
        settingIcon.setOnClickListener(this);

        withdrawRuleView = rootView.findViewById(R.id.tv_withdraw_rule);
        withdrawRuleView.setOnClickListener(this);

        adContainer = rootView.findViewById(R.id.fl_ad_container);
        // The first ad request is made here, after every view has been bound.
        initAdContainer();
    }


    /**
     * widthPx, the container's width, is converted to dp for the requested width. The height is
     * passed as 0, so only the width is fixed. Only one ad is requested.
     */
    void loadBannerAd(float widthPx) {
        // A new TTAdNative is created for each request from the stored activity.
        adNative = AdSdkHolder.get().createAdNative(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.expressCodeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(getContext(), widthPx), 0.0F)
                .setImageAcceptedSize(640, 320)
                .build();
        // The result arrives later in AdLoadListener, which holds this fragment.
        adNative.loadNativeExpressAd(adSlot, new AdLoadListener(this));
    }

    private void bindDislikeCallback(TTNativeExpressAd ad) {
        // The dislike dialog is tied to the current activity.
        ad.setDislikeCallback(getActivity(), new AdDislikeListener(this));
    }

    void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new ExpressInteractionListener(this));
        bindDislikeCallback(ad);
        // only download-type ads get a download listener
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new AdDownloadListener(this));
    }
}
