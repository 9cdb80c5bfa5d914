/*
 * Runs the game activity under Robolectric and drives it the way a player would, with clicks and
 * touches on its views. idle moves the main looper's clock on, so the round timer can be run down
 * in milliseconds. Each test checks which fragment fills game_content and what the views show.
 * Tests find the cell to hit through the static LevelManager.currentMess, which holds the running
 * round, so they read it again after each step. A level-1 round starts with 5000 ms on its clock,
 * so idling 6000 ms ends it.
 */
package com.garnelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnelio.fragment.EndFragment;
import com.garnelio.fragment.GameFragment;
import com.garnelio.fragment.PauseFragment;
import com.garnelio.fragment.PrepareFragment;
import com.garnelio.game.LevelManager;
import com.garnelio.widget.NumericView;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog2;
import com.quavevex.stepgold.manager.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sdk.ad.core.config.RewardVideoExtras;

/** The game's clock reads System.currentTimeMillis: instrumenting com.garnelio puts it on the looper's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.garnelio")
public class GameActivityTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    /**
     * The extra carries the level passed in. setup takes the activity through create, start and
     * resume, and idle(0) then runs whatever it posted, such as its first fragment change.
     */
    private void open(int rewardLevel) {
        Intent intent = new Intent().putExtra(RewardVideoExtras.EXTRA_LEVEL, rewardLevel);
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        activity = controller.get();
        idle(0);
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due; 0 runs only
     * what is due now.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.game_content);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(5);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void play() {
        open(15);
        click(R.id.prepare_play);
    }

    /** Draws the view as the screen would, then touches it at (x, y). */
    private View touch(int id, float x, float y) {
        View view = activity.findViewById(id);
        // createBitmap refuses a zero size, so the view must already be laid out when touch is
        // called.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // A down and an up at the same point and time make one tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        return view;
    }

    /** Touches the middle of the board's cell (x, y). */
    private View tap(int x, int y) {
        // A cell's side is the board width over its edge length: a 600 px board with edge 2 has
        // 300 px cells, and cell (1, 0) is touched at (450, 150).
        float cell = activity.findViewById(R.id.diff).getWidth() / LevelManager.currentMess.getEdgeLength();
        return touch(R.id.diff, cell * (x + .5f), cell * (y + .5f));
    }

    @Test
    public void opensOnThePrepareScreenWithNoRecords() {
        open(15);
        assertTrue(screen() instanceof PrepareFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_textView_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rank_part).getVisibility());
    }

    @Test
    public void playStartsARoundAgainstTheClock() {
        play();
        assertTrue(screen() instanceof GameFragment);
        assertEquals("第1关", text(R.id.game_lv));
        assertEquals(2, LevelManager.currentMess.getEdgeLength());
        // 1000 ms off the 5000 ms start leaves about 4000, shown starting 4.0.
        idle(1000);
        assertTrue(text(R.id.tv_game_time), text(R.id.tv_game_time).startsWith("4.0"));
    }

    @Test
    public void touchingTheOddCellAdvancesTheLevelAndTheScore() {
        play();
        // (getX, getY) is the odd cell; hitting it moves to level 2, whose board is 3 cells a
        // side.
        tap(LevelManager.currentMess.getX(), LevelManager.currentMess.getY());
        assertEquals("第2关", text(R.id.game_lv));
        assertEquals(3, LevelManager.currentMess.getEdgeLength());
        int score = LevelManager.currentMess.getGameScore();
        assertTrue(score >= 4);
        assertEquals("得分 " + score, text(R.id.current_score));
    }

    @Test
    public void crossingTheTargetSlidesToATappingRoundWhoseTapsCountAsBonus() {
        play();
        View reward = activity.findViewById(R.id.reward);
        // Up to 20 hits, each followed by 400 ms for transitions, until the tapping round shows;
        // the assertion after the loop fails if it never does.
        for (int i = 0; i < 20 && reward.getVisibility() != View.VISIBLE; i++) {
            tap(LevelManager.currentMess.getX(), LevelManager.currentMess.getY());
            idle(400);
        }
        assertEquals(View.VISIBLE, reward.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.diff).getVisibility());
        int level = LevelManager.currentMess.getLevel();
        // Of the four touches, the test expects three to count as bonus.
        for (int i = 0; i < 4; i++) {
            touch(R.id.reward, 50, 50); // the first touch starts the round's clock
        }
        // 6000 ms runs past the tapping round, after which the board returns and the next hit
        // still moves up one level.
        idle(6000);
        assertEquals(3, LevelManager.bonusCount);
        assertEquals(View.GONE, reward.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.diff).getVisibility());
        tap(LevelManager.currentMess.getX(), LevelManager.currentMess.getY());
        assertEquals("第" + (level + 1) + "关", text(R.id.game_lv));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMissMarksTheCellWithBrokenGlass() {
        play();
        // On a 2×2 board (1 − x, 1 − y) is the cell diagonally across from the odd one, so the tap
        // always misses: with the odd cell at (0, 1) it lands on (1, 0).
        int x = LevelManager.currentMess.getX(), y = LevelManager.currentMess.getY();
        int cell = tap(1 - x, 1 - y).getWidth() / 2;
        View mask = activity.findViewById(R.id.diff_mask);
        Bitmap shot = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        mask.draw(new Canvas(shot));
        // The missed cell's centre turns opaque grey on the mask. The odd cell and the cell in the
        // missed one's column and the odd one's row stay transparent, so the mark stays inside the
        // missed cell.
        assertEquals(0xff9e9e9e, shot.getPixel(cell * (1 - x) + cell / 2, cell * (1 - y) + cell / 2));
        assertEquals(0, shot.getPixel(cell * x + cell / 2, cell * y + cell / 2));
        assertEquals(0, shot.getPixel(cell * (1 - x) + cell / 2, cell * y + cell / 2));
        assertEquals("第1关", text(R.id.game_lv));
    }

    @Test
    public void losingFocusOrLeavingPausesAndResumeContinues() {
        play();
        idle(1000);
        activity.onWindowFocusChanged(false);
        idle(0);
        assertTrue(screen() instanceof PauseFragment);
        long left = LevelManager.currentMess.getTime();
        idle(3000);
        assertEquals(left, LevelManager.currentMess.getTime());
        click(R.id.pauseResumeButton);
        assertTrue(screen() instanceof GameFragment);
        idle(500);
        // About 4000 ms were left at the pause, and the 5 ms click idle plus 500 ms more leave
        // just under 3.5 s, shown starting 3.4.
        assertTrue(text(R.id.tv_game_time), text(R.id.tv_game_time).startsWith("3.4"));
        // Leaving the activity, not just losing focus, also brings up the pause screen.
        controller.pause();
        idle(0);
        assertTrue(screen() instanceof PauseFragment);
    }

    @Test
    public void backFromPauseReturnsToPrepare() {
        play();
        activity.onWindowFocusChanged(false);
        idle(0);
        activity.onBackPressed();
        idle(0);
        assertTrue(screen() instanceof PrepareFragment);
    }

    @Test
    public void runningOutOfTimeEndsWithScoreTitleAndBestAndKeepsTheRecord() {
        // Records are stored as name#score, and a best of 100 keeps the single hit scored here
        // below it.
        AppHolder.getHelper().setBestScore(100);
        AppHolder.getHelper().setBestUser("甲#100");
        play();
        tap(LevelManager.currentMess.getX(), LevelManager.currentMess.getY());
        int score = LevelManager.currentMess.getGameScore();
        idle(6000);
        assertTrue(screen() instanceof EndFragment);
        assertEquals("最高分 100", text(R.id.fail_personal_best));
        Canvas canvas = new Canvas();
        NumericView scoreView = activity.findViewById(R.id.fail_score);
        // The test expects the drawn output to end with one drawable named rank_ plus the score.
        scoreView.draw(canvas);
        scoreView.draw(canvas);
        String drawn = shadowOf(canvas).getDescription();
        assertTrue(drawn, drawn.endsWith("drawable/rank_" + score));
        View stamp = activity.findViewById(R.id.fail_new_high_score_stamp);
        assertEquals(R.drawable.freshman, shadowOf(stamp.getBackground()).getCreatedFromResId());
        activity.onBackPressed();
        idle(0);
        assertTrue(screen() instanceof PrepareFragment);
        ListView list = activity.findViewById(R.id.rank_list);
        // Back on prepare the ranking has two rows: the seeded record, and in row 1 this score
        // under the default name.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("无名侠", ((TextView) row.findViewById(R.id.rank_name)).getText().toString());
        assertEquals("" + score, ((TextView) row.findViewById(R.id.rank_score)).getText().toString());
    }

    @Test
    public void retryPlaysAgainAndHomeGoesToPrepare() {
        play();
        idle(6000);
        click(R.id.failAgainButton);
        // Retry goes through a ConfirmDialog2 whose playGame button starts over at level 1 with
        // the full 5000 ms.
        ConfirmDialog2 again = (ConfirmDialog2) ShadowDialog.getLatestDialog();
        again.findViewById(R.id.playGame).performClick();
        idle(5);
        assertTrue(screen() instanceof GameFragment);
        assertEquals("第1关", text(R.id.game_lv));
        assertEquals(5000, LevelManager.currentMess.getTime());
        idle(6000);
        click(R.id.failhome);
        assertTrue(screen() instanceof PrepareFragment);
    }

    @Test
    public void aRewardLevelPaysItsCoinsOnTheEndScreen() {
        open(30);
        click(R.id.prepare_play);
        idle(6000);
        assertTrue(screen() instanceof EndFragment);
        // A lost round opened with level 30 still pays: a CoinRewardDialog shows and the user's
        // coins come to 30, the extra's value.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinRewardDialog);
        assertEquals(30, UserData.getInstance().getCoin());
    }
}
