/*
 * When the dialog callback reports a reward, shows a coin dialog for the LuckDrawFragment host,
 * with an amount that ShowCounter.pickShowValue computes from fixed arguments.
 */
package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.DialogCallback;
import com.quavevex.stepgold.util.ShowCounter;

class CoinDialogListener implements DialogCallback {

    final LuckDrawFragment host;

    CoinDialogListener(LuckDrawFragment hostFragment) {
        this.host = hostFragment;
    }

    @Override
    public void onReward() {
        CoinRewardDialog dialog = new CoinRewardDialog(host.getContext());
        dialog.rewardCoins = ShowCounter.pickShowValue(host.getActivity(), "11", 30, 25, 5, 8);
        dialog.show();
    }
}
