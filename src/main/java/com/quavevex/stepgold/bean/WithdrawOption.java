package com.quavevex.stepgold.bean;

/**
 * Holds an option's money and its cost in coins, with no range checks. Both are 0 until they are
 * set.
 */
public class WithdrawOption {
    private int money;
    private int coinCost;

    public int getCoinCost() {
        return coinCost;
    }

    public int getMoney() {
        return money;
    }

    public void setCoinCost(int coinCost) {
        this.coinCost = coinCost;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
