/*
 * Checks, under Robolectric, that once LockerService is created, a screen-off broadcast leads to
 * LockerActivity being started.
 */
package com.quavevex.stepgold.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quavevex.ad.activity.LockerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockerServiceTest {

    @Test
    public void screenOffOpensTheLockScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(LockerService.class).create();
        // Clears activities started while the service was created, so the activity read below was
        // started after the broadcast.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, so it must be idled before a receiver for
        // screen-off can start anything.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerActivity.class.getName(), started.getComponent().getClassName());
    }
}
