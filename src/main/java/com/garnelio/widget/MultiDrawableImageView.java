/*
 * Steps through an array of drawable resource ids at a fixed interval. startAnimation shows the
 * first id and posts a delayed message 0 to an ImageCycleHandler bound to this view.
 * stopAnimation, which also runs on detach, removes pending messages and clears the animating
 * flag.
 */
package com.garnelio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MultiDrawableImageView extends ImageView{

	long frameDurationMs = 80;
	int frameIndex = -1;
	int [] frames;

	@SuppressLint("HandlerLeak")
	private Handler frameHandler = new ImageCycleHandler(this);

	private boolean animating;

	public MultiDrawableImageView(Context context) {
		super(context);
	}

	public MultiDrawableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiDrawableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public long getDuration(){
		return frameDurationMs;
	}

	public void setAnimationDrawables(int [] ids){
		this.frames = ids;
	}

	public void setDuration(long duration){
		this.frameDurationMs = duration;
	}

	public void stopAnimation(){
		frameHandler.removeMessages(0);
		animating = false;

	}

	/**
	 * A view taken off its window stops cycling, so pending frames no longer hold it.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAnimation();
	}

	public void startAnimation(){
		// A null or empty array leaves the view and the handler untouched. The delay is 80 ms
		// unless setDuration changed it.
		if(frames != null && frames.length > 0){
			frameIndex = 0;

			setImageResource(frames[frameIndex]);

			frameHandler.sendEmptyMessageDelayed(0, frameDurationMs);
			animating = true;


		}

	}

}
