/*
 * Covers MainActivity's four-tab pager, recreation with saved state, the launch-time sign-in or
 * red-packet dialog, the money-button bonus, the double-press back exit, and the return after the
 * home key. launch clears the shadow's dialog record before building, so getLatestDialog reports
 * only dialogs from that launch. Preferences, the UserData singleton and the static
 * homeKeyPressTime carry over between launches inside one test. The sign-in test depends on that
 * to see the second and third launches differ from the first.
 */
package com.quavevex.stepgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavevex.ad.activity.SplashActivity;
import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.RedPacketDialog;
import com.quavevex.stepgold.ads.dialog.RewardDialog;
import com.quavevex.stepgold.answer.HomeFragment;
import com.quavevex.stepgold.answer.IdiomAnswerFragment;
import com.quavevex.stepgold.answer.LuckDrawFragment;
import com.quavevex.stepgold.answer.MineFragment;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.AppUtil;
import com.quavevex.stepgold.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch() {
        // Without this reset, a dialog from an earlier launch in the same test could still be the
        // latest one.
        ShadowDialog.reset();
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static void idle(long ms) {
        // Runs main-looper tasks due within ms of looper time; idle(0) runs only what is already
        // due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void fourTabsSwitchByTabAndByTabAction() {
        MainActivity main = launch();
        ViewGroup tabs = main.findViewById(R.id.tab_layout_vp);
        ViewPager pager = main.findViewById(R.id.vp_list);
        assertEquals(4, tabs.getChildCount());
        assertEquals("赚赚", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getChildAt(3)).getText().toString());
        Class<?>[] pages = {HomeFragment.class, IdiomAnswerFragment.class, LuckDrawFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            // getItem builds the fragment for a position, so this checks which class fills each
            // slot, not which page is on screen.
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        assertEquals(0, pager.getCurrentItem());
        tabs.getChildAt(2).performClick();
        idle(0);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        // onTabAction moves the pager as a tab click does, and the tab selected before loses its
        // selected state.
        main.onTabAction(3);
        idle(0);
        assertEquals(3, pager.getCurrentItem());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void aRecreatedScreenKeepsItsTabsAndPage() {
        ShadowDialog.reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.vp_list)).setCurrentItem(2);
        idle(0);
        // recreate tears the activity down and rebuilds it from saved state. The pager must come
        // back on page 2, with that page's fragment resumed.
        controller.recreate();
        idle(0);
        ViewPager pager = controller.get().findViewById(R.id.vp_list);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(LuckDrawFragment.class, ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getClass());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).isResumed());
    }

    @Test
    public void signsInOnceADayAndOtherwiseOffersTheRedPacketOnANewDay() {
        launch();
        // The first launch signs in: the dialog is a RewardDialog already marked signed, with a
        // count of one day.
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertTrue(signIn instanceof RewardDialog);
        assertTrue(((RewardDialog) signIn).signed);
        assertEquals(1, ((RewardDialog) signIn).signDays);

        // A second launch on the same day shows the red packet instead and sets
        // key_can_show_red_dialog to false.
        launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        assertFalse(PrefsUtil.getBoolean("key_can_show_red_dialog", true));

        // the red packet was last offered yesterday: it is offered again
        PrefsUtil.putLong("key_show_red_dialog_time", System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        // With the stored offer time moved back 24 hours, this launch counts as a new day and the
        // red packet is offered again.
        launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
    }

    @Test
    public void theMoneyButtonPaysItsBonusAfterTheVideoOnce() {
        MainActivity main = launch();
        long before = UserData.getInstance().getCoin();
        View money = main.findViewById(R.id.moneyView);
        // The click hides the button at once. The CoinRewardDialog appears after one idle, once
        // the video has paid out.
        money.performClick();
        assertEquals(View.GONE, money.getVisibility());
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CoinRewardDialog);
        long bonus = ((CoinRewardDialog) dialog).rewardCoins;
        // The bonus must lie between the scaled values of 20 and 30 and is already added to the
        // balance when the dialog is shown.
        assertTrue(bonus >= AppUtil.scaleByCoinTotal(20) && bonus <= AppUtil.scaleByCoinTotal(30));
        assertEquals(before + bonus, UserData.getInstance().getCoin());
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinOneAndAHalfSeconds() {
        MainActivity main = launch();
        View toast = main.findViewById(R.id.backpresstoastView);
        main.onBackPressed();
        assertEquals(View.VISIBLE, toast.getVisibility());
        // After 1500 ms the hint has gone and the first press has expired. The next press only
        // opens a new window, and the press after it exits.
        idle(1500);
        assertEquals(View.GONE, toast.getVisibility());
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aReturnMoreThanSevenSecondsAfterTheHomeKeyShowsTheSplash() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        // Two round trips: 5000 ms away returns without the splash, while 8000 ms away starts it,
        // so exactly one intent is recorded.
        for (long away : new long[]{5000, 8000}) {
            main.sendBroadcast(home);
            idle(0);
            controller.pause().stop();
            // The home broadcast stores the press time in the static field. The loop then ages
            // that time by subtracting the time away, instead of advancing a clock.
            assertTrue(MainActivity.homeKeyPressTime > 0);
            // the press happened that long ago
            MainActivity.homeKeyPressTime -= away;
            controller.restart().resume();
            // Resuming consumes the press time and resets it to -1, so each trip starts from a
            // fresh press.
            assertEquals(-1, MainActivity.homeKeyPressTime);
        }
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash is told not to start the main screen, since the main screen is already
        // underneath it.
        assertFalse(splash.getBooleanExtra("startMainActivity", true));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
