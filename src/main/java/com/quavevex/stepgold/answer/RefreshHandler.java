/*
 * Message handler that drives HomeFragment's periodic updates: code 1 redraws the step progress
 * and stats and schedules itself again, code 2 shows the number of sign-in days, and code 3 may
 * show the red packet dialog once. Any other code is ignored.
 */
package com.quavevex.stepgold.answer;

import android.os.Handler;
import android.os.Message;

import com.quavevex.stepgold.R;
import com.quavevex.stepgold.ads.dialog.RedPacketDialog;
import com.quavevex.stepgold.manager.SignInManager;
import com.quavevex.stepgold.util.PrefsUtil;

import lib.step.core.PageLifecycleTracker;

class RefreshHandler extends Handler {
    final HomeFragment fragment;

    RefreshHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i == 2) {
                // The loginDay string is used as a format with the sign-in day count as its single
                // argument.
                this.fragment.loginDayView.setText(String.format(this.fragment.getResources().getString(R.string.loginDay), SignInManager.getInstance().getSignDayCount()));
            } else if (i == 3 && this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing() && this.fragment.shouldShowRedDialog()) {
                PrefsUtil.putBoolean("key_can_show_red_dialog", false);
                PrefsUtil.putLong("key_show_red_dialog_time", System.currentTimeMillis());
                new RedPacketDialog(this.fragment.getActivity()).show();
            }
        } else {
            int todaySteps = PageLifecycleTracker.getInstance().getTodaySteps();
            // Steps are measured against 10000 as full progress, with a floor of 10 percent.
            // Example: 2500 steps give 0.25 and 25 percent; 500 steps fall below 10 and become 10;
            // 15000 steps give 150, because no upper bound is applied here.
            float fraction = todaySteps / 10000.0f;
            int percent = (int) (fraction * 100.0f);
            if (percent < 10) {
                percent = 10;
            }
            // Failures while updating the views are swallowed, so the delayed message below is
            // still sent and the update loop keeps running.
            try {
                this.fragment.stepArcProgress.setProgress(percent, todaySteps);
                this.fragment.stepCountsView.setText(this.fragment.formatKilometers(todaySteps));
                this.fragment.stepHoursView.setText(this.fragment.formatDuration(todaySteps));
                this.fragment.stepCaloriesView.setText(this.fragment.formatCalories(todaySteps));
            } catch (Throwable th) {
            }
            // refresh the step display again in 10 seconds
            sendEmptyMessageDelayed(1, 10000);
        }
    }
}
