/*
 * Runs the game screen. It has a task board (diffView and its mask) and a reward board (rewardView
 * and its mask). applyMode shows one pair and starts or resumes it, and this fragment turns the
 * boards' time, score, level and end events into the clock, score and level labels. Reaching a
 * level's target slides the task board out with moveAnim in reward mode, and the reward board's
 * value report slides it back with moveBackAnim in task mode; onAnimationEnd then applies
 * whichever mode is set. A game end is posted to PauseHandler after 300 ms, while level, bonus and
 * current DataMess live in static LevelManager fields.
 */
package com.garnelio.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnelio.controller.GameController;
import com.garnelio.data.ColorUtil;
import com.garnelio.feedback.SoundManager;
import com.garnelio.game.DataMess;
import com.garnelio.game.GamePlayable;
import com.garnelio.game.LevelManager;
import com.garnelio.game.OnGameEndListener;
import com.garnelio.game.OnLevelChangeListener;
import com.garnelio.game.OnScoreChangeListener;
import com.garnelio.game.OnTimeChangeListener;
import com.garnelio.game.OnValueListener;
import com.garnelio.widget.DiffMaskView;
import com.garnelio.widget.DiffView;
import com.garnelio.widget.RewardMaskView;
import com.garnelio.widget.RewardView;
import com.quavevex.stepgold.R;

public class GameFragment extends BaseFragment implements View.OnClickListener, OnTimeChangeListener, OnScoreChangeListener, OnValueListener, OnLevelChangeListener, OnGameEndListener, Animation.AnimationListener {

    /**
     * Bonus length in milliseconds, static and so shared by every instance. After a reset,
     * addBonusTime() sets it to 5000 and never lets it rise above 7000. onAnimationStart() shows
     * it on the clock when a slide begins.
     */
    public static long bonusDuration = 5000;

    private static final int MODE_TASK = 0;
    private static final int MODE_REWARD = 1;

    private GamePlayable currentView;
    private DiffView diffView;
    private DiffMaskView diffMaskView;
    private RewardView rewardView;
    private RewardMaskView rewardMaskView;
    private View pauseButton;
    private TextView levelText;
    private TextView scoreText;
    private TextView timeText;
    private PopupWindow popup;
    private Animation timeShakeAnim;
    private Animation passShakeAnim;
    /**
     * Holds MODE_TASK or MODE_REWARD. onScoreChanged, onValueChanged and onGameEnd set it before a
     * slide or end, and applyMode() acts on it later.
     */
    private int mode;
    /**
     * Time of the last ticking sound, so that onTimeChanged() plays it at most once every 500 ms.
     */
    private long lastTickTime = 0;
    /**
     * Holds a reference to this fragment. onPause() removes its pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new PauseHandler(this);
    private Animation moveAnim;
    private Animation moveBackAnim;
    /**
     * Progress through the current level on a 0 to 10000 scale, taken from the score's place
     * between the previous and the current level target.
     */
    private int progress;
    /**
     * Set while a game end is waiting to be delivered. It blocks the pause button and makes onResume()
     * deliver the result instead of resuming play.
     */
    boolean transitioning;
    /**
     * Result of the waiting game end, passed to callback.endGame(). PauseHandler sets it back to
     * false after delivering it.
     */
    boolean pendingResult;

    /**
     * Cumulative target for a level: the triangular number of level + 1, times 588. Level 0 gives
     * 1 * 2 / 2 * 588 = 588, level 1 gives 3 * 588 = 1764 and level 2 gives 6 * 588 = 3528. Level
     * -1 gives 0, which is the floor onScoreChanged() uses at level 0.
     */
    private int scoreForLevel(int level) {
        return (((level + 1) * (level + 2)) / 2) * 588;
    }

    /**
     * Acts only when isAdded() is true. It pauses the old view, shows the pair for the new mode, then
     * resumes the view if it has already started or starts it fresh.
     */
    private void applyMode(int theMode) {
        if (isAdded()) {
            // currentView is null until the first applyMode(), so the first call has nothing to
            // pause.
            if (this.currentView != null) {
                currentView.pause();
            }

            this.mode = theMode;
            switch (theMode) {
                case MODE_TASK:
                    diffView.setVisibility(View.VISIBLE);
                    diffMaskView.setVisibility(View.VISIBLE);
                    rewardView.setVisibility(View.GONE);
                    rewardMaskView.setVisibility(View.GONE);
                    currentView = diffView;
                    updatePlayTimeLabel();
                    break;
                case MODE_REWARD:
                    diffView.setVisibility(View.GONE);
                    diffMaskView.setVisibility(View.GONE);
                    rewardView.setVisibility(View.VISIBLE);
                    rewardMaskView.setVisibility(View.VISIBLE);
                    currentView = rewardView;
                    updateHeartTimeLabel();
                    break;
            }

            // A board that was paused resumes where it stopped, and one not yet running is
            // started.
            if (currentView.hasStarted()) {
                currentView.resume();
            } else {
                currentView.start();
            }
        }
    }

