package com.quavevex.stepgold.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The lucky-draw wheel: seven sectors, sector 0 starting at the top and the others following
 * clockwise. spinTo turns it on from where it stands, some five rounds, and stops with the middle of
 * the chosen sector at the top.
 */
public class LuckPanLayout extends View {
    public interface AnimationEndListener {
        void onSpinEnd(int index);
    }

    private static final int SECTORS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AnimationEndListener animationEndListener;

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    /**
     * delay is in ms; the listener hears the sector's index when the wheel stops.
     */
    public void spinTo(final int index, int delay) {
        float sweep = 360f / SECTORS;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", getRotation() % 360, 5 * 360 - (index + 0.5f) * sweep);
        animator.setDuration(3000);
        animator.setStartDelay(delay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.onSpinEnd(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f, x = getWidth() / 2f, y = getHeight() / 2f;
        float sweep = 360f / SECTORS;
        for (int i = 0; i < SECTORS; i++) {
            paint.setColor(Color.HSVToColor(new float[]{i * sweep, 0.5f, 1f}));
            canvas.drawArc(x - r, y - r, x + r, y + r, -90 + i * sweep, sweep, true, paint);
        }
    }
}
