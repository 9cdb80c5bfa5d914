/*
 * Drives the locker's content container from the slide gesture. It darkens the background when a
 * slide starts, fades and enlarges the content as the slide moves, and restores it on abort. On
 * unlock it finishes the activity, now and then only after a ConfirmDialog's video has rewarded.
 */
package com.quavevex.ad.activity;

import android.graphics.Color;
import android.util.Log;

import com.quavevex.ad.view.TouchToUnLockView;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;
import sdk.stats.event.EventTracker;

import java.util.Random;

class UnlockSlideListener implements TouchToUnLockView.OnTouchToUnlockListener {
    final LockerActivity activity;

    UnlockSlideListener(LockerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlidePercent(float slideOffset) {
        if(activity.contentContainer != null) {
            // Alpha is 1 − offset with a floor of 0.05, and scale grows by up to 8% with the
            // offset capped at 1. For example, offset 0.5 gives alpha 0.5 and scale 1.04, and
            // offset 1.2 gives alpha 0.05 and scale 1.08.
            activity.contentContainer.setAlpha(1 - slideOffset < 0.05f ? 0.05f : 1 - slideOffset);
            activity.contentContainer.setScaleX(1 + 0.08f * (slideOffset > 1 ? 1 : slideOffset));
            activity.contentContainer.setScaleY(1 + 0.08f *(slideOffset > 1 ? 1 : slideOffset));
        }
    }

    @Override
    public void onSlideStart() {
        if(activity.contentContainer != null) {
            activity.contentContainer.setBackgroundColor(Color.parseColor("#66000000"));
        }
    }

    @Override
    public void onSlideToUnlock() {
        Log.d("LockerActivity","onSlideToUnlock.....onSlideToUnlock....");
        // shows the dialog on roughly one unlock in eight
        if(new Random().nextInt(8) == 2) {
            EventTracker.onEvent("lock_activity_unclock_key", "LockerActivity");
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setCallback(new UnlockDialogCallback(this));
            confirmDialog.show();
            // With the dialog shown, UnlockDialogCallback finishes the activity once its video has
            // rewarded.
        } else {
            activity.finish();
        }
    }

    @Override
    public void onSlideAbort() {
        // Resets every property changed by onSlideStart and onSlidePercent.
        if (activity.contentContainer != null) {
            activity.contentContainer.setAlpha(1.0f);
            activity.contentContainer.setBackgroundColor(Color.TRANSPARENT);
            activity.contentContainer.setScaleX(1.0f);
            activity.contentContainer.setScaleY(1.0f);
        }
    }
}
