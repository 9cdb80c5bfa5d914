package com.garnelio.animation;

/**
 * Standard (Penner) easing curves: the value at time of duration, starting at begin and moving by
 * change.
 */
public class EasingFunctions {

    public static float interpolate(AnimatitonTypeEnum type, float begin, float change, float time, float duration) {
        float t = time / duration;
        switch (type) {
            case EASE_OUT_BACK:
                // Overshoots by the usual 1.70158 before settling at begin + change.
                float s = 1.70158f;
                t -= 1;
                return change * (t * t * ((s + 1) * t + s) + 1) + begin;
            case EASE_IN_CUBIC:
                return change * t * t * t + begin;
            case EASE_IN_OUT_QUART:
            default:
                t *= 2;
                if (t < 1) {
                    return change / 2 * t * t * t * t + begin;
                }
                t -= 2;
                return -change / 2 * (t * t * t * t - 2) + begin;
        }
    }
}
