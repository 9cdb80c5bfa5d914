/*
 * Checks NumericView, which shows a number as a row of digit drawables scaled to the
 * nvNumberHeight height. It can add a divider between groups of three, a minimum digit count, a
 * prefix image and a maximum width. Measured width is counted in digit-wide slots, and drawing is
 * checked through the order of bitmaps a canvas receives. A pixel scan checks the shrinking into a
 * maximum width.
 */
package com.garnelio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

import com.quavevex.stepgold.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumericViewTest {

    /**
     * Every view is 54 px high; a null argument leaves that attribute out.
     */
    private NumericView view(String divider, String digits) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.nvNumberHeight, "54px");
        if (divider != null) attrs.addAttribute(R.attr.nvDivider, divider);
        if (digits != null) attrs.addAttribute(R.attr.nvDigits, digits);
        AttributeSet set = attrs.build();
        return new NumericView(RuntimeEnvironment.getApplication(), set);
    }

    private int slots(NumericView view, int value) {
        view.setValue(value);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        BitmapDrawable zero = (BitmapDrawable) view.getResources().getDrawable(R.drawable.game_0);
        // A slot is digit 0's width scaled to the 54 px height, rounded down: a 40×60 image gives
        // 40 × 54 / 60 = 36, so a 252 px view counts 7.
        int digitWidth = zero.getIntrinsicWidth() * 54 / zero.getIntrinsicHeight();
        assertEquals(54, view.getMeasuredHeight());
        return view.getMeasuredWidth() / digitWidth;
    }

    @Test
    public void widthCountsDigitsSeparatorsAndTheMinimum() {
        // 1234567 takes 7 slots alone and 9 with a divider, one after 1 and one after 234; 999
        // needs no divider, and nvDigits 3 pads 5 to three slots.
        assertEquals(7, slots(view(null, null), 1234567));
        assertEquals(9, slots(view("@drawable/freshman", null), 1234567));
        assertEquals(3, slots(view("@drawable/freshman", null), 999));
        assertEquals(3, slots(view(null, "3"), 5));
    }

    /** Measures and lays out the view unconstrained, draws it, and returns the images drawn. */
    private List<Bitmap> draw(NumericView view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Layout gives the view bounds, so it draws at its measured size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        final List<Bitmap> drawn = new ArrayList<>();
        // The overrides skip super, so nothing is painted and each bitmap is only recorded in call
        // order.
        view.draw(new Canvas(Bitmap.createBitmap(500, 60, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(bitmap);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.add(bitmap);
            }
        });
        return drawn;
    }

    private Bitmap bitmap(NumericView view, int res) {
        return ((BitmapDrawable) view.getResources().getDrawable(res)).getBitmap();
    }

    @Test
    public void drawsEachDigitWithASeparatorAfterEveryThirdFromTheRight() {
        NumericView view = view("@drawable/freshman", null);
        view.setValue(1234567);
        List<Bitmap> drawn = draw(view);
        // Left to right the slots are 1, divider, 2, 3, 4, divider, 5, 6, 7, with −1 standing for
        // the divider.
        int[] expected = {1, -1, 2, 3, 4, -1, 5, 6, 7};
        assertEquals(expected.length, drawn.size());
        for (int i = 0; i < expected.length; i++) {
            int res = expected[i] < 0 ? R.drawable.freshman : NumericView.gameDigitDrawables[expected[i]];
            Bitmap bitmap = bitmap(view, res);
            // Width × 1000 + height packs both sizes into one number, so bitmaps match by size,
            // which stays unambiguous while heights are below 1000.
            assertEquals("slot " + i, bitmap.getWidth() * 1000 + bitmap.getHeight(),
                    drawn.get(i).getWidth() * 1000 + drawn.get(i).getHeight());
        }
    }

    @Test
    public void anotherDigitSetRedrawsDigitsAlreadyDrawn() {
        NumericView view = view(null, null);
        view.setValue(7);
        draw(view);
        // Swapping the digit set after a first draw must change the 7 drawn next from the game
        // image to the gold rank one.
        view.setNumericResource(NumericView.goldRankDigitDrawables);
        List<Bitmap> drawn = draw(view);
        assertTrue(drawn.get(0).sameAs(bitmap(view, R.drawable.gold_rank_7)));
        assertFalse(drawn.get(0).sameAs(bitmap(view, R.drawable.game_7)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPrefixAndItsDigitsShrinkTogetherIntoTheMaximumWidth() {
        NumericView view = new NumericView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.nvNumberHeight, "54px").addAttribute(R.attr.nvMaxWidth, "150px")
                .addAttribute(R.attr.nvPrefix, "@drawable/freshman").build());
        // The test expects six digits and a prefix at 54 px to need more than 150 px, so the width
        // stops at 150 and the content is scaled down to fit.
        view.setValue(888888);
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap shot = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // right ends one past the last column holding any non-transparent pixel; it must lie
        // inside 150 px yet past 130, so the content shrank but still fills most of the width.
        int right = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 60; y++) {
                if (shot.getPixel(x, y) != 0) right = x + 1;
            }
        }
        assertEquals(150, view.getMeasuredWidth());
        assertTrue(right <= 150);
        assertTrue(right > 130);
    }
}
