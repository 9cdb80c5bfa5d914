/*
 * Collects view and animation pairs, starts them together and reports start and finish through a
 * callback. While pairs are added, it remembers the animation whose offset plus duration ends
 * latest. Only that animation gets this object as its listener, so onFinished fires once, when the
 * whole group is done. clear() resets this tracking so the group can be refilled.
 */
package com.garnelio.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import java.util.HashMap;
import java.util.Map;

public class AnimationGroup implements Animation.AnimationListener {

    public interface AnimationCallback {
        void onFinished();
        void onStarted();
    }

    private AnimationCallback listener;

    private long maxEnd;
    private Animation currentAnimation;

    /**
     * Keyed by view, so adding a second animation for the same view replaces the first in the map.
     */
    private Map<View, Animation> animations = new HashMap<View, Animation>();

    public AnimationGroup(AnimationCallback listener){
        this.listener = listener;
    }

    public void addAnimation(View v, Animation animation, Interpolator interpolator) {
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        // the animation that ends last reports the end of the whole group
        long end = animation.getDuration() + animation.getStartOffset();
        // Strict comparison keeps the earlier one on ties. For example, 300 ms with offset 0 ends
        // at 300 and 200 ms with offset 150 ends at 350, so the second becomes the reporter.
        if (maxEnd < end) {
            maxEnd = end;
            currentAnimation = animation;
        }
        animations.put(v, animation);
    }

    public void addAnimation(View v, Context context, int resId, Interpolator interpolator) {
        Animation animation = AnimationUtils.loadAnimation(context, resId);
        addAnimation(v, animation, interpolator);
    }

    /**
     * onStarted fires before any view starts. If nothing ends after time 0, as with an empty group
     * or all zero-length animations, no listener is attached and onFinished never fires.
     */
    public void startAll() {
        if (listener != null) {
            listener.onStarted();
        }
        if (currentAnimation != null) {
            // The listener is attached only to the latest-ending animation, so its end stands for
            // the group's end.
            currentAnimation.setAnimationListener(this);
        }
        for (Map.Entry<View, Animation> entry : animations.entrySet()) {
            // Null entries are skipped instead of failing the whole start.
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                entry.getKey().startAnimation(entry.getValue());
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Called only for the latest-ending animation, because no other animation has this object
        // as its listener.
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    public void clear() {
        maxEnd = 0;
        currentAnimation = null;

        for (Map.Entry<View, Animation> entry : animations.entrySet()) {
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                // Detaches the animation from each view before the map is emptied.
                entry.getKey().setAnimation(null);
            }
        }
        animations.clear();
    }
}
