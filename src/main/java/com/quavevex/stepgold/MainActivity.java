/*
 * Hosts the four-tab home screen and coordinates its pop-ups, ads and navigation. onCreate builds
 * the tabs, then shows either a sign-in reward dialog or, if shouldShowRedDialog allows, a red
 * packet dialog, and loads a banner ad. A home key receiver is registered on resume; a home press
 * records homeKeyPressTime, and the next resume opens SplashActivity if more than seven seconds
 * have passed. Exiting with back takes two presses within 1500 ms, timed by message 1 on
 * MainHandler.
 */
package com.quavevex.stepgold;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavevex.ad.activity.SplashActivity;
import com.quavevex.stepgold.bean.TabItem;
import com.quavevex.stepgold.manager.SignInManager;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.ads.dialog.BannerAdLoader;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;
import com.quavevex.stepgold.ads.dialog.RedPacketDialog;
import com.quavevex.stepgold.ads.dialog.RewardDialog;
import com.quavevex.stepgold.answer.BaseListFragment;
import com.quavevex.stepgold.util.PrefsUtil;
import com.quavevex.stepgold.view.scrollview.ScrollViewPager;
import com.quavevex.stepgold.view.scrollview.TabPagerAdapter;
import com.quavevex.stepgold.view.tab.TabLayout;
import com.stepgold.core.util.CalendarUtil;

