/*
 * Draws a non-negative integer as a row of digit images, optionally led by a prefix image and with
 * a separator image between groups of three digits. onMeasure sizes each slot from the height,
 * either fixed or given exactly, using digit 0's aspect ratio, and can shrink slots to fit a
 * maximum width; onDraw places the prefix and digits by the chosen alignment. During an animation
 * the shown number eases from a start value to the target, redrawing every frame until the
 * duration passes and the end listener fires. Negative values are ignored.
 */
package com.garnelio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.garnelio.animation.AnimatitonTypeEnum;
import com.garnelio.animation.EasingFunctions;
import com.quavevex.stepgold.R;

@SuppressLint("RtlHardcoded")
public class NumericView extends View {
    /**
     * Any digit set, including one passed to setNumericResource, needs at least ten entries
     * because drawing indexes it by digit.
     */
    public static final int[] gameDigitDrawables = new int[]{
            R.drawable.game_0,
            R.drawable.game_1,
            R.drawable.game_2,
            R.drawable.game_3,
            R.drawable.game_4,
            R.drawable.game_5,
            R.drawable.game_6,
            R.drawable.game_7,
            R.drawable.game_8,
            R.drawable.game_9,
    };

    public static final int[] rankDigitDrawables = new int[]{
            R.drawable.rank_0,
            R.drawable.rank_1,
            R.drawable.rank_2,
            R.drawable.rank_3,
            R.drawable.rank_4,
            R.drawable.rank_5,
            R.drawable.rank_6,
            R.drawable.rank_7,
            R.drawable.rank_8,
            R.drawable.rank_9,
    };

    public static final int[] goldRankDigitDrawables = new int[]{
            R.drawable.gold_rank_0,
            R.drawable.gold_rank_1,
            R.drawable.gold_rank_2,
            R.drawable.gold_rank_3,
            R.drawable.gold_rank_4,
            R.drawable.gold_rank_5,
            R.drawable.gold_rank_6,
            R.drawable.gold_rank_7,
            R.drawable.gold_rank_8,
            R.drawable.gold_rank_9,
    };
    /**
     * Width of each digit or separator slot in pixels; set in onMeasure and reused by onDraw, so
     * it is stale until the next measure.
     */
    private int digitWidth;
    /**
     * Height shared by the prefix, digits and separators, all drawn from the top padding edge.
     */
    private int digitHeight;
    private int[] digitResourceIds = gameDigitDrawables;
    /**
     * Indexed by digit 0-9. Entries are loaded on first use and kept until the digit set changes.
     */
    private Drawable[] digitDrawableCache = new Drawable[10];
    private Drawable separatorDrawable;
    private Drawable prefixDrawable;
    private int prefixWidth;
    /**
     * 0 centers, 1 left-aligns and 2 right-aligns the content inside the padding; any other value
     * draws from x 0.
     */
    private int alignment;
    /**
     * -1 when unset; only consulted when the width spec is not EXACTLY.
     */
    private int maxWidth;
    /**
     * -1 when unset, in which case the height spec must be EXACTLY or onMeasure throws.
     */
    private int fixedHeight;
    /**
     * Minimum number of slots reserved when measuring a non-exact width; drawing adds no leading
     * zeros.
     */
    private int minDigits;
    private boolean animating;
    private long animationStartTime;
    private long animationDuration;
    private int animationStartValue;
    /**
     * Target value; during an animation this is the end value and the drawn number moves toward
     * it.
     */
    private int value = 0;
    private OnAnimationEndListener animationEndListener;

