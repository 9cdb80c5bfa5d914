/*
 * Initialises the app-wide holder, analytics with the ad channel, preferences, user data and the
 * ad SDK on each process start, in that order. Package broadcasts and the locker service are
 * started from the main process only.
 */
package com.quavevex.stepgold;

import android.app.Application;

import com.garnelio.AppHolder;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.service.LockerService;
import com.quavevex.stepgold.util.AppUtil;
import com.quavevex.stepgold.util.PrefsUtil;

import sdk.ad.AdSwitch;
import sdk.ad.core.config.AdSdkHolder;
import sdk.stats.event.EventTracker;

public class MainApplication extends Application {
    private AppHolder application;
    @Override
    public void onCreate() {
        super.onCreate();
        application = new AppHolder();
        AppHolder.init(this);

        EventTracker.init(this, "YOUR_ANALYTICS_APP_KEY", "YOUR_ANALYTICS_SECRET", AdSwitch.getChannel());
        PrefsUtil.init(getApplicationContext());
        UserData.getInstance().init(getApplicationContext());
        AdSdkHolder.init(this);
        // Application.onCreate runs once in each process of the app, so this check keeps those two
        // steps from starting more than once.
        if (AppUtil.isMainProcess(this)) {
            PackageManagerReceiver.register(this);
            LockerService.startLocker(this);
        }
    }
}
