/*
 * A non-cancelable cash-out confirmation dialog. When the device id is available it shows that id;
 * otherwise it asks for a QQ number. Confirming builds a record string, appends it with a
 * timestamp to the "CashRecordKey" list, reports it through EventTracker and deducts cashAmount
 * from the coin balance. While the dialog is open it loads one express ad into fl_ad_container
 * through CashWidthTask, CashAdLoadListener and CashAdInteractionListener. Any dismissal destroys
 * that ad.
 */
package com.quavevex.stepgold.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.AppUtil;
import com.quavevex.stepgold.util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;
import sdk.stats.event.EventTracker;

public class RewardDialog2 extends Dialog implements View.OnClickListener {
    private EditText qqEdit;
    TextView cancelButton, cashButton;

    private LinearLayout imeiLayout,qqLayout;
    private TextView imeiText;

    public RewardDialog2(Context context) {
        super(context, R.style.Dialog);
    }

    /**
     * Every close path, including the cash action and the dislike callback, goes through here, so
     * the ad is always destroyed after the window closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        destroyAd();
    }

    TTNativeExpressAd expressAd;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cancel_action) {
            dismiss();
        } else if (viewId == R.id.cash_action) {
            String cashRecord = null;

            // The visible layout decides the identifier: the device id layout is visible only when
            // onCreate obtained a non-empty id.
            if (imeiLayout.getVisibility() == View.VISIBLE) {
                cashRecord = imeiText.getText() +"-" +cashAmount;
            } else {
                String qqText = qqEdit.getText().toString();
                // An empty QQ field shows a toast and returns before anything is saved or
                // deducted.
                if (qqText == null || qqText.isEmpty()) {
                    Toast.makeText(getContext(), "请正确填QQ号", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // For example, a cashAmount of 30000 produces "QQ:<entered text>-30000". The
                    // device id branch produces "<id>-30000" with no prefix.
                    cashRecord = "QQ:" + qqEdit.getText() + "-" + cashAmount;
                }
            }
            if (cashRecord != null) {
                // The record is appended only when loadList returns a list; otherwise nothing is
                // saved, but the event is still sent and the coins are still deducted.
                List<String> list = AppUtil.loadList(getContext(), "CashRecordKey", String.class);
                if (list != null) {
                    List<String> newList = new ArrayList<>();
                    newList.addAll(list);
                    // Timestamps use month, day and 24-hour time with no year, for example
                    // "03月-07日-14:05".
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月-dd日-HH:mm");
                    String timeStr = sdf.format(new Date(System.currentTimeMillis()));
                    newList.add(cashRecord + "(" + timeStr + ")");
                    AppUtil.saveList(getContext(), "CashRecordKey", newList);
                }
                EventTracker.onEvent("user_cash_gold", cashRecord + "-" + AppUtil.getVersionName(getContext()));
            }
            // The amount is deducted after recording, as a negative addCoin, and only on this
            // path; cancel leaves the balance untouched.
            UserData.getInstance().addCoin(-cashAmount);
            dismiss();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash_confirm);
        setCancelable(false);
        imeiLayout = findViewById(R.id.layout1);
        qqLayout = findViewById(R.id.layout2);
        // Reading the device id can throw, for instance when the permission is missing; the empty
        // catch leaves deviceId null, so the QQ input is shown instead.
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception e) {

        }
        if (deviceId == null || deviceId.isEmpty()) {
            imeiLayout.setVisibility(View.GONE);
            qqLayout.setVisibility(View.VISIBLE);
        } else {
            imeiLayout.setVisibility(View.VISIBLE);
            qqLayout.setVisibility(View.GONE);
            imeiText = findViewById(R.id.imeiText);
            imeiText.setText(deviceId);
        }
        // qqEdit is looked up in both layouts because onClick reads it whenever the device id
        // layout is hidden.
        qqEdit = findViewById(R.id.qq_edittext);

        cancelButton = findViewById(R.id.cancel_action);
        cancelButton.setOnClickListener(this);

        cashButton = findViewById(R.id.cash_action);
        cashButton.setOnClickListener(this);

        // Both action buttons start invisible; ButtonCountdownRunnable shows them when the count ends.
        cancelButton.setVisibility(View.INVISIBLE);
        cashButton.setVisibility(View.INVISIBLE);
        adContainer = findViewById(R.id.fl_ad_container);
        // The ad container is looked up just before this call; refreshAdIfEmpty needs it to post
        // the width task.
        refreshAdIfEmpty();
        countDownCloseText=findViewById(R.id.count_down_close);
        countDownCloseText.setVisibility(View.VISIBLE);
        // countDown is set before the first run is posted with zero delay, so that run sees 5.
        countDown = 5;
        handler.postDelayed(new ButtonCountdownRunnable(this),0);
    }

    /**
     * cashAmount must be set through setCashAmount before the user confirms; otherwise 0 is
     * recorded and deducted.
     */
    private long cashAmount;

    /**
     * This is called from dismiss, refreshAdIfEmpty and the dislike callback, and it does nothing
     * when no ad has loaded.
     */
    final void destroyAd(){
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    public void setCashAmount(long cashAmount) {
        this.cashAmount = cashAmount;

    }

    TextView countDownCloseText;
    FrameLayout adContainer;

    /**
     * An ad view already present in the container is kept. Otherwise any earlier ad is destroyed
     * and a new load is queued for after layout.
     */
    private void refreshAdIfEmpty() {
        if (adContainer.getChildCount() > 0) {
            return;
        }
        destroyAd();
        adContainer.post(new CashWidthTask(this));
    }

    private TTAdNative adNative;
    int countDown;
    Handler handler = new Handler();

    private void bindDislikeCallback(TTNativeExpressAd ad) {
        ad.setDislikeCallback(getOwnerActivity(), new CashDislikeCallback(this));
    }

    /**
     * A new TTAdNative is created for every load. The width, the container's in px, goes into the
     * slot in dp, and a height of 0 leaves the height to the ad.
     */
    void loadExpressAd(float width) {
        adNative = AdSdkHolder.get().createAdNative(getContext());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.CASH_EXPRESS_CODE_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(getContext(), width), 0)

                .setImageAcceptedSize(640,320)
                .build();
        adNative.loadNativeExpressAd(adSlot, new CashAdLoadListener(this));
    }

    void bindAdListeners(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new CashAdInteractionListener(this));
        bindDislikeCallback(ad);
        // A download listener is attached only for download-type ads; the other listeners are
        // bound for every ad.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new CashDownloadListener(this));
    }


}
