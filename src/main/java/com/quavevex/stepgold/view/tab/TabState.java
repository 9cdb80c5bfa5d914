package com.quavevex.stepgold.view.tab;

/**
 * Set when another tab sends the user to the lucky draw; LuckDrawFragment then taps go once and
 * clears it.
 */
public class TabState {
    public static boolean needAnimate;
}
