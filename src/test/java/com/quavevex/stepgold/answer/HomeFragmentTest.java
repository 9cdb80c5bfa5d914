/*
 * Robolectric tests that start the main activity with a fake step-counter sensor and a task config
 * file in the app's files directory, then drive the home tab's view. setUp must run first: it
 * registers the sensor, writes the config, starts the activity and keeps the HomeFragment's view
 * in home. The helpers advance the main looper, read the next started activity, read the coin
 * balance, find a task row by its title and read the latest coin dialog's reward. Each test clicks
 * a view and checks the started intent, the latest dialog, the pager page or the coin balance that
 * results.
 */
package com.quavevex.stepgold.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnelio.GameActivity;
import com.quavevex.ad.activity.RewardVideoActivity;
import com.quavevex.ad.view.StepArcProgress;
import com.quavevex.stepgold.MainActivity;
import com.quavevex.stepgold.PublicWebViewActivity;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.GoldRewardDialog;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.AppUtil;
import com.quavevex.stepgold.view.activity.SignInActivity;
import com.quavevex.stepgold.view.tab.TabState;
import com.stepgold.core.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import sdk.ad.core.config.RewardVideoExtras;

/** The home tab inside the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Shadow of the system SensorManager, kept so tests can push step-counter events to the
     * registered listeners.
     */
    private ShadowSensorManager sensors;
    /**
     * The step-counter sensor added in setUp; events built on it reach the app's listeners.
     */
    private Sensor stepCounter;
    private MainActivity main;
    /**
     * Root view of the HomeFragment found in setUp; every lookup in these tests goes through it.
     */
    private View home;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The sensor is added before setupActivity, so it is already present when the activity
        // starts.
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(stepCounter);
        // The config is written before the activity starts, so it is there when the screen builds
        // its task list; the "coin" value "abc" is not a number, and the test later expects the
        // default 1260.
        try (FileOutputStream out = new FileOutputStream(app.getFilesDir() + "/task_config.json")) {
            out.write("{\"title\":\"H5\",\"desc\":\"d\",\"url\":\"example.com/h5\",\"https\":true,\"coin\":\"abc\"}".getBytes(StandardCharsets.UTF_8));
        }
        main = Robolectric.setupActivity(MainActivity.class);
        // Runs the work the activity posted during its first 100 ms, so the fragments and their
        // lists are in place before the lookup below.
        idle(100);
        // Keeps the view of the HomeFragment among the activity's fragments; if there is none,
        // home stays null and every test fails on its first lookup.
        for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeFragment) {
                home = page.getView();
            }
        }
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Only for views that are TextViews; any other id throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private String next() {
        // Takes the next started intent from the activity's shadow, so each call consumes one
        // started activity.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private long coins() {
        return UserData.getInstance().getCoin();
    }

    /**
     * Searches only the RecyclerView's current children, so a row that has not been laid out is
     * not found and the search fails with an AssertionError.
     */
    private View task(String title) {
        RecyclerView list = home.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no task " + title);
    }

    /**
     * idle(0) runs the posted tasks without moving the clock, then expects the newest dialog to be
     * a CoinRewardDialog and returns the coins it offers.
     */
    private long rewardAfterTheVideo() {
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CoinRewardDialog);
        return ((CoinRewardDialog) dialog).rewardCoins;
    }

    @Test
    public void showsTodaysStepsWithDistanceTimeAndCaloriesAndTheSignInDays() {
        // The counter reports a running total, so the readings 1000 and 3500 give 2500 steps: 2500
        // × 0.7 m = 1.75 km, 2500 × 0.04 = 100.0 kcal and 2500 / 100 = 25 minutes, the values
        // asserted below.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepCounter, new float[]{1000}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepCounter, new float[]{3500}).build());
        // Ten seconds of looper time let delayed display updates run before the views are read.
        idle(10000);
        assertEquals(25, ((StepArcProgress) home.findViewById(R.id.step_count_view)).getProgress());
        // a step is 0.7 m and 0.04 kcal; 100 steps are a minute of walking
        assertEquals("1.75 公里", text(R.id.step_counts));
        assertEquals("100.0 千卡", text(R.id.step_calories));
        assertEquals("25 分钟", text(R.id.step_hours));
        assertEquals("已签到1天", text(R.id.login_day_view));
        // The sign-in line is clickable and opens SignInActivity.
        home.findViewById(R.id.login_day_view).performClick();
        assertEquals(SignInActivity.class.getName(), next());
    }

    @Test
    public void eachTaskRuns() {
        // The ad task shows "+1100" on its button, and the dialog after the video offers the same
        // 1100.
        View reward = task("点击广告获取金豆");
        assertEquals("+1100", ((TextView) reward.findViewById(R.id.button)).getText().toString());
        reward.performClick();
        assertEquals(1100, rewardAfterTheVideo());

        task("试玩游戏赚现金").performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The game task passes 588 under the reward level extra.
        assertEquals(588, game.getIntExtra(RewardVideoExtras.EXTRA_LEVEL, 0));

        ViewPager pager = main.findViewById(R.id.vp_list);
        // The quiz and wheel tasks change pages in place instead of starting activities: they move
        // the main ViewPager to pages 1 and 2.
        task("答题赢大奖").performClick();
        assertEquals(1, pager.getCurrentItem());
        task("幸运大转盘").performClick();
        assertEquals(2, pager.getCurrentItem());
        // the wheel page was told it is selected and took the flag to spin
        assertFalse(TabState.needAnimate);

        long before = coins();
        // Sharing credits 588 coins at once and opens a chooser.
        task("分享赚金币").performClick();
        assertEquals(before + 588, coins());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // the remote-config task: its coin "abc" is no number, so it keeps 1260
        View h5 = task("H5");
        assertEquals("+1260", ((TextView) h5.findViewById(R.id.button)).getText().toString());
        h5.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        // The config's "https": true puts the scheme in front of its bare url.
        assertEquals("https://example.com/h5", web.getStringExtra("url"));
        // The web screen is built from the same intent and shows the config title and loads that
        // url.
        PublicWebViewActivity screen = Robolectric.buildActivity(PublicWebViewActivity.class, web).setup().get();
        assertEquals("H5", ((TextView) screen.findViewById(R.id.webViewTitle)).getText().toString());
        assertEquals("https://example.com/h5", shadowOf((android.webkit.WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theLimitedTimeRewardPaysTheVerifiedVideoReward() {
        // The limited-time reward starts RewardVideoActivity; building that activity with the
        // intent and idling pays scaleByCoinTotal(20) and finishes it.
        home.findViewById(R.id.limite_time_reward).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        long before = coins();
        RewardVideoActivity video = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        idle(0);
        assertEquals(before + AppUtil.scaleByCoinTotal(20), coins());
        assertTrue(video.isFinishing());
    }

    @Test
    public void theCoinButtonPaysElevenTimesADayThenIsDisabled() {
        // Eleven clicks each show a GoldRewardDialog; the twelfth disables the button and shows no
        // new dialog, which assertSame proves, and the count stored in SharedPrefs stays at 11.
        View button = home.findViewById(R.id.get_gold_coin_button);
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GoldRewardDialog);
        assertEquals(AppUtil.scaleByCoinTotal(20), ((GoldRewardDialog) dialog).rewardCoins);
        for (int click = 2; click <= 11; click++) {
            button.performClick();
        }
        assertTrue(button.isEnabled());
        Dialog eleventh = ShadowDialog.getLatestDialog();
        button.performClick();
        assertFalse(button.isEnabled());
        assertSame(eleventh, ShadowDialog.getLatestDialog());
        assertEquals(11, SharedPrefs.getLong(main, "key_get_gold_coin_button_count"));
    }

    @Test
    public void theTreasureBoxAndTheCashBubblePayAfterTheVideo() {
        // The treasure box shows "+1280" and the video after the click offers the same 1280.
        assertEquals("+1280", text(R.id.wabaozang_button));
        home.findViewById(R.id.treasureRootView).performClick();
        assertEquals(1280, rewardAfterTheVideo());

        // With too few coins, the cash bubble pays scaleByCoinTotal(30) after the video.
        home.findViewById(R.id.cash_cout_rootView).performClick();
        assertEquals(AppUtil.scaleByCoinTotal(30), rewardAfterTheVideo());

        // with enough coins to cash out, the bubble goes to the mine tab
        UserData.getInstance().addCoin(200_000L);
        home.findViewById(R.id.cash_cout_rootView).performClick();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_list)).getCurrentItem());
    }
}
