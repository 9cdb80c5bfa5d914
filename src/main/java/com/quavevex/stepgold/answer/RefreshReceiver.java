/*
 * Broadcast receiver that reloads HomeFragment's task list when a broadcast arrives, but only
 * while the fragment has an activity that is not finishing; in any other case the broadcast is
 * ignored.
 */
package com.quavevex.stepgold.answer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    RefreshReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.refreshTaskList();
        }
    }
}
