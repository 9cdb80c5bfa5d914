/*
 * Shows the end-of-game result, with the score, personal best, a title stamp and a coin reward
 * dialog, and keeps the local top-three list. A caller builds it with newInstance and calls
 * showResult before the view exists; showResult copies level and score from LevelManager and saves
 * the records. onViewCreated picks the title, plays the result sound and may show the reward
 * dialog. onResume posts message 1 to a ResultHandler, which chains to message 2 to count the
 * score up and run the new-best and stamp animations. onPause saves the best score, drops pending
 * messages and stops the tracked sound.
 */
package com.garnelio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnelio.AppHolder;
import com.garnelio.animation.EaseInCubicInterpolator;
import com.garnelio.animation.EaseOutCubicInterpolator;
import com.garnelio.controller.GameController;
import com.garnelio.data.RecordParser;
import com.garnelio.feedback.SoundManager;
import com.garnelio.game.DataMess;
import com.garnelio.game.LevelManager;
import com.garnelio.rank.PlayerRecord;
import com.garnelio.widget.NumericView;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog2;
import com.quavevex.stepgold.util.AppUtil;

public class EndFragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener {

    /**
     * Static, so the last title earned survives across EndFragment instances for the life of the
     * process and decides whether a later title counts as new.
     */
    static TitleState currentTitle;

    private LinearLayout newScoreLayout;
    private Animation stampAnimation;
    private Animation scoreDismissAnim;
    Animation scoreShowAnim;
    Animation scoreScaleAnim;
    /**
     * Loaded from UserPrefs, which still holds the previous best until onPause, so a new best
     * keeps counting as new for isNewBest throughout the result screen.
     */
    private int bestScore = 0;
    NumericView scoreView;
    NumericView newScoreView;
    private LinearLayout scoreLayout;
    private TextView personalBestView;
    /**
     * level, totalScore and bonus are package-private because ResultHandler reads them.
     */
    int level;
    int totalScore;
    private boolean newTitle;
    private View stampLayout;

    Handler handler = new ResultHandler(this);
    int bonus;
    private Animation faceIconAnim;
    /**
     * Set by showResult so that the next onResume starts the score animation once.
     */
    private boolean animateOnResume;
    /**
     * Coins passed in by newInstance; cleared after its dialog is shown so that a recreated view
     * does not show it again.
     */
    private int rewardValue;
    private int levelScore;
    private int heartNum;

    public enum TitleState {
        Notitle, Freshman, Sophomore, Junior, Senior, Master
    }

    final boolean isNewBest() {
        return totalScore > bestScore;
    }