    public NumericView(Context context) {
        this(context, null);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.NumericView, defStyle, 0);
        alignment = attributes.getInteger(R.styleable.NumericView_nvGravity, 0);
        fixedHeight = attributes.getDimensionPixelOffset(R.styleable.NumericView_nvNumberHeight, -1);
        minDigits = attributes.getInteger(R.styleable.NumericView_nvDigits, 1);
        maxWidth = attributes.getDimensionPixelOffset(R.styleable.NumericView_nvMaxWidth, -1);
        if (attributes.hasValue(R.styleable.NumericView_nvDivider)) {
            separatorDrawable = attributes.getDrawable(R.styleable.NumericView_nvDivider);
        }
        if (attributes.hasValue(R.styleable.NumericView_nvPrefix)) {
            prefixDrawable = attributes.getDrawable(R.styleable.NumericView_nvPrefix);
        }
        attributes.recycle();
    }

    /**
     * Counts slots: digits plus one separator per complete group of three after the first, e.g.
     * 1234567 gives 7 + (7-1)/3 = 9; without a separator only digits count, and a negative value
     * counts as 0.
     */
    private int countDigits(int value) {
        if (value < 0) {
            return 0;
        }
        String valueText = String.valueOf(value);
        int amount = valueText.length();
        int separatorCount = 0;
        if (separatorDrawable != null) {
            separatorCount = (amount - 1) / 3;
        }
        return amount + separatorCount;
    }

    /**
     * Scales the prefix's intrinsic width to the target height keeping its aspect ratio, e.g.
     * intrinsic 30x60 at height 120 gives 60; integer division truncates.
     */
    private int scalePrefixWidth(int targetHeight) {
        if (prefixDrawable == null) {
            return 0;
        } else {
            int originWidth = prefixDrawable.getIntrinsicWidth();
            int originHeight = prefixDrawable.getIntrinsicHeight();
            return originWidth * targetHeight / originHeight;
        }
    }

    /**
     * Every digit is drawn at the width derived from digit 0's aspect ratio, e.g. 40x80 at height
     * 100 gives 50; digit 0 is loaded into the cache if absent.
     */
    private int digitWidthForHeight(int targetHeight) {
        if (digitDrawableCache[0] == null) {
            digitDrawableCache[0] = getResources().getDrawable(digitResourceIds[0]);
        }
        Drawable digit = digitDrawableCache[0];
        int originWidth = digit.getIntrinsicWidth();
        int originHeight = digit.getIntrinsicHeight();
        return originWidth * targetHeight / originHeight;
    }

    /**
     * Inverse of digitWidthForHeight, used after the width was shrunk to fit maxWidth.
     */
    private int digitHeightForWidth(int targetWidth) {
        if (digitDrawableCache[0] == null) {
            digitDrawableCache[0] = getResources().getDrawable(digitResourceIds[0]);
        }
        Drawable digit = digitDrawableCache[0];
        int originWidth = digit.getIntrinsicWidth();
        int originHeight = digit.getIntrinsicHeight();
        return originHeight * targetWidth / originWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = 0;
        int right = getMeasuredWidth();
        int top = getPaddingTop();
        // Space is computed from the target value, not the intermediate animated number.
        int used_width = (countDigits(value)) * digitWidth + prefixWidth;
        switch (alignment) {
            case 0:
                // Centering example: width 300, padding 10 on each side, used 200 gives (300 - 20
                // - 200) / 2 + 10 = 50.
                left = (right - getPaddingLeft() - getPaddingRight() - used_width) / 2 + getPaddingLeft();
                break;
            case 1:
                left = getPaddingLeft();
                break;
            case 2:
                left = right - getPaddingRight() - used_width;
                break;
        }
        int currentX = left;

        if (prefixDrawable != null) {
            prefixDrawable.setBounds(currentX, top, currentX + prefixWidth, top + digitHeight);
            prefixDrawable.draw(canvas);
            currentX += prefixWidth;
        }

        String valueText = String.valueOf(value);
        if (!animating) {
            drawDigits(currentX, top, valueText, canvas);
        } else {
            long now = System.currentTimeMillis();
            long passed = now - animationStartTime;
            // Once the duration has passed the flag is cleared and the listener fires, yet this
            // frame still draws through the animated path and requests one more redraw, which then
            // draws the final value statically.
            if (passed > animationDuration) {
                animating = false;
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(this);
                }
            }
            float percent = EasingFunctions.interpolate(AnimatitonTypeEnum.EASE_IN_OUT_QUART,
                    0f, 1f, passed, animationDuration);
            // Linear mapping of the eased fraction, e.g. 0 to 500 at 0.5 gives 250; negative
            // results are clamped to 0.
            int currentValue = (int) ((value - animationStartValue) * percent) + animationStartValue;
            if (currentValue < 0) currentValue = 0;
            String v = String.valueOf(currentValue);
            // A shorter intermediate number is shifted right by its missing digit count so it ends
            // where the final value ends, e.g. 87 toward 1000 starts two slots in; a longer one,
            // when counting down, shifts left.
            int digitsLeft = valueText.length() - v.length();
            drawDigits(currentX + digitsLeft * digitWidth, top, v, canvas);
            invalidate();
        }
    }

    /**
     * Draws each character as a digit image left to right, caching drawables on first use, and
     * inserts a separator slot where hasSeparatorAfter says a group of three ends.
     */
    private void drawDigits(int currentX, int top, String valueText, Canvas canvas) {
        for (int i = 0; i < valueText.length(); i++) {
            // Callers only pass non-negative numbers, so every character parses to 0-9.
            int digit = Integer.parseInt(valueText.substring(i, i + 1));
            if (digitDrawableCache[digit] == null) {
                digitDrawableCache[digit] = getResources().getDrawable(digitResourceIds[digit]);
            }
            Drawable digitDrawable = digitDrawableCache[digit];
            digitDrawable.setBounds(currentX, top, currentX + digitWidth, top + digitHeight);
            digitDrawable.draw(canvas);
            currentX += digitWidth;
            if (hasSeparatorAfter(i, valueText)) {
                separatorDrawable.setBounds(currentX, top, currentX + digitWidth, top + digitHeight);
                separatorDrawable.draw(canvas);
                currentX += digitWidth;
            }
        }
    }

    /**
     * Sets the value immediately and cancels any running animation. A change in digit count
     * requests a new layout because the measured width may change; otherwise a redraw is enough.
     */
    public void setValue(int value) {
        if (value < 0) {
            return;
        }
        int oldValue = this.value;
        this.value = value;
        animating = false;
        if (String.valueOf(oldValue).length() != String.valueOf(this.value).length()) {
            requestLayout();
        } else {
            invalidate();
        }
    }

    /**
     * True when the digits after index i form a positive multiple of three; for 1234567 that is
     * index 0 (6 left) and index 3 (3 left), never the last digit.
     */
    private boolean hasSeparatorAfter(int i, String valueText) {
        i++;
        return separatorDrawable != null && (valueText.length() - i) % 3 == 0 && i != valueText.length();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int availableHeight = heightSize - getPaddingTop() - getPaddingBottom();
        if (heightMode == MeasureSpec.EXACTLY) {
            // With an exact height, nvNumberHeight still wins when set; otherwise the space inside
            // the padding is used.
            digitHeight = fixedHeight != -1 ? fixedHeight : availableHeight;
            digitWidth = digitWidthForHeight(digitHeight);
        } else {
            if (fixedHeight == -1) {
                // Without an exact height spec the view cannot size itself, so nvNumberHeight is
                // required.
                throw new RuntimeException("Please define the height");
            }
            digitHeight = fixedHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight + getPaddingTop()
                    + getPaddingBottom(), MeasureSpec.EXACTLY);
            digitWidth = digitWidthForHeight(digitHeight);
        }

        prefixWidth = scalePrefixWidth(digitHeight);

        if (widthMode != MeasureSpec.EXACTLY) {
            int digits = countDigits(value);
            // minDigits reserves room, e.g. minDigits 3 with value 7 measures three slots.
            if (digits < minDigits) {
                digits = minDigits;
            }

            int width = digits * digitWidth + getPaddingLeft() + getPaddingRight() + prefixWidth;
            // If the natural width exceeds maxWidth, digits and prefix are narrowed together to
            // fit and their height follows the aspect ratio, for example maxWidth 200, no padding,
            // no prefix, 5 slots -> digitWidth 40.
            if (maxWidth > 0 && width > maxWidth) {
                width = maxWidth;

                int newDigitsWidth = width - getPaddingLeft() - getPaddingRight();
                digitWidth = digitWidth * newDigitsWidth / (digits * digitWidth + prefixWidth);
                digitHeight = digitHeightForWidth(digitWidth);

                prefixWidth = scalePrefixWidth(digitHeight);
            }

            // Width and height are both made exact here so super.onMeasure records exactly the
            // computed size.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(digitHeight + getPaddingTop()
                    + getPaddingBottom(), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd(View view);
    }

    public NumericView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumericView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    /**
     * Swaps the digit set and drops cached drawables so the next measure and draw load images from
     * the new set.
     */
    public void setNumericResource(int[] resourceIds) {
        digitResourceIds = resourceIds;
        digitDrawableCache = new Drawable[10];
        requestLayout();
    }

    public void setOnAnimationEndListener(OnAnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public void animateTo(int value, long duration) {
        // Counts up from 0 to the given value.
        animateFromTo(0, value, duration);
    }

    /**
     * Negative endpoints are ignored. Equal endpoints or a zero duration set the value without
     * starting an animation; otherwise the start time is taken now and onDraw drives the frames.
     */
    public void animateFromTo(int fromValue, int toValue, long duration) {
        int oldValue = value;
        if (fromValue < 0 || toValue < 0) {
            return;
        }
        animationStartValue = fromValue;
        value = toValue;
        animationDuration = duration;
        if (fromValue != toValue && duration != 0) {
            animating = true;
            animationStartTime = System.currentTimeMillis();
        }

        // Compares with the value held before the call to choose between re-measuring and just
        // redrawing.
        if (String.valueOf(oldValue).length() != String.valueOf(value).length()) {
            requestLayout();
        } else {
            invalidate();
        }
    }
}
