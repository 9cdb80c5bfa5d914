/*
 * Shows a splash ad at app start. On a first launch with ads enabled, it first asks the user to
 * agree to the user agreement and privacy policy. Accepting hides the consent panel, stores the
 * choice in shared preferences and calls initAd, which arms a 3-second timeout message and
 * requests the splash ad through SplashLoadListener. finishSplash starts MainActivity when
 * startMainActivity is true and closes the splash; here it is reached from the timeout and from a
 * home-key press. A HomeKeyReceiver reports home presses while the activity is alive.
 */
package com.quavevex.ad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.quavevex.ad.utils.WeakHandler;
import com.quavevex.stepgold.HomeKeyReceiver;
import com.quavevex.stepgold.MainActivity;
import com.quavevex.stepgold.R;
import com.stepgold.core.util.SharedPrefs;
import sdk.stats.event.EventTracker;
import sdk.ad.AdSwitch;
import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;

public class SplashActivity extends Activity implements WeakHandler.MessageCallback, View.OnClickListener, HomeKeyReceiver.HomeKeyListener {

    /**
     * Weak handler whose message 1 is the splash timeout; finishSplash checks whether that message
     * is still pending.
     */
    private final WeakHandler handler = new WeakHandler(this);
    FrameLayout splashContainer;
    private TTAdNative adNative;
    /**
     * Once true, the timeout message no longer finishes the splash.
     */
    boolean adLoadFinished;
    /**
     * Preference key whose default of true marks a first launch; it is written false once the user
     * accepts.
     */
    private static String firstEnterKey = "first_enter_app";
    private LinearLayout protocolLayout;
    private TextView sureText;
    private TextView cancelText;
    private TextView contentText;
    /**
     * Each instance registers its own; whether it is registered is tracked in homeKeyRegistered.
     */
    private HomeKeyReceiver homeKeyReceiver;
    private boolean homeKeyRegistered = false;
    /**
     * Read from the intent extra of the same name, default true; when false, the splash finishes
     * without starting MainActivity.
     */
    private boolean startMainActivity = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.onEvent("splash_activity_enter_key", "SplashActivity");
        setContentView(R.layout.activity_splash);
        if(getIntent() != null) {
            startMainActivity = getIntent().getBooleanExtra("startMainActivity", true);
        }
        splashContainer = findViewById(R.id.splash_container);
        protocolLayout = findViewById(R.id.protocol_layout);
        protocolLayout.setVisibility(View.GONE);
        // The consent panel appears only if the first-enter flag is still true and AdSwitch
        // reports enabled; otherwise ads load straight away.
        if(SharedPrefs.getPreferences(this).getBoolean(firstEnterKey, true) && AdSwitch.isEnabled()) {
            protocolLayout.setVisibility(View.VISIBLE);
            sureText = findViewById(R.id.sure_text);
            sureText.setOnClickListener(this);
            cancelText = findViewById(R.id.cancel_text);
            cancelText.setOnClickListener(this);
            contentText = findViewById(R.id.content_text);
            String content = "在您使用步步生金前，请您认真阅读并了解《用户协议》和《隐私政策》。并开启相关权限，方便提现。“同意”即表示您已经约定并同意全部条款。";
            SpannableString spannableString = new SpannableString(content);
            LinkSpan userAgreementSpan = new LinkSpan(this);
            userAgreementSpan.setClickListener(new OpenUserProtocolListener(this));
            LinkSpan privacySpan = new LinkSpan(this);
            privacySpan.setClickListener(new OpenPrivacyListener(this));
            // The spans cover character ranges 19–25 and 26–32 of content, end exclusive, so they
            // depend on the exact text above; changing that text means moving these offsets.
            spannableString.setSpan(userAgreementSpan, 19, 25, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(privacySpan, 26, 32, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets taps on the ClickableSpans reach their onClick; the
            // transparent highlight hides the press colour.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(spannableString);
            contentText.setHighlightColor(Color.TRANSPARENT);
        } else {
            initAd();
        }
        // Registered in both branches, so the home key also leaves while the consent panel is
        // shown.
        registerHomeKeyReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterHomeKeyReceiver();
    }

    /**
     * Colours the linked text red with no underline and forwards taps to the listener set after
     * construction.
     */
    private class LinkSpan extends ClickableSpan {
        private Context context;
        private View.OnClickListener clickListener;

        public LinkSpan(Context context) {
            this.context = context;
        }

        public void setClickListener(View.OnClickListener listener) {
            clickListener = listener;
        }

        public void onClick(View widget) {
            if(clickListener != null) {
                clickListener.onClick(widget);
            }
        }

        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
        }
    }

