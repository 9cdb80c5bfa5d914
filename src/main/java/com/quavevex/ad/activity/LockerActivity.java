/*
 * Shows a full-screen activity over the keyguard with the clock, the date, the battery level and a
 * native express ad placed inside a slide-to-unlock view. onCreate sets up the window, creates the
 * ad client, registers one receiver for battery, time, power and screen broadcasts, and binds the
 * views. It posts AdLoadRunnable to request the ad half a second later. Every broadcast goes
 * through handleAction, which refreshes the matching view. The helper classes in this package
 * reach back into unlockView and contentContainer to place the ad and animate the slide. onDestroy
 * unregisters the receiver and drops any pending ad-load post.
 */
package com.quavevex.ad.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.ad.view.TouchToUnLockView;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.util.BatteryUtil;
import com.quavevex.stepgold.util.DateUtil;
import com.quavevex.stepgold.util.DensityUtils;
import com.quavevex.stepgold.util.DeviceUtil;
import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class LockerActivity extends Activity {

    /**
     * Non-null only while registered; registerStatusReceiver and unregisterStatusReceiver test it
     * so the receiver is never registered or unregistered twice.
     */
    protected StatusReceiver statusReceiver;
    /**
     * Package-visible so LockerAdInteractionListener and DislikeListener can add or remove the
     * rendered ad view inside it; it also gets resume and stop calls from the lifecycle methods.
     */
    TouchToUnLockView unlockView;

    /**
     * NEW_TASK lets launch start the activity from a non-activity context such as a service or
     * receiver. EXCLUDE_FROM_RECENTS keeps the screen out of the recent-tasks list.
     */
    private static Intent createLaunchIntent(Context context){
        Intent intent = new Intent();
        intent.setClass(context, LockerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        return intent;
    }

    /**
     * Any failure to start the activity is swallowed, so callers never see an exception.
     */
    public static void launch(Context context) {
        try {
            context.startActivity(createLaunchIntent(context));
        } catch (Throwable ignored){

        }
    }

    private Calendar calendar = GregorianCalendar.getInstance();
    /**
     * Both patterns follow the device locale, giving a full weekday name and a short month plus
     * day, such as Monday and Jan 5 in English.
     */
    private SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
    /**
     * Bound to the main looper so the delayed ad load runs on the UI thread; onDestroy clears it
     * with removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private View chargeContainer;
    /**
     * Package-visible because UnlockSlideListener fades, scales and tints it while the user
     * slides.
     */
    View contentContainer;
    private TextView timeText;
    private TextView dateText;
    private ImageView batteryIcon;
    private TextView batteryText;

    private TTAdNative adNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow(getWindow());
        // Created before any ad request, because loadAd uses it without a null check.
        adNative = AdSdkHolder.get().createAdNative(getApplicationContext());
        // Broadcasts reach the receiver on the main thread only after onCreate returns, so the
        // views bound below already exist. ACTION_BATTERY_CHANGED is sticky, so the current
        // battery state arrives soon after registration.
        registerStatusReceiver();
        setContentView(R.layout.activity_locker);
        bindViews();
        // Ad loading is deferred 500 ms through AdLoadRunnable, which calls loadAd; onDestroy
        // cancels it if the activity goes away first.
        handler.postDelayed(new AdLoadRunnable(this), 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler stops a still-pending AdLoadRunnable from calling loadAd on a
        // destroyed activity.
        unregisterStatusReceiver();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // unlockView is bound in onCreate, so it is non-null by the time resume and stop run.
        unlockView.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unlockView.stop();
    }

    /**
     * Must run after setContentView. Each assignment fails if its layout id refers to a different
     * view type.
     */
    private void bindViews(){
        chargeContainer = findViewOf(this, R.id.linel_ChargeContainer);
        contentContainer = findViewOf(this, R.id.relel_ContentContainer);
        timeText = findViewOf(this, R.id.txtv_LockTime);
        dateText = findViewOf(this, R.id.txtv_LockDate);
        batteryIcon = findViewOf(this, R.id.imgv_BatteryIcon);
        batteryText = findViewOf(this, R.id.txtv_ChargePercent);
        unlockView = findViewOf(this, R.id.tulv_UnlockView);
        unlockView.setOnTouchToUnlockListener(new UnlockSlideListener(this));

        // Sets the initial charge indicator; after this, the power connected and disconnected
        // broadcasts toggle it in handleAction.
        if(BatteryUtil.isCharging(this)) {
            chargeContainer.setVisibility(View.VISIBLE);
        } else {
            chargeContainer.setVisibility(View.GONE);
        }

        // Fills in the clock and battery at once rather than waiting for the first tick or battery
        // broadcast.
        updateTime();
        updateBattery();
    }

    /**
     * Returns at once when nothing is registered. Errors from unregisterReceiver are ignored, and
     * the field is cleared either way so a later register can proceed.
     */
    public void unregisterStatusReceiver() {
        if(statusReceiver == null) return;
        try {
            unregisterReceiver(statusReceiver);
        }catch (Throwable ignored){

        }
        statusReceiver = null;
    }

    /**
     * Requests one express ad whose accepted width is the screen width minus 35 dp, given in dp,
     * with height 0. For example, a 1080 px screen at density 3 gives 1080 − 105 = 975 px, 325 dp.
     * The result arrives in LockerNativeAdListener, which calls bindExpressListener and then render.
     */
    final void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.lockerExpressCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(getApplicationContext(), DeviceUtil.getScreenWidth(getApplicationContext()) - DeviceUtil.dpToPx(getApplicationContext(), 35)), 0)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadNativeExpressAd(adSlot, new LockerNativeAdListener(this));
    }

    /**
     * Attaches the listeners before the caller renders the ad: LockerAdInteractionListener adds
     * the rendered view to unlockView, and DislikeListener removes it again.
     */
    void bindExpressListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new LockerAdInteractionListener(this));
        bindDislikeCallback(ad);
    }

    /**
     * Picks an icon by level bucket: up to 30, 31–60, 61–99, and exactly 100. For example, 45
     * selects the 60 icon; a level above 100 matches no branch and leaves the previous icon.
     */
    private void updateBattery() {
        int batteryLevel = BatteryUtil.getBatteryLevel(this);
        batteryText.setText(batteryLevel + "%");
        if(batteryLevel <= 30) {
            batteryIcon.setImageResource(R.drawable.lock_battery_charging_30);
        } else if(batteryLevel <= 60) {
            batteryIcon.setImageResource(R.drawable.lock_battery_charging_60);
        } else if(batteryLevel < 100) {
            batteryIcon.setImageResource(R.drawable.lock_battery_charging_90);
        } else if(batteryLevel == 100) {
            batteryIcon.setImageResource(R.drawable.ic_lock_charge_four);
        }

        // The drawable is animated only below 100: started while charging and stopped otherwise.
        if(batteryLevel < 100 && batteryIcon.getDrawable() instanceof Animatable) {
            Animatable animatable = (Animatable) batteryIcon.getDrawable();
            if(BatteryUtil.isCharging(this)) {
                animatable.start();
            } else {
                animatable.stop();
            }
        }
    }

    /**
     * Runs at start and on each ACTION_TIME_TICK, which the system sends once a minute.
     */
    private void updateTime(){
        calendar.setTimeInMillis(System.currentTimeMillis());
        timeText.setText(DateUtil.formatTime(this, System.currentTimeMillis()));
        // Weekday and date are joined with four spaces.
        dateText.setText(weekdayFormat.format(calendar.getTime()) + "    " + dateFormat.format(calendar.getTime()));
    }

    private void bindDislikeCallback(TTNativeExpressAd ad) {
        ad.setDislikeCallback(this, new DislikeListener(this));
    }

    /**
     * Runs before setContentView in onCreate. Above API 18 the status bar is made translucent.
     * SHOW_WHEN_LOCKED lets the activity appear over the keyguard, and DISMISS_KEYGUARD asks the
     * system to dismiss a non-secure keyguard.
     */
    private void configureWindow(Window w) {
        WindowManager.LayoutParams lp = w.getAttributes();
        if(lp != null) {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                w.setAttributes(lp);
            }
        }
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Returns early when already registered, so only one receiver instance is active. The two
     * power actions are literal strings equal to Intent.ACTION_POWER_CONNECTED and
     * ACTION_POWER_DISCONNECTED.
     */
    public void registerStatusReceiver() {
        if(statusReceiver != null) return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        statusReceiver = new StatusReceiver();
        registerReceiver(statusReceiver, intentFilter);
    }

    /**
     * Runs on the main thread from StatusReceiver. Screen-on and user-present actions are
     * registered but have no branch here.
     */
    protected void handleAction(String action) {
        if(TextUtils.isEmpty(action)) {
            return;
        }
        if(action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            updateBattery();
        } else if(action.equals(Intent.ACTION_TIME_TICK)) {
            updateTime();
        } else if(action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
            chargeContainer.setVisibility(View.VISIBLE);
        } else if(action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
            chargeContainer.setVisibility(View.GONE);
        } else if(action.equals(Intent.ACTION_SCREEN_OFF)) {

        }
    }

    /**
     * Returns null for a null activity; the generic return type spares callers a cast.
     */
    public static <T extends View> T findViewOf(Activity activity, int id) {
        if(activity == null) return null;
        return activity.findViewById(id);
    }

    /**
     * Inner class so it can call the enclosing activity's handleAction; empty actions are filtered
     * here and again in handleAction.
     */
    private class StatusReceiver extends BroadcastReceiver {
        public StatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(!TextUtils.isEmpty(action)) {
                handleAction(action);
            }
        }
    }
}
