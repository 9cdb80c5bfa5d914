/*
 * Drives LockerActivity under Robolectric. Each test builds and sets up a fresh activity, then
 * feeds it battery, power, time-tick and touch input through broadcasts and dispatched motion
 * events. After each input it runs the main looper so queued work reaches the views. Assertions
 * read the bound views, the activity's unlockView and contentContainer fields, and whether the
 * activity is finishing. The helpers wrap the broadcast-then-idle and touch sequences that several
 * tests share.
 */
package com.quavevex.ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevex.stepgold.R;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LockerActivity activity;

    /**
     * Sends a sticky ACTION_BATTERY_CHANGED carrying only the level and status extras, then idles
     * the main looper so the receiver has run before the caller asserts. Without the idle, the
     * views would still show the earlier reading.
     */
    private void battery(int level, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("status", status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int batteryIconRes() {
        // Reads back which drawable resource the battery ImageView was last given, using the
        // shadow's record of the resource id it was created from, so tests compare R.drawable
        // constants rather than pixels.
        return shadowOf(((ImageView) activity.findViewById(R.id.imgv_BatteryIcon)).getDrawable()).getCreatedFromResId();
    }

    // Robolectric hands a sticky broadcast to a receiver inside registerReceiver, before onCreate
    // binds the views (a device posts it after onCreate), so the battery comes after each start.
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LockerActivity.class).setup().get();
    }

    @Test
    public void showsTimeDateBatteryAndTheChargingRow() {
        // Level 45 falls in the 31 to 60 icon bucket checked in batteryIconBuckets, and a
        // discharging status leaves the charging row hidden.
        battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertFalse(((TextView) activity.findViewById(R.id.txtv_LockTime)).getText().toString().isEmpty());
        assertTrue(((TextView) activity.findViewById(R.id.txtv_LockDate)).getText().toString().contains("    "));
        assertEquals("45%", ((TextView) activity.findViewById(R.id.txtv_ChargePercent)).getText().toString());
        assertEquals(R.drawable.lock_battery_charging_60, batteryIconRes());
        View chargeRow = activity.findViewById(R.id.linel_ChargeContainer);
        assertEquals(View.GONE, chargeRow.getVisibility());

        // Power connect and disconnect are ordinary broadcasts, so each one needs its own idle
        // before the row's visibility changes.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, chargeRow.getVisibility());
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, chargeRow.getVisibility());
    }

    @Test
    public void batteryIconBuckets() {
        // Each pair is a battery level and the icon expected for it. The levels sit on both sides
        // of each bucket edge, so 30 and 31 differ, 60 and 61 differ, and only 100 maps to the
        // full icon.
        int[][] cases = {{30, R.drawable.lock_battery_charging_30}, {31, R.drawable.lock_battery_charging_60},
                {60, R.drawable.lock_battery_charging_60}, {61, R.drawable.lock_battery_charging_90},
                {99, R.drawable.lock_battery_charging_90}, {100, R.drawable.ic_lock_charge_four}};
        for (int[] c : cases) {
            // Charging status is used for every case, so only the level decides the icon.
            battery(c[0], BatteryManager.BATTERY_STATUS_CHARGING);
            assertEquals("level " + c[0], c[1], batteryIconRes());
        }
    }

    @Test
    public void theAdShowsInTheUnlockViewAndADislikeRemovesIt() {
        // Half a second of looper time lets the ad arrive as the single child of unlockView.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals(1, activity.unlockView.getChildCount());
        // A long click on the ad view removes it from the container, leaving zero children.
        activity.unlockView.getChildAt(0).performLongClick();
        assertEquals(0, activity.unlockView.getChildCount());
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Builds a single-pointer event at the given x, with y fixed at 100 and no meta state. The
        // down time and the event time are both the current uptime.
        activity.unlockView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 100, 0));
    }

    private void unlock() {
        // Drag distances are fractions of the laid-out width, so the thresholds hold whatever
        // width the view is given.
        float width = activity.unlockView.getWidth();
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 10 + width * 0.2f);
        // At a fifth of the width, the content alpha must already be 0.5 (within 0.01), which
        // checks that the fade follows the drag before release.
        assertEquals(0.5f, activity.contentContainer.getAlpha(), 0.01f);
        touch(MotionEvent.ACTION_MOVE, 10 + width * 0.5f);
        // Releasing at half the width is past the unlock threshold.
        touch(MotionEvent.ACTION_UP, 10 + width * 0.5f);
    }

    @Test
    public void slidingPastTheThresholdUnlocks() {
        unlock();
        // One unlock in eight first plays a reward video; the stand-in's plays and closes at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnlockThatOffersTheVideoStaysUntilTheVideoCloses() {
        unlock();
        // Retries on fresh activities, up to 300 times, until an unlock does not finish at once,
        // which is the case where the video is offered. At one unlock in eight, 300 tries leaves
        // almost no chance of never reaching it.
        for (int i = 0; i < 300 && activity.isFinishing(); i++) {
            activity = Robolectric.buildActivity(LockerActivity.class).setup().get();
            unlock();
        }
        assertFalse(activity.isFinishing());
        // The offer is a ConfirmDialog. One idle later it has closed and only then is the activity
        // finishing, so this unlock waits for the dialog instead of finishing first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    // Instrumented, the activity's clock reads follow the looper's clock.
    @Test
    @Config(instrumentedPackages = "com.quavevex.ad.activity")
    public void theDateMovesOnWithTheClock() {
        TextView date = activity.findViewById(R.id.txtv_LockDate);
        String today = date.getText().toString();
        // Moving the looper clock on a whole day and then sending a time tick makes the activity
        // read the clock again and redraw the date.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.DAYS);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(today, date.getText().toString());
    }

    @Test
    public void slidingBackAbortsAndRestoresTheContent() {
        float width = activity.unlockView.getWidth();
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 10 + width * 0.5f);
        // Mid-drag the content is scaled above 1, so the exact scale of 1 checked after release
        // shows that it was reset.
        assertTrue(activity.contentContainer.getScaleX() > 1);
        // Moving back to x 20 and releasing there stays under the threshold, so the activity stays
        // open and alpha and scale return to exactly 1.
        touch(MotionEvent.ACTION_MOVE, 20);
        touch(MotionEvent.ACTION_UP, 20);
        assertFalse(activity.isFinishing());
        assertEquals(1f, activity.contentContainer.getAlpha(), 0f);
        assertEquals(1f, activity.contentContainer.getScaleX(), 0f);
    }
}
