/*
 * Holds one leaderboard entry's name and score and maps the score to a title drawable.
 */
package com.garnelio.rank;

import com.quavevex.stepgold.R;

public class PlayerRecord {
    private String name;
    private int score;

    public void setScore(int score) {
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevelIcon() {
        // Uses the same score limits as EndFragment.updateTitle; scores below 1 get 0, and 783 is
        // freshman while 784 is sophomore.
        if (score < 1) {
            return 0;
        } else if (score < 784) {
            return R.drawable.freshman;
        } else if (score < 3872) {
            return R.drawable.sophomore;
        } else if (score < 7200) {
            return R.drawable.junior;
        } else if (score < 18723) {
            return R.drawable.senior;
        } else {
            return R.drawable.master;
        }
    }
}
