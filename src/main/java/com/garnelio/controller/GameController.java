/*
 * Drives the game through four states. Each transition sets state and then asks the host to show
 * the matching fragment. The pause, game and end fragments are built on first use and reused. The
 * prepare fragment is rebuilt on every prepare(), which also resets LevelManager and the started
 * flags of DiffView and RewardView. endGame does nothing unless a current level exists.
 */
package com.garnelio.controller;

import com.garnelio.GameActivity;
import com.garnelio.fragment.BaseFragment;
import com.garnelio.fragment.EndFragment;
import com.garnelio.fragment.GameFragment;
import com.garnelio.fragment.PauseFragment;
import com.garnelio.fragment.PrepareFragment;
import com.garnelio.game.GameState;
import com.garnelio.game.LevelManager;
import com.garnelio.widget.DiffView;
import com.garnelio.widget.RewardView;

/**
 * 游戏生命周期, 维护所有UI逻辑
 */

public class GameController {

    public interface FragmentHost {
        void showFragment(BaseFragment fragment);
    }

    FragmentHost host;

    public int rewardCoins = 0;

    /**
     * Starts in Prepare, matching the prepare() call the activity makes right after construction.
     */
    public GameState state = GameState.Prepare;

    public GameController( GameActivity activity, int rewardCoins) {
        host = activity;
        this.rewardCoins = rewardCoins;
    }

    private BaseFragment prepareFragment;

    private PauseFragment pauseFragment;

    private GameFragment startFragment;

    private EndFragment endFragment;

    public void pause() {
        state = GameState.Pause;
        if (pauseFragment == null) {
            pauseFragment = PauseFragment.newInstance(this);
        }
        host.showFragment(pauseFragment);
    }

    public void start() {
        state = GameState.Start;
        if (startFragment == null) {
            startFragment = GameFragment.newInstance(this);
        }
        host.showFragment(startFragment);
    }

    public void prepare() {
        state = GameState.Prepare;

        LevelManager.reset();
        DiffView.setStarted(false);
        RewardView.setStarted(false);

        // Rebuilt each time, unlike the other screens, so it never carries over an earlier round.
        prepareFragment = PrepareFragment.newInstance(this);
        host.showFragment(prepareFragment);

        // The reused game fragment keeps its state between rounds, so its mode is reset here.
        if (startFragment != null) {
            startFragment.resetMode();
        }
    }

    public synchronized void endGame(boolean success) {

        // Without current level data there is no result to show, and the state stays unchanged.
        if (LevelManager.currentMess == null) {
            return;
        }
        state = GameState.End;
        // Built once, with the reward given at construction.
        if (endFragment == null) {
            endFragment = EndFragment.newInstance(this, rewardCoins);
        }
        // The result is set on the fragment before it is shown.
        endFragment.showResult(success);
        host.showFragment(endFragment);
    }

}
