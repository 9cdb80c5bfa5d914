/*
 * A RelativeLayout that derives one dimension from the other by a ratio: mode 0 sets height from
 * width, mode 1 sets width from height, and mode 2 picks once at the first measure, height from
 * width when the offered height exceeds the width. Any other mode value acts like 0. Ratios
 * default to 1:1, giving a square.
 */
package com.garnelio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quavevex.stepgold.R;

public class ScaleLayout extends RelativeLayout {
    private int widthRatio;
    private int heightRatio;
    /**
     * Mode 2 is overwritten with 0 or 1 at the first measure, so the choice is not revisited if
     * the offered size later changes.
     */
    private int scaleMode;

    public ScaleLayout(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.ScaleLayout, defStyle, 0);

        widthRatio = attributes.getInt(R.styleable.ScaleLayout_slRatioX, 1);
        heightRatio = attributes.getInt(R.styleable.ScaleLayout_slRatioY, 1);
        scaleMode = attributes.getInt(R.styleable.ScaleLayout_slMode, 0);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (scaleMode == 2) {
            if (height > width) {
                scaleMode = 0;
            } else {
                scaleMode = 1;
            }
        }
        if (scaleMode != 1) {
            // e.g. ratio 16:9 and width 320 gives height 320 * 9 / 16 = 180, forced as an exact
            // spec.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * heightRatio / widthRatio, MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(height * widthRatio / heightRatio, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }
}
