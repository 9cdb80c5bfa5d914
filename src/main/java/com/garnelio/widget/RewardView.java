/*
 * A tapping round: while started, each tap inside the square board adds LevelManager.pointsPerTap
 * to the shared reward score, advances the face image when the score passes a threshold, and hands
 * the tap point to the mask view. start shows a tap-me screen when AppHolder's helper reports the
 * reward-first flag, and any touch there restarts the round; otherwise it resets state and starts
 * the 5-second RewardTimerHandler countdown, which calls endGame when time runs out. pause banks
 * elapsed time and resume restarts the clock. The timing and started/ad flags are static, so every
 * instance shares them.
 */
package com.garnelio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garnelio.AppHolder;
import com.garnelio.feedback.SoundManager;
import com.garnelio.feedback.VibrationHelper;
import com.garnelio.game.GamePlayable;
import com.garnelio.game.LevelManager;
import com.garnelio.game.OnScoreChangeListener;
import com.garnelio.game.OnTimeChangeListener;
import com.garnelio.game.OnValueListener;
import com.quavevex.stepgold.R;

@SuppressLint("HandlerLeak")
public class RewardView extends View implements GamePlayable {

    /**
     * Budget in ms counted from startTime; pause subtracts the elapsed time so resume can restart
     * the clock from now.
     */
    private static long timeRemaining;
    private static boolean gameStarted = false;
    /**
     * True while the tap-me screen is shown instead of the round.
     */
    private static boolean rewardAdActive;
    private static final int[] faceDrawables = {
            R.drawable.face_1,
            R.drawable.face_2,
            R.drawable.face_3,
            R.drawable.face_4,
            R.drawable.face_5,
            R.drawable.face_6,
            R.drawable.face_7,
            R.drawable.face_8,
            R.drawable.face_9,
            R.drawable.face_10,
    };
    /**
     * Nine thresholds for ten faces. faceIndex stays within 0..9 because a face advances only
     * while faceIndex < 9.
     */
    private static final int[] scoreThresholds = {10, 20, 30, 40, 60, 100, 150, 200, 250};
    /**
     * Package-private so RewardTimerHandler can report ticks.
     */
    OnTimeChangeListener timeChangeListener;
    /**
     * Must be set before the first draw, since onDraw calls it without a null check.
     */
    public RewardMaskView maskView;
    private OnScoreChangeListener scoreChangeListener;
    private OnValueListener rewardOverListener;

    private Drawable faceDrawable;
    private Drawable tapMeDrawable;
    private int boardSize;
    private long startTime;
    private int offsetX;
    private int offsetY;

    private long lastTapTime;
    private final long touchIntervalMs = 100;

    private VibrationHelper vibrator;
    private Handler timerHandler = new RewardTimerHandler(this);

    /**
     * (-1, -1) marks no pending touch; set on ACTION_DOWN inside the board and consumed on
     * ACTION_UP.
     */
    private Point touchPoint = new Point(-1, -1);

    public RewardView(Context context) {
        this(context, null);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // LevelManager.faceIndex must already be within faceDrawables' range when the view is
        // created.
        faceDrawable = getResources().getDrawable(faceDrawables[LevelManager.faceIndex]);
        vibrator = new VibrationHelper(getContext());
    }

    private void addScore() {
        // Each tap scores LevelManager.pointsPerTap points.
        LevelManager.rewardScore += LevelManager.pointsPerTap;
        // The face advances when the score exceeds the current face's threshold, e.g. faceIndex 0
        // and score 11 > 10 moves to face 1; at most one step per tap, even if pointsPerTap
        // crosses several thresholds.
        if (LevelManager.faceIndex < scoreThresholds.length
                && LevelManager.rewardScore > scoreThresholds[LevelManager.faceIndex]) {
            advanceFace();
        }
        if (scoreChangeListener != null) {
            scoreChangeListener.onScoreChanged(this, LevelManager.rewardScore);
        }
    }

    private void handleTap() {
        addScore();

        long now = System.currentTimeMillis();
        long diff = now - lastTapTime;
        // sound and vibration are throttled to one per interval
        if (diff < touchIntervalMs) {
            return;
        }

        // Only taps that pass the throttle update lastTapTime, so steady fast tapping still gets
        // feedback once per interval.
        lastTapTime = now;
        SoundManager.playGlass();
        vibrator.vibrate(100);
    }

    public RewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Clears the helper's reward-first flag and the tap-me state, then calls start, which checks
     * the helper's flag again.
     */
    private void restartAfterAd() {
        AppHolder.getHelper().resetRewardFirst();
        rewardAdActive = false;
        tapMeDrawable = null;
        start();
    }

    public static void setStarted(boolean started) {
        gameStarted = started;
    }

