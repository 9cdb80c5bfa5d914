/*
 * Builds game rounds and keeps the shared game state in public static fields. One instance is
 * created from the first Context passed in and holds a random source and resource access.
 * generateRound moves a DataMess up one level, resets its time budget and picks a tier from the
 * level. It then picks an emoji set and two different images in that set, looking them up by name
 * among the integer and drawable resources, and places the odd cell. The state that avoids repeats
 * (last set, last cell, per-set counts) lives on the instance and carries across runs.
 */
package com.garnelio.game;

import android.content.Context;
import android.content.res.Resources;

import java.util.Random;

public class LevelManager {
    /**
     * DiffView reads currentLevel for its score threshold and uses currentMess as the live round.
     */
    public static int currentLevel;
    public static int faceIndex = 0;

    public static int pointsPerTap = 1;
    public static int rewardScore = 0;
    public static int bonusCount = 0;
    public static DataMess currentMess;

    /**
     * Created on the first getInstance call; later calls ignore their Context argument.
     */
    private static LevelManager instance;
    Random r;
    Context context;
    Resources resources;
    private int lastEmojiIndex = 0;
    private int lastX = -1, lastY = -1;
    /**
     * Static, so setBaseTime changes the budget for every later round.
     */
    private static int baseTimeMs = 5 * 1000;

    /**
     * Rotation counter indexed by tier, then by 1-based set number. Zero means the set may be
     * accepted; drawing a set whose counter is nonzero moves it 1 → 2 → 0.
     */
    private int[][] useCounts;
    private LevelManager(Context context) {
        this.context = context;
        resources =  context.getResources();
        r = new Random();
        useCounts = new int[8][47];
    }
    public static LevelManager getInstance(Context context) {
        if (instance == null) {
            instance = new LevelManager(context);
        }
        return instance;
    }

    /**
     * Levels 1 and 2 give 2 and 3, levels 3-4 give 4, and levels 5-9 give 5. Past that, the loop's
     * thresholds are 10, 14, 21, 31, 44, 60 and 79, and the first threshold above the level picks
     * i + 4. Example: level 25 is first below 31 (i = 4) and gets 8, and level 79 or higher gets
     * 12. Level 0 or below gets 5 at i = 1.
     */
    public int edgeLengthFor(int level) {
        if (level == 1 || level == 2) return level + 1;
        if (level == 3 || level == 4) return 4;
        if(level >= 5 && level <= 9) return 5;

        for(int i = 1 ; i <= 7; i++){
            int result = ((i * 3 - 1) * i + 18) / 2;
            if(level < result){
                return i + 4;
            }
        }
        return 12;
    }

    /**
     * Returns the shared base budget at every level: 5000 ms unless setBaseTime changed it.
     */
    public long timeFor(int level) {
        return baseTimeMs;
    }

    public void setBaseTime(int timeMs){
        baseTimeMs = timeMs;
    }

    /**
     * Null starts a run with a fresh DataMess at level 0 with no hearts. A non-null mess is
     * changed in place and gains one heart. In both cases the level rises by one and the budget
     * resets.
     */
    public DataMess generateRound(DataMess mess) {
        if (mess == null) {
            mess = new DataMess();
        } else {
            mess.addHeart(1);
        }
        int level = mess.getLevel() + 1;
        mess.setLevel(level);
        mess.setTime(timeFor(level));

        // tierOf gives -1 outside 1..MAX_LEVEL. DiffView.advanceLevel ends the run at MAX_LEVEL
        // before asking for another round.
        int tier = tierOf(level);
        // The number of sets in a tier comes from the integer resource named emoji_<tier>, e.g.
        // emoji_2 for levels 15-43.
        int emojiCount = resources.getInteger(resources.getIdentifier("emoji_" + tier, "integer", context.getPackageName()));
        int emojiSet = 0;
        // pick an emoji set other than the last one; used sets are skipped until their count cycles back to 0
        while(true) {
            // Set numbers run 1..emojiCount. Trace for a set whose count is 1: the next draw makes
            // it 2 and retries, the draw after makes it 0 and retries, and only a later draw
            // accepts it again.
            emojiSet = r.nextInt(emojiCount) + 1;
            if (emojiSet == lastEmojiIndex) {
                continue;
            }
            if(useCounts[tier][emojiSet] == 0){
                useCounts[tier][emojiSet] = 1;
                // lastEmojiIndex is shared by all tiers, so it also blocks the same set number in
                // the next round's tier.
                lastEmojiIndex = emojiSet;
                break;
            } else {
                useCounts[tier][emojiSet] ++;
                useCounts[tier][emojiSet] %= 3;
            }
        }

        // Image numbers in a set run 1..groupCount, where groupCount is read from
        // emoji_<tier>_<set>.
        int groupCount = resources.getInteger(resources.getIdentifier("emoji_" + tier + "_" + emojiSet,
                "integer", context.getPackageName()));
        int groupIndex = r.nextInt(groupCount) + 1;

        String source  = "emoji_" + tier + "_" + emojiSet + "_" + groupIndex;
        int emojiId1 = context.getResources().getIdentifier(source, "drawable", context.getPackageName());

        // With two images, the other one is 3 - groupIndex (1 ↔ 2). Otherwise a random offset in
        // 1..groupCount-1 is added and wrapped, so the odd image differs from the base one.
        // Example: groupCount 4, groupIndex 3 and offset 2 give 5, which wraps to 1.
        int oddGroupIndex = 3 - groupIndex;
        if(groupCount != 2) {
            oddGroupIndex = groupIndex + r.nextInt(groupCount - 1) + 1;
            if (oddGroupIndex > groupCount)
                oddGroupIndex = oddGroupIndex - groupCount;
        }
        String oddSource = "emoji_" + tier + "_" + emojiSet + "_" + oddGroupIndex;
        int emojiId2 = context.getResources().getIdentifier(oddSource,
                "drawable", context.getPackageName());
        mess.setEmojiFileNameOne(source);
        mess.setEmojiFileNameTwo(oddSource);
        mess.setEmojiIdOne(emojiId1);
        mess.setEmojiIdTwo(emojiId2);

        int edgeLength = edgeLengthFor(level);
        mess.setEdgeLength(edgeLength);

        int x ,y;
        // Both column and row must differ from the previous round's. lastX and lastY start at -1,
        // so the first round is free. With edge 2 this forces the one other column and row.
        do{
            x = r.nextInt(edgeLength);
            y = r.nextInt(edgeLength);
        }while(x == lastX || y == lastY);
        lastX = x;
        lastY = y;

        mess.setX(x);
        mess.setY(y);

        return mess;
    }

    /**
     * Leaves the instance's counters, last set and last cell, and the base time as they are.
     */
    public static void reset(){
        currentMess = null;
        bonusCount = 0;
        rewardScore = 0;
        pointsPerTap = 1;
        faceIndex = 0;
        currentLevel = 0;
    }

    /**
     * Levels 1-14 map to tier 1, 15-43 to tier 2, 44 to MAX_LEVEL to tier 3, and anything else to
     * -1.
     */
    public int tierOf(int level){
        if(level >= 1 && level <= 14)
            return 1 ;
        if(level >= 15 && level <= 43)
            return 2;
        if(level >= 44 && level <= DataMess.MAX_LEVEL)
            return 3;
        return -1;
    }
}