import sdk.ad.core.config.AdSdkHolder;
import sdk.stats.event.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends FragmentActivity implements View.OnClickListener,
        BaseListFragment.TabActionListener,
        HomeKeyReceiver.HomeKeyListener {
    public String pageName = "MainActivity";
    private View rootView;
    private ScrollViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ImageView moneyView;
    TextView backPressToast;
    private boolean destroyed = false;
    private int currentTab = 0;

    /**
     * Must match tabIcons and tabFragmentTypes in length, because onCreate reads all three arrays
     * with the same index.
     */
    private String[] tabNames = {"赚赚", "答题", "抽奖", "我的"};
    private int[] tabIcons = {
            R.drawable.tab_icon1,
            R.drawable.tab_icon2,
            R.drawable.tab_icon3,
            R.drawable.tab_icon4};
    private int[] tabFragmentTypes = {0, 1, 2, 3};
    private Boolean firstLaunch = true;
    final int defaultTab = 1;
    private BannerAdLoader bannerAd;

    private boolean receiverRegistered = false;
    private static HomeKeyReceiver homeKeyReceiver;
    /**
     * -1 means no home press is pending; onHomeKeyPressed sets it and each onResume resets it
     * after checking it.
     */
    public static long homeKeyPressTime = -1;
    private Handler handler;

    public MainActivity() {
        handler = new MainHandler(this);
    }

    /**
     * Returns true while the stored flag is true. Once a dialog has set the flag to false, the
     * result is true when CalendarUtil.isSameDay says the last showing was not today, and
     * otherwise only when nextInt(10) gives 0 or 1, a 2 in 10 chance.
     */
    private boolean shouldShowRedDialog() {
        boolean should = PrefsUtil.getBoolean("key_can_show_red_dialog", true);
        if (!should) {
            long lastShownTime = PrefsUtil.getLong("key_show_red_dialog_time", 0L);
            if (!CalendarUtil.isSameDay(System.currentTimeMillis(), lastShownTime)) {
                return true;
            }
            if (new Random().nextInt(10) <= 1) {
                should = true;
            }
        }
        return should;
    }

    public boolean shouldShowSplash() {
        // Example: a home press at 10000 ms and a resume at 18000 ms give 8000 > 7000, so true; a
        // resume at 15000 ms gives 5000, so false. A stored time of -1 gives false.
        return homeKeyPressTime > 0 && (System.currentTimeMillis() - homeKeyPressTime) > 7 * 1000;
    }

    private void registerHomeKeyReceiver() {
        try {
            if (!receiverRegistered) {
                homeKeyReceiver = new HomeKeyReceiver(this);
                IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                //注册广播
                registerReceiver(homeKeyReceiver, homeFilter);
                receiverRegistered = true;
            }
        } catch (Throwable e) {
            //ignore
        }
    }

    private void unregisterHomeKeyReceiver() {
        try {
            // The flag is cleared before the unregister call, so a failure there still lets the
            // next resume register a new receiver.
            receiverRegistered = false;
            if (homeKeyReceiver != null) {
                unregisterReceiver(homeKeyReceiver);
            }
            homeKeyReceiver = null;
        } catch (Throwable e) {
            //ignore
        }
    }

    @Override
    public void onHomeKeyPressed() {
        homeKeyPressTime = System.currentTimeMillis();
        unregisterHomeKeyReceiver();
    }

    @Override
    public void onBackPressed() {
        // A pending message 1 means the first press came less than 1500 ms ago, so this press
        // exits. Otherwise the hint is shown and the 1500 ms window opens.
        if (!handler.hasMessages(1)) {
            backPressToast.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(1, 1500);
            return;
        }
        super.onBackPressed();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.moneyView) {
            EventTracker.onEvent("right_money_click", "right_money_click");
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setCallback(new MoneyClickListener(this));
            dialog.show();
            // The money button is hidden once its dialog is shown; MoneyClickListener grants the
            // coins when the dialog reports a reward.
            moneyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragments are restored: the tab pages take their tab and listener through the
        // constructor, which a restore cannot call, so setupTabs below makes them anew.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        rootView = findViewById(R.id.sv_root);
        tabLayout = rootView.findViewById(R.id.tab_layout_vp);
        viewPager = rootView.findViewById(R.id.vp_list);
        moneyView = findViewById(R.id.moneyView);
        backPressToast = findViewById(R.id.backpresstoastView);
        moneyView.setOnClickListener(this);

        List<TabItem> tabList = new ArrayList<TabItem>();
        for (int i = 0; i < tabNames.length; i++) {
            TabItem item = new TabItem();
            item.setItemName(tabNames[i]);
            item.setDrawableId(tabIcons[i]);
            item.setFragmentType(tabFragmentTypes[i]);
            tabList.add(item);
        }
        setupTabs(tabList);

        AdSdkHolder.get().requestPermissionIfNecessary(this);

        // signIn is called on each onCreate. A success result shows the day count and its coin
        // reward without an ad, and any other result falls through to the red packet check.
        if (SignInManager.getInstance().signIn().type == SignInManager.SignInType.SignInType_Success) {
            RewardDialog rewardDialog = new RewardDialog(this);
            rewardDialog.signDays = SignInManager.getInstance().getSignDayCount();
            rewardDialog.reward = SignInManager.getInstance().dayToCoin(rewardDialog.signDays);
            rewardDialog.signed = true;
            rewardDialog.showAd = false;
            rewardDialog.show();
        } else {
            if (shouldShowRedDialog()) {
                // Storing the flag and the time before showing makes shouldShowRedDialog apply its
                // same-day and random rules on later launches.
                PrefsUtil.putBoolean("key_can_show_red_dialog", false);
                PrefsUtil.putLong("key_show_red_dialog_time", System.currentTimeMillis());
                RedPacketDialog redPacketDialog = new RedPacketDialog(this);
                redPacketDialog.show();
            }
        }

        EventTracker.onEvent("main_activity_enter", pageName);
        bannerAd = new BannerAdLoader(this);
        bannerAd.loadAd(520.0F);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        unregisterHomeKeyReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerHomeKeyReceiver();
        if (shouldShowSplash()) {
            //显示开屏页面
            try {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.putExtra("startMainActivity", false);
                startActivity(intent);
            } catch (Throwable e) {
                //ignore
            }
        }
        // Resetting after the check stops a later resume without a new home press from opening the
        // splash screen again.
        homeKeyPressTime = -1;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the pending message ends the double-press window, so a back press after
        // returning starts over.
        handler.removeMessages(1);
    }

    public void setupTabs(List<TabItem> tabList) {
        // The body runs once; a later call with another list is ignored while the adapter exists.
        // Items and fragments are set up before the adapter is attached, and the tab layout is
        // bound only after the pager has its adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            pagerAdapter.setTabItems(this, tabList);
            pagerAdapter.initFragments();
            viewPager.addOnPageChangeListener(pagerAdapter);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.bindViewPager(viewPager, tabList);
            tabLayout.setCurrentTab(currentTab);
        }
    }

    @Override
    public void onTabAction(int tabIndex) {
        try {
            if (tabLayout != null) {
                tabLayout.setCurrentTab(tabIndex);
            }
        } catch (Throwable e) {
            //ignore
        }
    }

    /**
     * Reports the telephony device ID joined to the current coin count. For example, ID abc with
     * 150 coins sends abc-150 as the user_gold_count value. Any exception, such as a missing
     * permission or an absent service, is caught and nothing is sent; a null or empty ID also
     * sends nothing.
     */
    public static void reportDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
        try {
            String deviceId = tm.getDeviceId();
            if (deviceId != null && !deviceId.isEmpty()) {
                EventTracker.onEvent("user_gold_count", deviceId + "-" + UserData.getInstance().getCoin());
            }
        } catch (Exception e) {
        }
    }
}
