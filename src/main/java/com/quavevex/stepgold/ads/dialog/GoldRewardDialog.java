/*
 * Shows a non-cancelable step-exchange result dialog: it reads the coin balance from UserData,
 * displays it with an approximate cash value, and offers a pulsing "double" button plus a close
 * button. The double button dismisses this dialog and opens a ConfirmDialog in the
 * "WinningDialogMoreGold" scene with a GoldRewardCallback bound to this instance. The close button
 * usually just dismisses, but on a random draw it first shows a ConfirmDialog with a
 * GoldRewardDismissCallback. That extra dialog appears at most once per instance, because
 * adAllowed is cleared when it is shown.
 */
package com.quavevex.stepgold.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavevex.stepgold.R;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.AppUtil;

import java.math.BigDecimal;

import sdk.stats.event.EventTracker;

 public class GoldRewardDialog extends Dialog implements View.OnClickListener {

    private Button doubleButton;
    private RelativeLayout doubleParent;
    private ImageView closeView;

    /**
     * Gate for the random extra dialog on close; once it is shown this becomes false, so later
     * closes of the same instance only dismiss.
     */
    public boolean adAllowed = true;



    public GoldRewardDialog(Context context) {
        super(context, R.style.Dialog);
    }

     @Override
     public void onClick(View v) {
         // Both buttons share this listener, so the view id picks the action; clicks from any
         // other view do nothing.
         int viewId = v.getId();
         if (viewId == R.id.btn_double) {
             EventTracker.onEvent("step_exchange_dialog_click_key", "step_exchange_dialog_click_key");
             // Dismissing before showing ConfirmDialog keeps the two dialogs from stacking; the
             // callback still holds this instance for later use.
             dismiss();
             ConfirmDialog dialog = new ConfirmDialog(getContext());
             dialog.setScene("WinningDialogMoreGold");
             dialog.setCallback(new GoldRewardCallback(this));
             dialog.show();
         } else if (viewId == R.id.sceneAdSdk_close) {
             // The extra dialog opens only when the draw is 9 or more and adAllowed is still set;
             // any other draw dismisses at once.
             long rd = AppUtil.randomInt(0, 10);
             if (rd >= 9 && adAllowed) {
                 ConfirmDialog dialog = new ConfirmDialog(getContext());
                 dialog.setCallback(new GoldRewardDismissCallback(this));
                 dialog.show();
                 // adAllowed is cleared only on this branch, so plain dismissals never use up the
                 // single extra dialog.
                 adAllowed = false;
                 dismiss();
             } else {
                 dismiss();
             }
         }
     }

    /**
     * The coins credited and shown; onCreate reads it (and forces it to 1 at a balance of 180000 or
     * more), so a caller must set it before the first show.
     */
    public long rewardCoins;
    /**
     * Defaults to 100 and drops to 1 at high balances; nothing in this dialog reads it after that.
     */
    public long exchangeCoins = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_step_exchange);
        setCancelable(false);

        // At a balance of 180000 or more, both exchange figures are forced to 1.
        if (UserData.getInstance().getCoin() >= 180000) {
            rewardCoins = 1;
            exchangeCoins = 1;
        }
        msgText = findViewById(R.id.tv_money_msg);
        totalMoneyText = findViewById(R.id.tv_total_money);
        // Coins convert to yuan at 10000 per yuan, rounded half-up to 2 places. For example,
        // 123456 coins gives 12.3456, which is shown as "123456≈12.35元".
        double coin = UserData.getInstance().getCoin()/10000.0;
        BigDecimal b = BigDecimal.valueOf(coin);
        int highLightColor = Color.argb(255, 255, 235, 0);
        String totalMoneyStr = "≈" + b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "元";
        // The visible text is the raw coin count followed by the "≈…元" suffix, and only that
        // suffix is passed as the part to colour yellow.
        SpannableString spannableString = AppUtil.highlightMatches(highLightColor,UserData.getInstance().getCoin()+ totalMoneyStr, totalMoneyStr);
        totalMoneyText.setText(spannableString);

        doubleButton = findViewById(R.id.btn_double);
        doubleButton.setOnClickListener(this);
        doubleParent = findViewById(R.id.double_parent);
        Animation animation  = AnimationUtils.loadAnimation(getContext(),R.anim.anim_dialog_double_gold);
        // The pulse on the double button repeats forever while the dialog's view is alive.
        animation.setRepeatCount(Animation.INFINITE);
        doubleParent.startAnimation(animation);

       closeView = findViewById(R.id.sceneAdSdk_close);
       closeView.setOnClickListener(this);

        // The same string is both shown in the message and passed as the highlighted part, so the
        // coin figure is the coloured text.
        String countStr = rewardCoins + "";
        String msgStr = "兑换步数获得" +countStr + "金币";

        SpannableString span = AppUtil.highlightMatches(highLightColor, msgStr, countStr);
        msgText.setText(span);
        EventTracker.onEvent("step_exchange_dialog_show_key", "step_exchange_dialog_show_key");
    }

    private TextView msgText, totalMoneyText;

}
