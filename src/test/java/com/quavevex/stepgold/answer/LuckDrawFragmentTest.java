package com.quavevex.stepgold.answer;

import static com.quavevex.stepgold.answer.IdiomAnswerFragmentTest.host;
import static com.quavevex.stepgold.answer.IdiomAnswerFragmentTest.idle;
import static com.quavevex.stepgold.answer.IdiomAnswerFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.quavevex.stepgold.R;
import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;
import com.quavevex.stepgold.ads.dialog.MessageDialog;
import com.quavevex.stepgold.manager.UserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lucky-wheel tab in a plain host activity. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawFragmentTest {
    private View root;

    @Before
    public void setUp() {
        root = host(new LuckDrawFragment(null, tab("抽奖"))).getView();
    }

    private void go() {
        root.findViewById(R.id.go).performClick();
        idle(0);
    }

    private String count() {
        return ((TextView) root.findViewById(R.id.luckdraw_count)).getText().toString();
    }

    /** The wheel stops with a sector other than 3 under the pointer, and the coin dialog pays. */
    @Test
    public void goSpinsTheWheelToASectorAndPaysThroughTheCoinDialog() {
        UserData.getInstance().setLuckDrawCount(3);
        long coins = UserData.getInstance().getCoin();
        go();
        assertEquals("2", count());
        idle(4000);
        // the pointer at the top stands in the middle of one sector, never sector 3
        float sector = (360 - root.findViewById(R.id.luckpan_layout).getRotation() % 360) / (360f / 7) - 0.5f;
        assertEquals(Math.round(sector), sector, 0.01);
        assertTrue("sector " + sector, Math.round(sector) != 3 && Math.round(sector) >= 0 && Math.round(sector) < 7);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CoinRewardDialog && dialog.isShowing());
        assertEquals(coins + 20, UserData.getInstance().getCoin());
    }

    /** Every sixth accepted tap offers a video instead; the wheel turns and pays only after it. */
    @Test
    public void everySixthTapSpinsOnlyAfterTheVideo() throws InterruptedException {
        UserData.getInstance().setLuckDrawCount(10);
        long coins = UserData.getInstance().getCoin();
        for (int tap = 1; tap <= 6; tap++) {
            Thread.sleep(tap > 1 ? 1001 : 0); // taps within a second of the last one are dropped
            root.findViewById(R.id.go).performClick();
            assertEquals(tap == 6, ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            idle(4000);
        }
        assertEquals("4", count());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinRewardDialog);
        assertEquals(coins + 6 * 20, UserData.getInstance().getCoin());
    }

    @Test
    public void noDrawsLeftOfferTheVideoThatGivesFiveMore() {
        UserData.getInstance().setLuckDrawCount(0);
        go();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof MessageDialog);
        offer.findViewById(R.id.sceneAdSd_more_btn).performClick();
        idle(1000);
        assertEquals("5", count());
    }
}
