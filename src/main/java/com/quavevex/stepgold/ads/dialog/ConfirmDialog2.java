/*
 * Shows a non-cancelable "play again" dialog that offers a plain continue or a rewarded path. The
 * play and close buttons both dismiss it and call ConfirmListener.onDelay(0). The reward button
 * dismisses it, logs a click event and opens a ConfirmDialog; that dialog's onReward calls
 * onDelay(1000). A listener reaches these paths only if it is set before the click.
 */
package com.quavevex.stepgold.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevex.stepgold.R;
import sdk.stats.event.EventTracker;

public class ConfirmDialog2 extends Dialog implements View.OnClickListener {

    private TextView playButton;
    private TextView rewardButton;
    private ImageView closeButton;
    private boolean autoDismiss = true;
    ConfirmListener callback;

    public ConfirmDialog2(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Play and close share one path: the dialog closes first, then the listener gets a zero
        // delay.
        if (viewId == R.id.playGame || viewId == R.id.iv_close) {
            dismiss();
            if (this.callback != null) {
                callback.onDelay(0);
            }
        } else if (viewId == R.id.clickRewardAd) {
            dismiss();
            EventTracker.onEvent("play_game_reword_dialog_click_key", "GameAgainDialog");
            // The inner callback reads this dialog's callback field when the reward fires, not
            // when it is created, and checks it for null at that moment.
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setCallback(new DialogCallback() {
                @Override
                public void onReward() {
                    if (callback != null) {
                        callback.onDelay(1000);
                    }
                }
            });
            // This dialog is already dismissed, so the reward dialog replaces it on screen rather
            // than stacking on top of it.
            confirmDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_game_again_dialog);
        setCancelable(false);

        playButton = findViewById(R.id.playGame);
        playButton.setOnClickListener(this);
        rewardButton = findViewById(R.id.clickRewardAd);
        rewardButton.setOnClickListener(this);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        EventTracker.onEvent("play_game_reword_dialog_show_key", "GameAgainDialog");
    }

    public void setCallback(ConfirmListener listener) {
        this.callback = listener;
    }
}
