/*
 * Checks what MainApplication set up once Robolectric has created it from the manifest:
 * LockerService was started, the ad SDK holder is set, and UserData records coins. It also checks
 * that a receiver is registered for package-added broadcasts.
 */
package com.quavevex.stepgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.service.LockerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.ad.core.config.AdSdkHolder;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void onCreateSetsUpTheAppAndStartsTheLocker() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(AdSdkHolder.get() != null);
        // Adding 10 coins must show as 10 in today's total, so nothing else has credited coins
        // today in this run.
        UserData.getInstance().addCoin(10);
        assertEquals(10, UserData.getInstance().getTodayCoin());
        assertTrue(shadowOf(app).hasReceiverForIntent(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example"))));
    }
}
