/*
 * Handles clicks on HomeFragment's task list by the task's style. Style 0 opens a confirm dialog
 * that leads to a coin reward, 1 starts the game, 2 and 3 switch tabs, 4 opens the task's web
 * page, and 5 grants coins at once and opens sharing. Every style except 4 records a show under
 * task.link with ShowCounter, and a null task or any other style does nothing.
 */
package com.quavevex.stepgold.answer;

import android.content.Intent;

import com.garnelio.GameActivity;
import com.quavevex.stepgold.PublicWebViewActivity;
import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;
import com.quavevex.stepgold.tasks.TaskAdapter;
import com.quavevex.stepgold.util.AppUtil;
import com.quavevex.stepgold.util.DeviceUtil;
import com.quavevex.stepgold.util.ShowCounter;
import com.quavevex.stepgold.util.ToastUtil;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.view.tab.TabState;

import sdk.stats.event.EventTracker;
import sdk.ad.core.config.RewardVideoExtras;

class TaskClickListener implements TaskAdapter.OnTaskClickListener {
    final HomeFragment fragment;

    TaskClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskClick(TaskAdapter.Task task) {
        if (task != null) {
            // Style 0: the coin reward dialog is built and starts loading its ad before the
            // confirm dialog shows, and AdDialogShowCallback shows it when the confirm dialog
            // reports a reward.
            if (task.style == 0) {
                EventTracker.onEvent("task_reward_click_key", this.fragment.logTag);
                ConfirmDialog confirmDialog = new ConfirmDialog(this.fragment.getContext());
                confirmDialog.setScene("WinningDialogFirstTask");
                CoinRewardDialog coinRewardDialog = new CoinRewardDialog(this.fragment.getContext());
                coinRewardDialog.rewardCoins = task.bonus;
                // The ad width is the screen width minus 20 dp on each side.
                coinRewardDialog.prepareLoadAd(DeviceUtil.getScreenWidth(this.fragment.getContext()) - (DeviceUtil.dpToPx(this.fragment.getContext(), 20) * 2), 3000L);
                confirmDialog.setCallback(new AdDialogShowCallback(this, coinRewardDialog));
                confirmDialog.show();
                ShowCounter.recordShow(this.fragment.getContext(), task.link);
                // The list is refreshed right after the dialog opens, so the recorded show is
                // reflected at once.
                this.fragment.refreshTaskList();
            } else if (task.style == 1) {
                EventTracker.onEvent("task_play_game_click_key", this.fragment.logTag);
                Intent intent = new Intent(this.fragment.getActivity(), GameActivity.class);
                // The task's bonus goes to the game as its level extra.
                intent.putExtra(RewardVideoExtras.EXTRA_LEVEL, task.bonus);
                ShowCounter.recordShow(this.fragment.getContext(), task.link);
                this.fragment.startActivity(intent);
            } else if (task.style == 2) {
                EventTracker.onEvent("task_answer_click_key", this.fragment.logTag);
                if (this.fragment.tabActionListener != null) {
                    // Style 2 asks the host to switch to tab 1; with no listener only the show is
                    // recorded.
                    this.fragment.tabActionListener.onTabAction(1);
                }
                ShowCounter.recordShow(this.fragment.getContext(), task.link);
            } else if (task.style == 3) {
                EventTracker.onEvent("task_lucky_click_key", this.fragment.logTag);
                if (this.fragment.tabActionListener != null) {
                    // The animate flag is set before the switch to tab 2, so the flag is already
                    // set when that tab is shown, and it is set only when a listener exists.
                    TabState.needAnimate = true;
                    this.fragment.tabActionListener.onTabAction(2);
                }
                ShowCounter.recordShow(this.fragment.getContext(), task.link);
            } else if (task.style == 5) {
                EventTracker.onEvent("task_lucky_click_key", this.fragment.logTag);
                ShowCounter.recordShow(this.fragment.getContext(), task.link);
                // Style 5 adds the bonus to the balance before sharing, so the coins are granted
                // even if the user never completes the share.
                UserData.getInstance().addCoin(task.bonus);
                ToastUtil.show(this.fragment.getActivity().getApplicationContext(), "获取金币" + task.bonus, 5);
                String title = "我在“步步生金”能够边运动边赚钱，一起来玩吧，下载地址：https://android.myapp.com/myapp/detail.htm?apkName=com.quavevex.stepgold";
                AppUtil.share(this.fragment.getContext(), title, "", true);
            } else if (task.style == 4) {
                EventTracker.onEvent("task_H5_click_key", this.fragment.logTag);
                try {
                    Intent intent = new Intent(this.fragment.getActivity(), PublicWebViewActivity.class);
                    // For web tasks the subtitle holds the page address and the title becomes the
                    // page title; any failure to start the page is swallowed and the list is then
                    // not refreshed.
                    intent.putExtra("url", task.subtitle);
                    intent.putExtra("title", task.title);
                    this.fragment.startActivity(intent);
                    this.fragment.refreshTaskList();
                } catch (Throwable th) {
                }
            }
        }
    }
}
