/*
 * The ConfirmDialog callback for the random extra dialog on close; when the reward fires it only
 * dismisses CoinRewardDialog.
 */
package com.quavevex.stepgold.ads.dialog;

class CoinCloseCallback implements DialogCallback {
    final CoinRewardDialog dialog ;
    public void onReward(){
        dialog.dismiss();
    }

    CoinCloseCallback(CoinRewardDialog coinRewardDialog) {
        this.dialog =coinRewardDialog;
    }
}
