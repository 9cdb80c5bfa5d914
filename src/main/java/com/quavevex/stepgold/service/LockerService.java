package com.quavevex.stepgold.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.quavevex.ad.activity.LockerActivity;

/**
 * Runs for the life of the app and opens the lock screen each time the screen goes off, so it is
 * there when the user turns the screen on again.
 */
public class LockerService extends Service {
    private final ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver();

    public static void startLocker(Context context) {
        context.startService(new Intent(context, LockerService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenOffReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LockerActivity.launch(context);
        }
    }
}
