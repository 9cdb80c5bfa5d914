/*
 * Reads the sign-in ad container's laid-out pixel width and starts that dialog's ad load with it.
 */
package com.quavevex.stepgold.ads.dialog;

class SignInAdWidthRunnable implements Runnable {
    final RewardDialog signIn;

    SignInAdWidthRunnable(RewardDialog signIn) {
        this.signIn = signIn;
    }

    @Override
    public void run() {
        signIn.loadAd(signIn.adContainer.getWidth());
    }
}