    /**
     * The flag stops a second registration on the same instance. The receiver listens for
     * ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when the home key dismisses system
     * dialogs.
     */
    private void registerHomeKeyReceiver() {
        try {
            if(homeKeyRegistered) return;
            homeKeyReceiver = new HomeKeyReceiver(this);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(homeKeyReceiver, intentFilter);
            homeKeyRegistered = true;
        } catch (Throwable ignored){

        }
    }

    /**
     * Clears the flag first and the reference last. If unregisterReceiver throws, the
     * reference is not cleared and the error is ignored.
     */
    private void unregisterHomeKeyReceiver() {
        try{
            homeKeyRegistered = false;
            if(homeKeyReceiver != null) {
                unregisterReceiver(homeKeyReceiver);
            }
            homeKeyReceiver = null;
        } catch (Throwable ignored){

        }

    }

    @Override
    public void onHomeKeyPressed() {
        EventTracker.onEvent("splash_activity_exit_with_home_key", "SplashActivity");
        unregisterHomeKeyReceiver();
        finishSplash(true);
    }

    /**
     * The 3000 here is the SDK's load timeout in milliseconds, matching the activity's own
     * 3-second timeout message.
     */
    private void loadSplashAd(){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.splashCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        adNative.loadSplashAd(adSlot, new SplashLoadListener(this), 3000);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Accept starts ads and then saves the flag with apply, which writes in the background.
        // Cancel finishes without starting MainActivity.
        if (id == R.id.sure_text) {
            initAd();
            SharedPreferences sp = SharedPrefs.getPreferences(this);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(firstEnterKey, false);
            editor.apply();
        } else if (id == R.id.cancel_text) {
            finish();
        }
    }

    /**
     * Hides the consent panel, creates the ad client with this activity as context, arms timeout
     * message 1 for 3000 ms and requests the splash ad.
     */
    public void initAd() {
        protocolLayout.setVisibility(View.GONE);
        adNative = AdSdkHolder.get().createAdNative(this);
        handler.sendEmptyMessageDelayed(1, 3000);
        loadSplashAd();
    }

    void showMessage(String message) {

    }

    // Leaves the splash screen; unless forced, only while the timeout message is still pending.
    void finishSplash(boolean force) {
        // Once the timeout has fired or the handler has been cleared, a non-forced call does
        // nothing. This keeps a second non-forced call from starting MainActivity again.
        if(!force && (handler == null || !handler.hasMessages(1))){
            return;
        }
        handler.removeCallbacksAndMessages(null);
        // Removes any splash ad view before leaving.
        splashContainer.removeAllViews();
        if(startMainActivity) {
            try {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                EventTracker.onEvent("splash_activity_enter_main_activity", "SplashActivity");
            } catch (Throwable ignored) {

            }
        }
        finish();
    }

    @Override
    public void onMessage(Message msg) {
        // Timeout path: if the ad request has not answered within 3 s, leave for the main screen.
        if(msg.what == 1 && !adLoadFinished) {
            showMessage("广告已超时，跳到主页面");
            finishSplash(true);
        }
    }

    @Override
    public void onBackPressed() {

    }
}
