/*
 * Hosts the game screens: GameController decides the state and calls showFragment, which swaps the
 * fragment in the game_content container. onCreate resets the AppHolder timer, builds the
 * controller with the intent's reward and shows the prepare screen. It then posts the banner load.
 * Back presses, onPause and focus loss feed state changes back into the controller.
 */
package com.garnelio;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.garnelio.controller.GameController;
import com.garnelio.fragment.BaseFragment;
import com.garnelio.game.GameState;
import com.quavevex.stepgold.R;
import sdk.stats.event.EventTracker;
import sdk.ad.core.config.RewardVideoExtras;

/**
 * 游戏页面
 */
public class GameActivity extends FragmentActivity implements GameController.FragmentHost {

    @SuppressWarnings("all")
    public String TAG = "GameActivity";

    private GameController gameController;

    FrameLayout bannerContainer;

    Button downloadButton;

    /**
     * Set by showFragment so that back presses can ask the visible screen whether it is locked.
     */
    BaseFragment currentFragment;

    @Override
    public void onBackPressed() {
        try {
            // A locked fragment swallows the back press entirely.
            if (currentFragment != null && currentFragment.isLocked()) {
                return;
            }

            // During play, back does nothing. From pause or end it returns to the prepare screen.
            // Only from prepare does it leave the activity.
            switch (gameController.state) {
                case Start:
                    break;
                case Pause:
                    gameController.prepare();
                    break;
                case End:
                    //游戏结束时停止退出
                    gameController.prepare();
                    return;
                case Prepare:
                    super.onBackPressed();
                    break;
                default:
                    gameController.state = GameState.Prepare;
                    super.onBackPressed();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts a fresh timer span before the screen is built.
        AppHolder.resetTimer();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);

        bannerContainer = this.findViewById(R.id.banner_container);

        // Falls back to a reward of 15 coins when the launching intent carries no level extra.
        int rewardCoins = getIntent().getIntExtra(RewardVideoExtras.EXTRA_LEVEL, 15);
        // The controller must exist before prepare(), which shows the first fragment through this
        // activity.
        gameController = new GameController(this, rewardCoins);
        gameController.prepare();

        EventTracker.onEvent("enter_emoji_game", "enter_emoji_game");

        // Posted so that BannerRunnable reads the container width after layout.
        bannerContainer.post(new BannerRunnable(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadButton != null) {
            downloadButton = null;
        }
    }

    private boolean initialized = false;

    /**
     * Initialised at construction with this activity as its target.
     */
    private final TTAppDownloadListener downloadListener = new DownloadStatusListener(this);

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running game moves to the pause screen; other states are left as they are.
        if (gameController.state == GameState.Start) {
            gameController.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus stops both the timer and a running game. Regaining focus restarts only the
        // timer, so the game stays on the pause screen.
        if (!hasFocus) {
            AppHolder.pauseTimer();
            if (gameController.state == GameState.Start) {
                gameController.pause();
            }
        } else {
            AppHolder.resumeTimer();
        }
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        currentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.game_content, fragment);
        // Allows a screen switch after the state has been saved, for example one triggered by
        // focus loss, without throwing; such a switch may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

}
