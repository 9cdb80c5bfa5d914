/*
 * Holds the serializable state of one game run: level, heart balance, the round's time budget and
 * total time played, the round's two emoji images, the grid edge and the odd cell, plus score and
 * tools used. LevelManager.generateRound fills it once per round. DiffView reads it to draw the
 * board and charges elapsed time and score into it. The four tool methods spend hearts from it.
 */
package com.garnelio.game;

import com.garnelio.data.Tracker;

import java.io.Serializable;

public class DataMess implements Serializable {
    private static final long serialVersionUID = 3416884713542772403L;
    public static final String TAG = "DataMess";

    /**
     * Last level. DiffView ends the run as won when a cleared round is at this level, and
     * LevelManager.tierOf caps tier 3 here.
     */
    public static final int MAX_LEVEL = 100;

    /**
     * Heart costs of the tools. Each tool method refuses unless the balance is at least its cost,
     * so a tool can bring the balance to zero but not below it.
     */
    public static final int HEART_TIME_SPENT = 5;
    public static final int HEART_X2_SPENT = 10;
    public static final int HEART_X4_SPENT = 20;
    public static final int HEART_PASS_SPENT = 20;
    /**
     * Total milliseconds played, which DiffView adds to from each round start until a confirmation
     * or a pause.
     */
    private long mAllTime = 0;
    /**
     * Remaining budget of the current round in milliseconds. It is set from LevelManager.timeFor
     * each round, reduced by DiffView.commitElapsed and raised by useTime.
     */
    private long mTime;
    private int mLevel;
    /**
     * generateRound adds one heart per round after the first, and DiffView halves the balance when
     * the game ends.
     */
    private int mHeartNum = 0;
    private int mEmojiId_1;
    private int mEmojiId_2;
    private String mEmojiFileName_1;
    private String mEmojiFileName_2;
    /**
     * Grid side in cells, then the odd cell's column (mX) and row (mY), each in 0..edge-1 as
     * generateRound picks them.
     */
    private int mEdgeLength;
    private int mX;
    private int mY;

    /**
     * Sum of the whole seconds left on each confirmed round, added by DiffView.advanceLevel.
     */
    private int mGameScore;

    /**
     * Counts successful tool uses only; a refused attempt leaves it unchanged.
     */
    private int mToolNum;



    /**
     * Score and tool count start at zero; every other field comes from the arguments.
     */
    public DataMess(long allTime, long time, int level, int heartNum, int emojiId_1, int emojiId_2, String emojiFileName_1, String emojiFileName_2, int edgeLength, int x, int y) {
        mAllTime = allTime;
        mTime = time;
        mLevel = level;
        mHeartNum = heartNum;
        mEmojiId_1 = emojiId_1;
        mEmojiId_2 = emojiId_2;
        mEmojiFileName_1 = emojiFileName_1;
        mEmojiFileName_2 = emojiFileName_2;
        mEdgeLength = edgeLength;
        mX = x;
        mY = y;
    }

    /**
     * Level, hearts and times start at zero and the file names at null; generateRound(null) starts
     * a run from this state.
     */
    public DataMess() {
    }

    public void addGameScore(int score){
        mGameScore += score;
    }
    /**
     * There is no bound check, so a negative num lowers the balance and can take it below zero.
     */
    public void addHeart(int num) {
        mHeartNum += num;
    }

    /**
     * A positive value extends the round's budget; DiffView passes a negative elapsed time to use
     * it up.
     */
    public void addTime(long time) {
        mTime += time;
    }

    public void addToAllTime(long time) {
        mAllTime += time;
    }

    public long getAllTime() {
        return mAllTime;
    }

    public int getEdgeLength() {
        return mEdgeLength;
    }

    public String getEmojiFileNameOne() {
        return mEmojiFileName_1;
    }

    public String getEmojiFileNameTwo() {
        return mEmojiFileName_2;
    }

    public int getEmojiIdOne() {
        return mEmojiId_1;
    }

    public int getEmojiIdTwo() {
        return mEmojiId_2;
    }

    public int getGameScore(){
        return mGameScore;
    }

    public int getHeartNum() {
        return mHeartNum;
    }

    public int getLevel() {
        return mLevel;
    }

    public long getTime() {
        return mTime;
    }

    public int getToolNum(){
        return mToolNum;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public void setAllTime(long allTime) {
        mAllTime = allTime;
    }

    public void setEdgeLength(int edgeLength) {
        mEdgeLength = edgeLength;
    }

    public void setEmojiFileNameOne(String emojiFileNameOne) {
        mEmojiFileName_1 = emojiFileNameOne;
    }

    public void setEmojiFileNameTwo(String emojiFileNameTwo) {
        mEmojiFileName_2 = emojiFileNameTwo;
    }

    public void setEmojiIdOne(int emojiIdOne) {
        mEmojiId_1 = emojiIdOne;
    }

    public void setEmojiIdTwo(int emojiIdTwo) {
        mEmojiId_2 = emojiIdTwo;
    }

    public void setHeartNum(int heartNum) {
        mHeartNum = heartNum;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setX(int x) {
        mX = x;
    }

    public void setY(int y) {
        mY = y;
    }

    /**
     * Every tool takes the same steps. If the balance is below the cost, it logs and returns false
     * with nothing changed; otherwise it counts the tool and subtracts the cost. Example: 25
     * hearts leave 5 after a pass, while 19 hearts are refused.
     */
    public boolean usePass(){
        if(mHeartNum < HEART_PASS_SPENT){
            Tracker.logScreen(TAG, "use pass: not enough");
            return false;
        }

        Tracker.logEvent(TAG, "use pass: success");
        mToolNum++;
        mHeartNum -= HEART_PASS_SPENT;

        return true;
    }

    public boolean useTime(){
        if(mHeartNum < HEART_TIME_SPENT){
            Tracker.logScreen(TAG, "use time: not enough");
            return false;
        }

        Tracker.logEvent(TAG, "use time: success");
        mToolNum++;
        mHeartNum -= HEART_TIME_SPENT;
        // Adds five seconds, in the milliseconds that DiffView measures with.
        addTime(5 * 1000);

        return true;
    }

    /**
     * Spends hearts and counts the tool, changing neither score nor time here. Example: 10 hearts
     * leave 0, and 9 are refused.
     */
    public boolean x2(){
        if(mHeartNum < HEART_X2_SPENT){
            Tracker.logScreen(TAG, "use x2: not enough");
            return false;
        }

        Tracker.logEvent(TAG, "use x2: success");
        mToolNum++;
        mHeartNum -= HEART_X2_SPENT;

        return true;
    }

    /**
     * Same steps as x2 at the higher cost: 20 hearts leave 0, and 19 are refused.
     */
    public boolean x4(){
        if(mHeartNum < HEART_X4_SPENT){
            Tracker.logScreen(TAG, "use time: not enough");
            return false;
        }

        Tracker.logEvent(TAG, "use time: success");
        mToolNum++;
        mHeartNum -= HEART_X4_SPENT;

        return true;
    }



}
