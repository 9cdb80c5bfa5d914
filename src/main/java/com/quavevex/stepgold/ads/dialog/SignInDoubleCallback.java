/*
 * After a rewarded video, doubles the sign-in reward and then closes the sign-in dialog.
 */
package com.quavevex.stepgold.ads.dialog;

class SignInDoubleCallback implements DialogCallback {
    final RewardDialog signIn;

    SignInDoubleCallback(RewardDialog signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onReward() {
        signIn.doubleReward();
        signIn.dismiss();
    }
}
