/*
 * Marks wrongly chosen board cells with a broken-glass image that fades out over two seconds.
 * DiffView gives the board geometry through setBoard and records each miss through addHit. hits
 * maps each cell to the time it was hit. onDraw draws each mark younger than two seconds and drops
 * the older ones.
 */
package com.garnelio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.garnelio.animation.AnimatitonTypeEnum;
import com.garnelio.animation.EasingFunctions;
import com.quavevex.stepgold.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiffMaskView extends View{

	/**
	 * Point keys compare by x and y, so a new hit on the same cell restarts its fade. Keys must
	 * not change after insertion, and DiffView assigns a new Point to its selection after each
	 * addHit.
	 */
	Map<Point, Long> hits = new HashMap<Point, Long>(); 
	
    //起始绘制点，以及边长
    private int x, y, longestEdge;
    //网格数
    private int blockCount;
    
    
    
    private Drawable glassDrawable;
    private Handler uiHandler;
    /**
     * Expired keys are collected here and removed after the loop, because removing from hits while
     * iterating its keySet would throw.
     */
    private List<Point> expiredPoints = new ArrayList<Point>();
    
	public DiffMaskView(Context context) {
		this(context, null);
	}

	public DiffMaskView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DiffMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		uiHandler = new DiffMaskViewHandler(this);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		expiredPoints.clear();
		for(Point p : hits.keySet()){
			long current = hits.get(p);
			if(System.currentTimeMillis() - current > 2000){
				expiredPoints.add(p);
				continue;
			}
			// Ease-in cubic over 2000 ms: opacity falls slowly at first, then faster, from 255
			// down to 0.
			float restAlpha = EasingFunctions.
					interpolate(AnimatitonTypeEnum.EASE_IN_CUBIC, 0, 1, System.currentTimeMillis() - current, 2000) * 255;
			glassDrawable.setAlpha((int)(255 - restAlpha));
			// Cell size is integer-divided first. Example: side 1000 over 6 cells gives 166, so
			// column 2 is centred at x + 415 and its mark spans 332 to 498 with a half size of 83.
			int left = (int)(x + longestEdge / blockCount * (p.x + 0.5f));
			int top = (int)(y + longestEdge / blockCount * (p.y + 0.5f));
			
			int halfBlockSize = longestEdge / blockCount / 2;
			
			glassDrawable.setBounds(left - halfBlockSize, top - halfBlockSize, left + halfBlockSize, top + halfBlockSize);
			glassDrawable.draw(canvas);
		}
		for(Point p : expiredPoints){
			hits.remove(p);
		}
	}
	
	public void clearHits(){
		hits.clear();
		invalidate();
	}
	public void addHit(Point point) {
		
		// Loaded on the first hit. onDraw only uses it when hits is non-empty, which needs an
		// earlier addHit.
		if(glassDrawable == null){
			glassDrawable = getResources().getDrawable(R.drawable.glass_broke);
		}
		
		long now = System.currentTimeMillis();
		hits.put(point, now);
		
		uiHandler.sendEmptyMessage(0);
	}
	
	
	public void setBoard(int x, int y, int longestEdge, int blockCount){
		this.x = x;
		this.y = y;
		this.longestEdge = longestEdge;
		this.blockCount = blockCount;
	}
}