    /**
     * Stops both shakes. Called from onPause(), from onAnimationStart() and from onTimeChanged()
     * once two or more seconds remain.
     */
    private void cancelShakes() {
        timeShakeAnim.cancel();
        passShakeAnim.cancel();
    }

    /**
     * Reads LevelManager.currentLevel on each call, so the target follows level changes.
     */
    private int targetScore() {
        return scoreForLevel(LevelManager.currentLevel);
    }

    /**
     * Package-private so that PauseHandler can close the popup on message 1. Does nothing when no
     * popup is showing.
     */
    final void dismissPopup() {
        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }

    /**
     * Shows the current DataMess time, split as in onTimeChanged(): 2350 ms becomes 2 s and 350
     * ms, and zero or less shows as 0 and 0. Does nothing when no DataMess is set.
     */
    private void updatePlayTimeLabel() {
        DataMess mess = LevelManager.currentMess;
        if (mess != null) {
            long totalMillis = mess.getTime();
            int millis = (int) totalMillis;
            int milliseconds = millis % 1000;
            int seconds = millis / 1000;
            if (totalMillis <= 0) {
                seconds = 0;
                milliseconds = 0;
            }

            timeText.setTextColor(timeColor(seconds, milliseconds));
            timeText.setText(getResources().getString(R.string.tip_time, "" + seconds, milliseconds));
            levelText.setText(getString(R.string.tip_reduce_heart, "" + LevelManager.currentMess.getLevel()));
        }
    }

