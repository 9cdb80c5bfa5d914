/*
 * Reward callback that shows a coin reward dialog whose amount comes from
 * ShowCounter.pickShowValue for the key "10", then records one show under that same key with
 * ShowCounter.recordShow, after the amount has been picked.
 */
package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.DialogCallback;
import com.quavevex.stepgold.util.ShowCounter;

class ShareDialogCallback implements DialogCallback {
    final HomeFragment fragment;

    ShareDialogCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReward() {
        CoinRewardDialog coinRewardDialog = new CoinRewardDialog(this.fragment.getContext());
        coinRewardDialog.rewardCoins = ShowCounter.pickShowValue(this.fragment.getActivity(), "10", 1280, 25, 5, 10);
        coinRewardDialog.show();
        ShowCounter.recordShow(this.fragment.getActivity(), "10");
    }
}
