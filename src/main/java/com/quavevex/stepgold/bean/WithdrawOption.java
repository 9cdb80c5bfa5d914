package com.quavevex.stepgold.bean;

/**
 * Holds two plain int values with no range checks. Both are 0 until they are set.
 */
public class WithdrawOption {
    private int first;
    private int second;

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setFirst(int first) {
        this.first = first;
    }
}