    private void updateHeartTimeLabel() {
        if (LevelManager.currentMess != null) {
            // Uses LevelManager.pointsPerTap as the millisecond count and splits it the same way as
            // the play timer.
            long totalMillis = LevelManager.pointsPerTap;
            int millis = (int) totalMillis;
            int milliseconds = millis % 1000;
            int seconds = millis / 1000;

            if (totalMillis <= 0) {
                seconds = 0;
                milliseconds = 0;
            }

            timeText.setTextColor(timeColor(seconds, milliseconds));
            timeText.setText(getResources().getString(R.string.tip_time, "" + seconds, milliseconds));
            levelText.setText(getString(R.string.tip_reduce_heart, "" + LevelManager.currentMess.getLevel()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        currentView.pause();
        // Drops every message code the handler uses, so nothing posted before the pause runs while
        // the fragment is paused.
        handler.removeMessages(2);
        // Dropping message 3 here doesn't lose a game end. onResume() still delivers it while
        // transitioning is set.
        handler.removeMessages(3);
        handler.removeMessages(1);
        dismissPopup();
        cancelShakes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A game end that onPause() cut off is delivered here instead of the board being resumed.
        if (this.transitioning) {
            this.callback.endGame(this.pendingResult);
            // pendingResult is left unchanged here. Only PauseHandler resets it.
            this.transitioning = false;
        } else {
            // Reapplies the saved mode, which starts or resumes the matching board.
            applyMode(mode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slides are loaded here, not in onViewCreated(). One pair, with this fragment as
        // listener, then serves every view built for this fragment.
        moveAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_move);
        moveAnim.setAnimationListener(this);
        moveBackAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_move_reverse);
        moveBackAnim.setAnimationListener(this);
    }

    /**
     * Sets task mode without touching the views. The next applyMode(), for example from
     * onResume(), shows the task board.
     */
    public void resetMode() {
        this.mode = MODE_TASK;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (isAdded()) {
            if (mode == MODE_REWARD) {
                diffView.reset();
            }
            applyMode(mode);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (currentView != null) {
            currentView.pause();
        }
        onTimeChanged(null, bonusDuration);
        cancelShakes();
    }

    @Override
    public void onClick(View view) {
        if (this.transitioning) {
            return;
        }
        if (view.getId() == R.id.btn_game_pause) {
            SoundManager.playClick();
            callback.pause();
        }
    }

    @Override
    public void onLevelChanged() {
        levelText.setText(getString(R.string.tip_reduce_heart, "" + LevelManager.currentMess.getLevel()));
    }

    /**
     * An offset of 0 resets the bonus to 5000 ms; any other offset is added and the sum capped at
     * 7000 ms. From 5000, +1500 gives 6500, and another +1500 gives 8000, capped to 7000. The
     * result becomes LevelManager's base time.
     */
    public static void addBonusTime(Context context, long offset) {
        if (offset == 0) {
            bonusDuration = 5000;
        } else {
            bonusDuration += offset;
            if (bonusDuration > 7000) {
                bonusDuration = 7000;
            }
        }

        LevelManager.getInstance(context).setBaseTime((int) bonusDuration);
    }

    /**
     * The GameController becomes the callback that receives pause requests and game results.
     */
    public static GameFragment newInstance(GameController gameController) {
        GameFragment fragment = new GameFragment();
        fragment.setCallback(gameController);
        return fragment;
    }

    /**
     * Picks colors by whole seconds left: red at 0, yellow to red at 1 and 2, green to yellow at 3
     * and 4, plain green from 5. On even seconds 1000 is added before dividing by 2000. So 4 s 500
     * ms gives 0.75 and 3 s 500 ms gives 0.25, and the fraction rises from 0 at 3.000 s to just
     * under 1 at 4.999 s.
     */
    private int timeColor(int seconds, int millis) {
        String endColor;
        String startColor;
        switch (seconds) {
            case 0:
                startColor = "#ff0000";
                endColor = "#ff0000";
                break;
            case 1:
            case 2:
                startColor = "#ffea00";
                endColor = "#ff0000";
                break;
            case 3:
            case 4:
                startColor = "#38b800";
                endColor = "#ffea00";
                break;
            default:
                startColor = "#38b800";
                endColor = "#38b800";
                break;
        }

        if (seconds % 2 == 0) {
            millis += 1000;
        }

        return ColorUtil.blendColors(startColor, endColor, millis / 2000.0f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_view, root, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shakes are loaded for each new view, and cancelShakes() stops them.
        passShakeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.btn_pass_shake);
        timeShakeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.btn_time_shake);

        // Both boards report time and score here. Only the task board reports level changes and
        // game end, and the reward board reports through setOnRewardOverListener.
        diffView = view.findViewById(R.id.diff);
        diffView.setOnTimeChangeListener(this);
        diffView.setOnScoreChangeListener(this);
        diffView.setOnLevelChangeListener(this);
        diffView.setOnGameEndListener(this);
        diffMaskView = view.findViewById(R.id.diff_mask);
        diffView.setMaskView(diffMaskView);

        rewardView = view.findViewById(R.id.reward);
        rewardView.setOnTimeChangeListener(this);
        rewardView.setOnScoreChangeListener(this);
        rewardView.setOnRewardOverListener(this);
        rewardMaskView = view.findViewById(R.id.reward_mask);
        rewardView.setMaskView(rewardMaskView);

        pauseButton = view.findViewById(R.id.btn_game_pause);
        pauseButton.setOnClickListener(this);

        levelText = view.findViewById(R.id.game_lv);
        scoreText = view.findViewById(R.id.current_score);

        // The score label reads 0 until the first score change.
        scoreText.setText(getString(R.string.tip_heart, "0"));
        timeText = view.findViewById(R.id.tv_game_time);
    }

    @Override
    public void onTimeChanged(View caller, long millis) {
        int ms = (int) millis;
        int mss = ms % 1000;
        int sec = ms / 1000;
        if (millis <= 0) {
            sec = 0;
            mss = 0;
        }

        timeText.setTextColor(timeColor(sec, mss));
        timeText.setText(getResources().getString(R.string.tip_time, "" + sec, mss));

        if (mode == MODE_TASK) {
            // Below two seconds, the time-end sound plays when the clock reads exactly 0; before
            // that a tick plays at most every 500 ms. At two seconds or more the shakes stop.
            if (sec < 2) {
                if (sec == 0 && mss == 0) {
                    SoundManager.playTimeEnd();
                } else {
                    long now = System.currentTimeMillis();
                    if (now - lastTickTime > 500) {
                        SoundManager.playTimeRunning();
                        lastTickTime = now;
                    }
                }
            } else {
                cancelShakes();
            }
        }
    }

    @Override
    public void onScoreChanged(View view, int score) {
        if (view == diffView) {
            // Uses the level before the increment below. At level 1 the floor is 588 and the
            // target 1764, so a score of 1176 gives 588 / 1176 * 10000 = 5000.
            progress = (int) (((float) (score - scoreForLevel(LevelManager.currentLevel - 1))) / ((float) (targetScore() - scoreForLevel(LevelManager.currentLevel - 1))) * 10000.0f);
            // Reaching the target moves to the next level and slides the task board out in reward
            // mode. onAnimationEnd() then shows the reward board.
            if (score >= targetScore()) {
                LevelManager.currentLevel += 1;
                mode = MODE_REWARD;
                diffView.startAnimation(moveAnim);
            }
            scoreText.setText(getString(R.string.tip_heart, "" + score));
        }
    }

    @Override
    public void onValueChanged(int rewardScore) {
        // Adds rewardScore to the bonus count and zeroes the clock. The back slide's end then
        // reapplies task mode.
        LevelManager.bonusCount += rewardScore;
        // Runs while mode is still MODE_REWARD, so the zeroed clock plays no time-end sound.
        onTimeChanged(null, 0);
        mode = MODE_TASK;
        rewardView.setVisibility(View.GONE);
        diffView.setVisibility(View.INVISIBLE);
        diffView.startAnimation(moveBackAnim);
    }

    @Override
    public void onGameEnd(boolean won) {
        LevelManager.currentLevel = 0;
        mode = MODE_TASK;
        DiffView.setStarted(false);
        onTimeChanged(null, 0);
        transitioning = true;
        pendingResult = won;
        // Message 3 reaches PauseHandler after 300 ms, which passes pendingResult to
        // callback.endGame().
        handler.sendEmptyMessageDelayed(3, 300);
    }
}
