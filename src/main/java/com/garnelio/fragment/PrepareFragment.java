/*
 * Shows the start screen with a play button, a sound toggle and a RankFragment child. The static
 * firstShow flag means the entrance animations are registered in onViewCreated and run in
 * onResume() only on the first show after the class loads. Later shows just make the content
 * visible. AnimationGroup reports start and finish back here, and both buttons stay unclickable in
 * between. A play tap posts message 0 to PrepareHandler, which calls callback.start().
 */
package com.garnelio.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.garnelio.animation.AnimationGroup;
import com.garnelio.animation.BackOutInterpolator;
import com.garnelio.controller.GameController;
import com.garnelio.feedback.SoundManager;
import com.quavevex.stepgold.R;

public class PrepareFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, AnimationGroup.AnimationCallback, RankFragment.RankListener {
    /**
     * Static, so it outlives each instance; once cleared, later PrepareFragments skip the entrance
     * animations.
     */
    private static boolean firstShow = true;
    private ViewGroup playButton;
    private View contentView;
    private RankFragment rankFragment;
    private ImageView soundButton;
    /**
     * Receives this fragment as its callback, so onStarted() and onFinished() follow the group's
     * animations.
     */
    private AnimationGroup animHelper = new AnimationGroup(this);
    @SuppressLint("HandlerLeak")
    private Handler handler = new PrepareHandler(this);

    public static BaseFragment newInstance(GameController gameController) {
        BaseFragment fragment = new PrepareFragment();
        fragment.setCallback(gameController);
        return fragment;
    }

    private void updateSoundIcon() {
        if (SoundManager.soundEnabled) {
            soundButton.setImageResource(R.drawable.btn_sound_selector);
        } else {
            soundButton.setImageResource(R.drawable.btn_sound_off_selector);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstShow) {
            firstShow = false;
            animHelper.startAll();
        } else {
            // No animation runs on later shows, so the content is made visible directly, as
            // onFinished() does after the animations.
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.prepare_view, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the content visible, re-enables both buttons and empties the group.
     */
    @Override
    public void onFinished() {
        contentView.setVisibility(View.VISIBLE);
        playButton.setClickable(true);
        soundButton.setClickable(true);
        animHelper.clear();
    }

    @Override
    public void onStarted() {
        playButton.setClickable(false);
        soundButton.setClickable(false);
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prepare_play:
                SoundManager.playClick();
                // The start is posted with a 5 ms delay rather than called here. PrepareHandler
                // runs callback.start() from the message queue.
                handler.sendEmptyMessageDelayed(0, 5);
                break;
            case R.id.sound_btn:
                // The flag is static on SoundManager, so PauseFragment's toggle sees the same
                // value.
                SoundManager.soundEnabled = !SoundManager.soundEnabled;
                updateSoundIcon();
                break;
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the click listener still gets the tap.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any existing "rank" child is removed and a new one added, so each view gets a fresh
        // RankFragment that reloads the records.
        rankFragment = (RankFragment) getChildFragmentManager().findFragmentByTag("rank");
        if (rankFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(rankFragment);
            transaction.commit();
            rankFragment = null;
        }

        // rankFragment is null here after either branch above, so a new child is always added.
        if (rankFragment == null) {
            rankFragment = new RankFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.prepare_frame_rank, rankFragment, "rank");
            transaction.commit();
        }

        rankFragment.setListener(this);

        this.contentView = view.findViewById(R.id.prepare_content);
        this.playButton = view.findViewById(R.id.prepare_play);
        this.playButton.setOnClickListener(this);
        this.playButton.setOnTouchListener(this);
        this.soundButton = view.findViewById(R.id.sound_btn);
        this.soundButton.setOnClickListener(this);
        updateSoundIcon();

        // Animations are added only on the first show, matching onResume(), which starts them only then.
        if (PrepareFragment.firstShow) {
            Interpolator interpolator = BackOutInterpolator.getInstance();
            animHelper.addAnimation(contentView, getActivity(), R.anim.anim_prepare_content, interpolator);
            animHelper.addAnimation(playButton, getActivity(), R.anim.anim_prepare_play, interpolator);
        }
    }
}
