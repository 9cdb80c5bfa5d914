package com.garnelio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.garnelio.animation.BackOutInterpolator;
import com.garnelio.controller.GameController;
import com.garnelio.feedback.SoundManager;
import com.garnelio.widget.MultiDrawableImageView;
import com.quavevex.stepgold.R;

/**
 * Pause overlay with a resume button and a sound toggle. The intro on the resume button runs only
 * on the first onResume() after each view is built.
 */
public class PauseFragment extends BaseFragment implements View.OnClickListener, Animation.AnimationListener {
    /**
     * Static, so it is shared by every instance. onViewCreated sets it back to true, and onResume()
     * clears it when it starts the intro.
     */
    private static boolean introPending = true;
    private MultiDrawableImageView animationView;
    private ImageButton resumeButton;
    private ImageView soundButton;
    private Animation faceAnim;
    private Animation playAnim;
    private Animation soundAnim;
    private Interpolator interpolator;

    public static PauseFragment newInstance(GameController gameController) {
        PauseFragment fragment = new PauseFragment();
        fragment.setCallback(gameController);
        return fragment;
    }

    /**
     * Both button animations use the back-out interpolator. The sound animation starts 200 ms
     * after the play animation, so the two are staggered.
     */
    private void initAnimations() {
        interpolator = BackOutInterpolator.getInstance();
        playAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_prepare_play);
        playAnim.setStartOffset(0);
        playAnim.setInterpolator(interpolator);
        soundAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_prepare_sound);
        soundAnim.setStartOffset(200);
        soundAnim.setInterpolator(interpolator);
    }

    /**
     * Reads the global SoundManager.soundEnabled flag, so this screen and the prepare screen show
     * the same state.
     */
    private void updateSoundIcon() {
        if (SoundManager.soundEnabled) {
            soundButton.setImageResource(R.drawable.btn_sound_selector);
        } else {
            soundButton.setImageResource(R.drawable.btn_sound_off_selector);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the frame animation here. onResume() starts it again.
        animationView.stopAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        animationView.startAnimation();
        // Plays the intro only once per view, not on every onResume().
        if (introPending) {
            introPending = false;
            resumeButton.startAnimation(playAnim);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.pause_view, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAnimations();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Re-enables both buttons when an animation that reports to this listener ends. In this
        // class only faceAnim registers the listener.
        soundButton.setClickable(true);
        resumeButton.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pauseResumeButton:
                SoundManager.playClick();
                callback.start();
                break;
            case R.id.soundButton:
                // Flips the shared flag first so the icon refresh reads the new value.
                SoundManager.soundEnabled = !SoundManager.soundEnabled;
                updateSoundIcon();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animationView = view.findViewById(R.id.pauseAnimationView);
        animationView.setDuration(120);
        resumeButton = view.findViewById(R.id.pauseResumeButton);
        soundButton = view.findViewById(R.id.soundButton);
        resumeButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        faceAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_face_icon);
        faceAnim.setAnimationListener(this);
        updateSoundIcon();
        // Set back to true for each new view, so the next onResume() plays the intro again.
        introPending = true;
    }
}
