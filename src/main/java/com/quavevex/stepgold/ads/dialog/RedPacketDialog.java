/*
 * Red packet prompt with an image to open it and a close button. show records the first display in
 * shared preferences and, on later displays, sometimes prebuilds a coin reward dialog with its ad
 * load already started. Tapping the packet dismisses this dialog and shows the prebuilt dialog if
 * one exists. Otherwise it opens a rewarded-video ConfirmDialog with the default scene, whose
 * RedPackShowCallback shows a coin dialog after a reward.
 */
package com.quavevex.stepgold.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quavevex.stepgold.R;
import com.quavevex.stepgold.util.AppUtil;
import com.quavevex.stepgold.util.DeviceUtil;
import com.stepgold.core.util.SharedPrefs;

import sdk.stats.event.EventTracker;

public class RedPacketDialog extends Dialog implements View.OnClickListener {

    private ImageView redPackView;
    private ImageView closeView;
    /**
     * Set only in show; when present, a packet tap shows it without a video.
     */
    private CoinRewardDialog redPackDialogInstance;


    public RedPacketDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.iv_close) {
            dismiss();
        } else if (viewId == R.id.redpackView) {
            dismiss();
            EventTracker.onEvent("hongbao_click_key","RedPackDialog");
            if (redPackDialogInstance != null) {
                redPackDialogInstance.show();
                return;
            }

            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setCallback(new RedPackShowCallback(this));
            confirmDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_redpack_dialog);
        setCancelable(false);

        redPackView = findViewById(R.id.redpackView);
        redPackView.setOnClickListener(this);

        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        EventTracker.onEvent("hongbao_show_key","RedPackDialog");
    }

    @Override
    public void show() {
        super.show();
        boolean firstShow = SharedPrefs.getPreferences(getContext()).getBoolean("first_show_red_pack", true);
        // Prebuilds only when this is not the first show and the current millisecond count is a
        // multiple of 7; the first show never prebuilds because the flag still reads true.
        if (System.currentTimeMillis() % 7L == 0L && !firstShow) {
            redPackDialogInstance = new CoinRewardDialog(getContext());
            redPackDialogInstance.setCancelable(false);
            // The ad width is the screen width less 20 dp on each side; on a 1080 px screen where
            // 20 dp is 60 px, that is 1080 - 120 = 960.
            int width = DeviceUtil.getScreenWidth(getContext()) - DeviceUtil.dpToPx(getContext(), 20) * 2;
            redPackDialogInstance.prepareLoadAd(width, 0);
            redPackDialogInstance.rewardCoins = AppUtil.scaleByCoinTotal(30L);
        }
        // Written after the check above, so the flag is true during the first show's check and
        // false for every later one.
        SharedPreferences.Editor edit = SharedPrefs.getPreferences(getContext()).edit();
        edit.putBoolean("first_show_red_pack", false);
        edit.apply();
    }
}