    public void resetGame() {
        startTime = System.currentTimeMillis();
        LevelManager.faceIndex = 0;
        faceDrawable = getResources().getDrawable(faceDrawables[LevelManager.faceIndex]);
        LevelManager.rewardScore = 0;
        // Each round gets 5000 ms.
        timeRemaining = 5 * 1000;
    }

    /**
     * Reports the final score to the listener before zeroing it and resets pointsPerTap to 1. The
     * countdown stops because the handler does not re-post after calling this.
     */
    public void endGame() {
        gameStarted = false;
        LevelManager.pointsPerTap = 1;
        if (maskView != null) {
            maskView.clearMarks();
        }
        if (rewardOverListener != null) {
            rewardOverListener.onValueChanged(LevelManager.rewardScore);
        }
        LevelManager.rewardScore = 0;
    }

    /**
     * Callers must keep faceIndex below 9 before calling, as addScore does, or the face lookup
     * goes out of range.
     */
    public void advanceFace() {
        LevelManager.faceIndex++;
        faceDrawable = getResources().getDrawable(
                faceDrawables[LevelManager.faceIndex]);
        invalidate();
    }

    public long getTimeLeft() {
        // e.g. a 5000 ms budget with the clock started 1200 ms ago leaves 3800.
        return timeRemaining - (System.currentTimeMillis() - startTime);
    }

    @Override
    public boolean hasStarted() {
        return gameStarted;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The board is a square as wide as the view, drawn from the top-left corner.
        boardSize = getMeasuredWidth();
        offsetX = 0;
        offsetY = 0;

        maskView.setCellSize(offsetX, offsetY, boardSize, boardSize);

        Drawable boardDrawable;
        // The tap-me image is used only while the ad flag is set and the image has been loaded.
        if (rewardAdActive && tapMeDrawable != null) {
            boardDrawable = tapMeDrawable;
        } else {
            boardDrawable = faceDrawable;
        }
        boardDrawable.setBounds(offsetX, offsetY, offsetX + boardSize, offsetY + boardSize);
        boardDrawable.draw(canvas);
    }

    private void recordTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Strict bounds exclude the edges; a touch outside leaves touchPoint unchanged.
        if (x > offsetX && x < offsetX + boardSize && y > offsetY && y < offsetY + boardSize) {
            touchPoint.x = x;
            touchPoint.y = y;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch action on the tap-me screen restarts the round.
        if (rewardAdActive) {
            restartAfterAd();
            return true;
        }
        if (!hasStarted()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                if (touchPoint.x != -1 && touchPoint.y != -1) {
                    handleTap();
                    maskView.addHit(touchPoint);
                    // A fresh Point is made because the mask stores the previous object as a map
                    // key, which must not change afterwards.
                    touchPoint = new Point(-1, -1);
                }
                break;
        }
        return true;
    }

    @Override
    public void pause() {
        // Elapsed time is banked only while a clock runs; startTime 0 marks paused, so a second
        // pause subtracts nothing.
        if (!rewardAdActive && this.startTime != 0) {
            if (startTime != 0) {
                timeRemaining -= System.currentTimeMillis() - this.startTime;
            }
        }
        this.startTime = 0;
        timerHandler.removeMessages(1);
    }

    public void setMaskView(RewardMaskView maskView) {
        this.maskView = maskView;
    }

    public void setOnRewardOverListener(OnValueListener rewardOverListener) {
        this.rewardOverListener = rewardOverListener;
    }

    public void setOnScoreChangeListener(OnScoreChangeListener scoreChangeListener) {
        this.scoreChangeListener = scoreChangeListener;
    }

    public void setOnTimeChangeListener(OnTimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    @Override
    public void start() {
        gameStarted = true;
        if (AppHolder.getHelper().isRewardFirst()) {
            rewardAdActive = true;
            if (tapMeDrawable == null) {
                tapMeDrawable = getResources().getDrawable(R.drawable.tap_me_fast);
            }
            if (timeChangeListener != null) {
                // While the tap-me screen waits, the listener is shown the full 5000 ms.
                timeChangeListener.onTimeChanged(this, 5 * 1000);
            }
        } else {
            resetGame();
            timerHandler.sendEmptyMessage(1);
        }

        invalidate();
    }

    @Override
    public void resume() {
        if (rewardAdActive) {
            if (tapMeDrawable == null) {
                tapMeDrawable = getResources().getDrawable(R.drawable.tap_me_fast);
            }
            if (timeChangeListener != null) {
                timeChangeListener.onTimeChanged(this, 5 * 1000);
            }
        } else {
            // Restarts the clock from now against the banked budget.
            startTime = System.currentTimeMillis();

            timerHandler.sendEmptyMessage(1);
        }
    }

}
