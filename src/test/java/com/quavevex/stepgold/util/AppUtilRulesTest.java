/*
 * Pins down two AppUtil helpers under Robolectric: how scaleByCoinTotal cuts a reward as the
 * user's coin total rises, and how highlightMatches colours each occurrence of a word.
 */
package com.quavevex.stepgold.util;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.quavevex.stepgold.manager.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reward rules the dialogs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilRulesTest {

    /**
     * Brings the stored coin total to exactly coins by adding the difference from the current
     * total, which is negative when the total must fall, then scales points against it.
     */
    private static long scaleAt(long coins, long points) {
        UserData.getInstance().init(RuntimeEnvironment.getApplication());
        UserData.getInstance().addCoin(coins - UserData.getInstance().getCoin());
        return AppUtil.scaleByCoinTotal(points);
    }

    @Test
    public void scaleByCoinTotalShrinksRewardsByCoinTier() {
        // Tiers as expected here: below 100000 the points stay whole; from 100000 they are three
        // quarters (5 gives 3); from 150000 half; at 170000 a tenth.
        assertEquals(200, scaleAt(99999, 200));
        assertEquals(150, scaleAt(100000, 200));
        assertEquals(3, scaleAt(149999, 5));
        assertEquals(100, scaleAt(150000, 200));
        assertEquals(20, scaleAt(170000, 200));
    }

    @Test
    public void highlightMatchesColoursEveryMatch() {
        SpannableString s = AppUtil.highlightMatches(0xFFFFEB00, "60金币翻倍得160金币", "60");
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        // The second match is the "60" inside "160", at index 8, so matches within longer numbers
        // are coloured too.
        assertEquals(0, s.getSpanStart(spans[0]));
        assertEquals(8, s.getSpanStart(spans[1]));
        assertEquals(0xFFFFEB00, spans[0].getForegroundColor());
    }
}
