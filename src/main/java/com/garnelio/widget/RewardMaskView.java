/*
 * Draws a fading crack image centred on each recent tap point. addHit records a point with its
 * time and a rotating frame slot and sends message 0 to RewardMaskViewHandler, which keeps
 * invalidating while marks remain. onDraw fades each mark over 2000 ms with a cubic ease and drops
 * marks older than that; when more than eight marks exist, the first ones in the map's iteration
 * order are skipped for that frame.
 */
package com.garnelio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.garnelio.animation.AnimatitonTypeEnum;
import com.garnelio.animation.EasingFunctions;
import com.quavevex.stepgold.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardMaskView extends View {

    /**
     * Marks are squares half a cell wide, spanning point ± cellSize / 4.
     */
    private int cellSize;

    /**
     * One cached drawable per frame slot; its length also sets how many slots nextFrameIndex
     * cycles through.
     */
    private Drawable[] drawableCache = new Drawable[3];
    private int nextFrameIndex;

    /**
     * Keyed by tap point, holding the tap time in ms and the frame slot; tapping the same point
     * again replaces its mark. The handler reads this map to decide whether to keep refreshing.
     */
    Map<Point, Pair<Long, Integer>> hitMarks = new HashMap<>();
    /**
     * Expired points are gathered during the loop and removed afterwards, because removing from
     * the map while iterating its key set would break the iteration.
     */
    private List<Point> expiredPoints = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new RewardMaskViewHandler(this);

    private static final int[] glassBrokeDrawables = {
            R.drawable.glass_broke,
            R.drawable.glass_broke,
            R.drawable.glass_broke
    };

    public RewardMaskView(Context context) {
        this(context, null);
    }

    public RewardMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        nextFrameIndex = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        expiredPoints.clear();
        int total = hitMarks.size();
        // Skipped marks are not checked for expiry in this frame.
        int skip = total > 8 ? total - 8 : 0;
        for (Point point : hitMarks.keySet()) {
            if (skip > 0) {
                skip--;
                continue;
            }
            Pair<Long, Integer> info = hitMarks.get(point);
            long time = info.first;
            if (System.currentTimeMillis() - time > 2000) {
                expiredPoints.add(point);
                continue;
            }
            if (drawableCache[info.second] == null) {
                drawableCache[info.second] = getResources().getDrawable(
                        glassBrokeDrawables[info.second]);
            }
            Drawable currentFrame = drawableCache[info.second];
            // Alpha falls from 255 toward 0 as the eased fraction of 2000 ms grows.
            currentFrame.setAlpha((int) (255 - 255 * EasingFunctions
                    .interpolate(AnimatitonTypeEnum.EASE_IN_CUBIC, 0F, 1F,
                            System.currentTimeMillis() - time, 2000F)));
            int left, top, right, bottom;
            left = point.x - cellSize / 4;
            top = point.y - cellSize / 4;
            right = point.x + cellSize / 4;
            bottom = point.y + cellSize / 4;
            currentFrame.setBounds(left, top, right, bottom);
            currentFrame.draw(canvas);
        }
        for (Point point : expiredPoints) {
            hitMarks.remove(point);
        }
    }

    /**
     * Only cellSize is kept; the offsets and board size are not used.
     */
    public void setCellSize(int offsetX, int offsetY, int boardSize, int cellSize) {
        this.cellSize = cellSize;
    }

    public void clearMarks() {
        hitMarks.clear();
        invalidate();
    }

    public void addHit(Point hitPoint) {
        // Frame slots rotate 0, 1, 2, 0, and so on.
        Pair<Long, Integer> markInfo = new Pair<>(System.currentTimeMillis(), nextFrameIndex++);
        if (nextFrameIndex == drawableCache.length) {
            nextFrameIndex = 0;
        }
        hitMarks.put(hitPoint, markInfo);
        refreshHandler.sendEmptyMessage(0);
    }
}
