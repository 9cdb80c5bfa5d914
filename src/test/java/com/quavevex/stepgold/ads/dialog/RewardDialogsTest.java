package com.quavevex.stepgold.ads.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.quavevex.stepgold.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sdk.ad.core.config.AdSdkHolder;

/** The reward dialogs, hosted in a plain activity, paying through the stand-in's reward video. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdkHolder.init(activity);
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void confirmDialogCallsBackOnlyAfterTheVideoRewards() {
        long[] delay = {-1};
        ConfirmDialog2 again = new ConfirmDialog2(activity);
        again.setCallback(d -> delay[0] = d);
        again.show();
        click(again, R.id.clickRewardAd);
        assertFalse(again.isShowing());
        assertEquals(1000, delay[0]);

        int[] calls = {0};
        ConfirmDialog closed = new ConfirmDialog(activity);
        closed.setCallback(() -> calls[0]++);
        closed.show();
        closed.dismiss();
        assertEquals(0, calls[0]);
    }
}
