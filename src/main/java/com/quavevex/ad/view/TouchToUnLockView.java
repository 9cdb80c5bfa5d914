package com.quavevex.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The lock screen's unlock area: it holds the ad and turns a sideways slide anywhere on it into
 * unlock events. The slide fraction is the distance moved over 40% of the view's width, so a
 * release at 1 or more unlocks and a release below it aborts.
 */
public class TouchToUnLockView extends FrameLayout {
    private static final float UNLOCK_WIDTH_FRACTION = 0.4f;

    public interface OnTouchToUnlockListener {
        void onSlidePercent(float percent);

        void onSlideStart();

        void onSlideToUnlock();

        void onSlideAbort();
    }

    private final int touchSlop;
    private OnTouchToUnlockListener listener;
    private float downX;
    private float percent;
    private boolean sliding;
    private boolean stopped;

    public TouchToUnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTouchToUnlockListener(OnTouchToUnlockListener listener) {
        this.listener = listener;
    }

    /** Takes slides again after stop(). */
    public void resume() {
        stopped = false;
    }

    /** Ignores slides until resume(); a slide under way is aborted so the content is restored. */
    public void stop() {
        stopped = true;
        if (sliding) {
            sliding = false;
            listener.onSlideAbort();
        }
    }

    /** A tap still reaches the ad; a move past the touch slop becomes a slide. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return !stopped && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (stopped) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!sliding) {
                    sliding = true;
                    listener.onSlideStart();
                }
                percent = Math.abs(event.getX() - downX) / (getWidth() * UNLOCK_WIDTH_FRACTION);
                listener.onSlidePercent(percent);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && percent >= 1) {
                        listener.onSlideToUnlock();
                    } else {
                        listener.onSlideAbort();
                    }
                }
                break;
        }
        return true;
    }
}