    // Keeps the three best local records, each stored as "name#score"
    private void saveScore() {
        // A zero score is never stored.
        if (totalScore == 0) {
            return;
        }
        String str = AppHolder.getDefaultName() + "#" + totalScore;
        // On a new best the entries shift down, best to second and second to third, and the old
        // third is dropped.
        if (isNewBest()) {
            String bestUser = AppHolder.getHelper().getBestUser();
            String secondUser = AppHolder.getHelper().getSecondUser();
            if (!TextUtils.isEmpty(secondUser)) {
                AppHolder.getHelper().setThirdUser(secondUser);
            }
            if (!TextUtils.isEmpty(bestUser)) {
                AppHolder.getHelper().setSecondUser(bestUser);
            }
            AppHolder.getHelper().setBestUser(str);
        } else {
            String secondUser = AppHolder.getHelper().getSecondUser();
            if (TextUtils.isEmpty(secondUser)) {
                AppHolder.getHelper().setSecondUser(str);
            } else {
                // Ties go to the newer entry: with 500, 300 and 100 stored and totalScore 300, the
                // new entry becomes second, the old 300 moves to third and 100 is dropped.
                PlayerRecord record = RecordParser.parseRecord(secondUser);
                if (record.getScore() <= totalScore) {
                    AppHolder.getHelper().setSecondUser(str);
                    AppHolder.getHelper().setThirdUser(secondUser);
                } else {
                    // Below the second entry, the new score replaces third only if third is empty
                    // or not higher.
                    String thirdUser = AppHolder.getHelper().getThirdUser();
                    if (TextUtils.isEmpty(thirdUser)) {
                        AppHolder.getHelper().setThirdUser(str);
                    } else {
                        PlayerRecord third = RecordParser.parseRecord(thirdUser);
                        if (third.getScore() <= totalScore) {
                            AppHolder.getHelper().setThirdUser(str);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the stored best score; this runs from onPause.
     */
    private void updateBestScore() {
        if (isNewBest()) {
            AppHolder.getHelper().setBestScore(totalScore);
            bestScore = totalScore;
        }
    }

    /**
     * Picks one of four sounds from whether the score beats the stored best and whether
     * updateTitle found a higher title; each one sets SoundManager's tracking flag so onPause can
     * stop it.
     */
    final void playResultSound() {
        if (isNewBest() && newTitle) {
            SoundManager.playVeryGood();
        } else if (newTitle) {
            SoundManager.playNormal();
        } else if (isNewBest()) {
            SoundManager.playGood();
        } else {
            SoundManager.playBad();
        }
    }

    private void updateTitle() {
        stampLayout.findViewById(R.id.fail_new_high_score_stamp).setVisibility(View.INVISIBLE);
        newTitle = false;
        // && binds tighter than ||, so either the score limit or the level range is enough on its
        // own; e.g. totalScore 500 at level 25 gives Sophomore.
        if (totalScore >= 18723 || level >= 79 && level <= DataMess.MAX_LEVEL) {
            stampLayout.findViewById(R.id.fail_new_high_score_stamp).setBackgroundResource(R.drawable.master);
            // Only a title ranked above the previous currentTitle in enum order counts as new; a
            // lower result still replaces currentTitle, so the next higher one counts again.
            if (TitleState.Master.compareTo(currentTitle) > 0) {
                newTitle = true;
            }
            currentTitle = TitleState.Master;
        } else if (totalScore >= 7200 || level >= 60 && level <= 78) {
            stampLayout.findViewById(R.id.fail_new_high_score_stamp).setBackgroundResource(R.drawable.senior);
            if (TitleState.Senior.compareTo(currentTitle) > 0) {
                newTitle = true;
            }
            currentTitle = TitleState.Senior;
        } else if (totalScore >= 3872 || level >= 44 && level <= 59) {
            stampLayout.findViewById(R.id.fail_new_high_score_stamp).setBackgroundResource(R.drawable.junior);
            if (TitleState.Junior.compareTo(currentTitle) > 0) {
                newTitle = true;
            }
            currentTitle = TitleState.Junior;
        } else if (totalScore >= 784 || level >= 21 && level <= 43) {
            stampLayout.findViewById(R.id.fail_new_high_score_stamp).setBackgroundResource(R.drawable.sophomore);
            if (TitleState.Sophomore.compareTo(currentTitle) > 0) {
                newTitle = true;
            }
            currentTitle = TitleState.Sophomore;
        } else {
            stampLayout.findViewById(R.id.fail_new_high_score_stamp).setBackgroundResource(R.drawable.freshman);
            if (TitleState.Freshman.compareTo(currentTitle) > 0) {
                newTitle = true;
            }
            currentTitle = TitleState.Freshman;
        }
    }


    static {
        currentTitle = TitleState.Notitle;
    }

    @Override
    public void onPause() {
        super.onPause();
        updateBestScore();
        // Pending messages are removed so the score and stamp animations don't run while paused;
        // animateOnResume is already false, so resuming does not restart them.
        handler.removeMessages(1);
        handler.removeMessages(2);
        SoundManager.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until onPause stores a new best, this shows the previous best.
        personalBestView.setText(
                getString(R.string.tip_fail_personal_best, bestScore + ""));
        if (animateOnResume) {
            animateOnResume = false;
            // The delay is levelScore * 5 ms clamped to 100..1000: levelScore 50 gives 250 ms, 0
            // gives 100 ms, and 200 or more gives 1000 ms.
            handler.sendEmptyMessageDelayed(1, Math.max(100, Math.min(levelScore * 5, 1000)));
        }
    }

    public void showResult(boolean isSuccess) {
        animateOnResume = true;
        level = LevelManager.currentMess.getLevel();
        if (!isSuccess) {
            // A failed level doesn't count, so the score uses the last completed one; failing
            // level 10 with game score 20 and bonus 15 gives 9 * 20 + 15 = 195.
            level -= 1;
        }
        levelScore = level * LevelManager.currentMess.getGameScore();
        bonus = LevelManager.bonusCount;
        totalScore = levelScore + bonus;

        heartNum = LevelManager.currentMess.getHeartNum();
        // saveScore compares against the stored best, which the first result of a new fragment
        // would otherwise not have loaded yet.
        bestScore = AppHolder.getHelper().getBestScore();
        saveScore();
        // The values needed later are already copied into fields, so nothing after this reads
        // LevelManager.
        LevelManager.reset();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The stamp and face animations share this listener, but only scoreShowAnim drives the
        // score swap.
        if (animation.equals(scoreShowAnim)) {
            // Once the gold score has faded in, it gets a scale pulse and the plain score is
            // removed from the layout.
            newScoreView.startAnimation(scoreScaleAnim);
            scoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation.equals(scoreShowAnim)) {
            newScoreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.failAgainButton:
                // Retrying goes through a confirm dialog, whose RetryCallback.onDelay restarts the
                // game.
                ConfirmDialog2 dialog = new ConfirmDialog2(getContext());
                dialog.setCallback(new RetryCallback(this));
                dialog.show();
                break;
            case R.id.failhome:
                // Hands control back to the GameController through prepare().
                callback.prepare();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once per fragment with the application context and no parent; onViewCreated
        // attaches it to the frame.
        stampLayout = LayoutInflater.from(getActivity().getApplicationContext())
                .inflate(R.layout.stamp_level, null);
    }


    void animateStamp(long offset) {
        stampAnimation.setStartOffset(offset);
        // The offset holds the stamp back until the score animation has had time to run.
        stampLayout.findViewById(R.id.fail_new_high_score_stamp).startAnimation(stampAnimation);
    }

    /**
     * Injects the controller and the pending reward; showResult must still be called before the
     * view is created.
     */
    public static EndFragment newInstance(GameController controller, int rewardValue) {
        EndFragment fragment = new EndFragment();
        fragment.setCallback(controller);
        fragment.rewardValue = rewardValue;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fail_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.failAgainButton).setOnClickListener(this);
        view.findViewById(R.id.failhome).setOnClickListener(this);

        personalBestView = view.findViewById(R.id.fail_personal_best);
        scoreView = view.findViewById(R.id.fail_score);
        scoreView.setNumericResource(NumericView.rankDigitDrawables);
        newScoreView = view.findViewById(R.id.fail_new_score);
        newScoreView.setNumericResource(NumericView.goldRankDigitDrawables);
        ((FrameLayout) view.findViewById(R.id.frameLayoutParent)).addView(stampLayout);
        stampAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_stamp);
        stampAnimation.setAnimationListener(this);
        stampAnimation.setInterpolator(new EaseInCubicInterpolator());
        scoreDismissAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_score_alpha_dismiss);
        scoreShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_score_alpha_show);
        scoreScaleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_score_scale);
        scoreDismissAnim.setInterpolator(new EaseOutCubicInterpolator());
        scoreShowAnim.setInterpolator(new EaseOutCubicInterpolator());
        scoreScaleAnim.setInterpolator(new EaseOutCubicInterpolator());
        scoreShowAnim.setAnimationListener(this);
        bestScore = AppHolder.getHelper().getBestScore();
        scoreLayout = view.findViewById(R.id.linearlayout);
        newScoreLayout = view.findViewById(R.id.linearlayoutnew);
        // updateTitle and the sound read totalScore and level, so they reflect only a result that
        // showResult set before this point.
        updateTitle();
        // An empty result resets the title, so the next real result counts as a new title, and it
        // plays no sound.
        if (totalScore == 0 || level == 0) {
            currentTitle = TitleState.Notitle;
        } else {
            playResultSound();
        }

        faceIconAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_face_icon);
        faceIconAnim.setAnimationListener(this);

        // A positive reward broadcasts a refresh action, shows its coins and is then cleared.
        if (rewardValue > 0) {
            Intent intent = new Intent("com.refresh_data_action");
            getActivity().sendBroadcast(intent);
            CoinRewardDialog dialog = new CoinRewardDialog(getActivity());
            dialog.rewardCoins = AppUtil.scaleByCoinTotal(rewardValue);
            dialog.show();
            rewardValue = 0;
        } else if (System.currentTimeMillis() % 2 == 0) {
            CoinRewardDialog dialog = new CoinRewardDialog(getActivity());
            dialog.rewardCoins = AppUtil.scaleByCoinTotal(5L);
            dialog.show();
        }
    }


    /**
     * The new score fades in while the old one fades out, both after the same offset.
     */
    void animateScore(long offset) {
        scoreShowAnim.setStartOffset(offset);
        scoreDismissAnim.setStartOffset(offset);
        newScoreLayout.startAnimation(scoreShowAnim);
        scoreLayout.startAnimation(scoreDismissAnim);
    }

    @Override
    public boolean isLocked() {
        return false;
    }

}
