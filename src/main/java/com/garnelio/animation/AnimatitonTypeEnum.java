package com.garnelio.animation;

/**
 * The easing curves EasingFunctions knows.
 */
public enum AnimatitonTypeEnum {
    EASE_OUT_BACK, EASE_IN_CUBIC, EASE_IN_OUT_QUART
}
