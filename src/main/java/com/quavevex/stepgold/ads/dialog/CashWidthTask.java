/*
 * A Runnable that RewardDialog2 posts to its ad container's message queue. When it runs, it starts
 * the express ad load with the container's width, which getWidth reports only after layout.
 */
package com.quavevex.stepgold.ads.dialog;

class CashWidthTask implements Runnable {
    final RewardDialog2 dialog ;

    CashWidthTask(RewardDialog2 rewardDialog2) {
        this.dialog =rewardDialog2;
    }

    public void run(){
        // If this ran before layout, the width would be 0; posting it to the container avoids
        // that.
        dialog.loadExpressAd( dialog.adContainer.getWidth());
    }
}
