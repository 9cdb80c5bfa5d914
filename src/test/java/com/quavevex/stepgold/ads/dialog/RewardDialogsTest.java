/*
 * Exercises the reward, cash-out, message and banner dialogs, each hosted in a bare Activity.
 * Before each test an activity is set up and AdSdkHolder and UserData are initialised against it,
 * and coin balances are set and read through UserData. The helpers click and then idle, read text
 * and visibility, and check the shared five-second close countdown and ad slot. The tests then
 * assert whether each dialog is showing, coin totals, toasts and saved cash records.
 */
package com.quavevex.stepgold.ads.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevex.stepgold.R;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import sdk.ad.core.config.AdSdkHolder;

/** The reward dialogs, hosted in a plain activity, paying through the stand-in's reward video. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both singletons are initialised before any dialog is built, since the dialogs credit
        // coins through UserData and load their ads through the SDK holder.
        AdSdkHolder.init(activity);
        UserData.getInstance().init(activity);
    }

    private static void setCoins(long coins) {
        // Reaches an exact balance by adding the difference from the current one.
        UserData.getInstance().addCoin(coins - UserData.getInstance().getCoin());
    }

    private static long coins() {
        return UserData.getInstance().getCoin();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles after each click so posted work, such as the video's reward callback, has run
        // before anything is asserted.
        idle(0);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int visibility(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    /** The countdown hides the close until five seconds have passed, and the ad slot gets the stand-in's ad. */
    private static void assertCountdownAndAd(Dialog dialog, int closeId, int countId, int adId) {
        // The first idle runs the work posted at show time. One second later the count reads 4, so
        // it counts down from 5.
        idle(0);
        idle(1000);
        assertEquals("4", text(dialog, countId));
        // For four more seconds the close stays hidden. At five seconds it is visible and the
        // count view is gone.
        for (int second = 1; second < 5; second++) {
            assertTrue(visibility(dialog, closeId) != View.VISIBLE);
            idle(1000);
        }
        assertEquals(View.VISIBLE, visibility(dialog, closeId));
        assertEquals(View.GONE, visibility(dialog, countId));
        assertEquals(1, ((ViewGroup) dialog.findViewById(adId)).getChildCount());
    }

    @Test
    public void confirmDialogCallsBackOnlyAfterTheVideoRewards() {
        // Single-element arrays let the lambdas record what they were given.
        long[] delay = {-1};
        ConfirmDialog2 again = new ConfirmDialog2(activity);
        again.setCallback(d -> delay[0] = d);
        again.show();
        click(again, R.id.clickRewardAd);
        assertFalse(again.isShowing());
        // After the video rewards, ConfirmDialog2 dismisses itself and passes 1000 to the
        // callback.
        assertEquals(1000, delay[0]);

        int[] calls = {0};
        ConfirmDialog closed = new ConfirmDialog(activity);
        closed.setCallback(() -> calls[0]++);
        closed.show();
        // Dismissing without watching the video never runs the callback.
        closed.dismiss();
        assertEquals(0, calls[0]);
    }

    @Test
    public void coinRewardDialogCreditsOnCreationAndTheCappedDoubleOnReward() {
        setCoins(1000);
        CoinRewardDialog dialog = new CoinRewardDialog(activity);
        dialog.rewardCoins = 60;
        dialog.show();
        // Showing the dialog credits rewardCoins at once: 1000 + 60 = 1060.
        assertEquals(1060, coins());
        assertEquals("60金币", text(dialog, R.id.tv_coin_little));
        // The double offer is capped at 160 here, not 120, and clicking the double pays that 160,
        // taking the balance from 1060 to 1160.
        assertEquals("160金币", text(dialog, R.id.tv_coin_more));
        assertEquals("1060≈0.11元", text(dialog, R.id.tv_total_money));
        assertCountdownAndAd(dialog, R.id.sceneAdSdk_close, R.id.sceneAdSdk_count_down_close, R.id.container_ad);

        click(dialog, R.id.btn_double);
        assertFalse(dialog.isShowing());
        assertEquals(1160, coins());

        // twice the reward within the cap: the double pays the reward once more, as shown
        CoinRewardDialog within = new CoinRewardDialog(activity);
        // Showing credits 30, taking the balance to 1190. The double adds 30 more, reaching 1220,
        // so the 60 displayed is the sum of both.
        within.rewardCoins = 30;
        within.show();
        assertEquals("60金币", text(within, R.id.tv_coin_more));
        click(within, R.id.btn_double);
        assertEquals(1220, coins());
    }

    @Test
    public void coinRewardDialogPaysOneCoinFrom180000Coins() {
        // At this balance the offer shrinks to 2 coins in all. Showing and doubling together take
        // the balance only from 180000 to 180002, not 60 more.
        setCoins(180000);
        CoinRewardDialog dialog = new CoinRewardDialog(activity);
        dialog.rewardCoins = 60;
        dialog.show();
        assertEquals("2金币", text(dialog, R.id.tv_coin_more));
        click(dialog, R.id.btn_double);
        assertEquals(180002, coins());
    }

    @Test
    public void goldRewardDialogPaysItsCoinsThroughTheVideo() {
        setCoins(0);
        GoldRewardDialog dialog = new GoldRewardDialog(activity);
        dialog.rewardCoins = 40;
        dialog.show();
        assertEquals("兑换步数获得40金币", text(dialog, R.id.tv_money_msg));
        // From an empty balance the video pays exactly rewardCoins, so the total ends at 40.
        click(dialog, R.id.btn_double);
        assertEquals(40, coins());
    }

    @Test
    public void signInDialogCreditsTheRewardAndDoublesIt() {
        setCoins(0);
        RewardDialog dialog = new RewardDialog(activity);
        dialog.reward = 50;
        dialog.signDays = 3;
        dialog.show();
        idle(0);
        // Showing the sign-in dialog credits reward once, taking the balance to 50. The double
        // credits it again, reaching 100, which the toast reports.
        assertEquals(50, coins());
        assertEquals("+50", text(dialog, R.id.sceneadsdk_coinTxt));
        ImageView head = dialog.findViewById(R.id.sceneadsdk_headImage);
        assertEquals(R.drawable.sceneadsdk_signin_title_sign, shadowOf(head.getDrawable()).getCreatedFromResId());
        // The ad lands in xmSceneAdContainer as its only child.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.xmSceneAdContainer)).getChildCount());

        click(dialog, R.id.sceneAdSd_double_btn);
        assertFalse(dialog.isShowing());
        assertEquals(100, coins());
        assertEquals("恭喜获得100翻倍金豆", ShadowToast.getTextOfLatestToast());
    }

    private RewardDialog2 cashOut(long amount, String qq) {
        RewardDialog2 dialog = new RewardDialog2(activity);
        dialog.setCashAmount(amount);
        dialog.show();
        // Idling five seconds passes the countdown, so the cash button is visible before it is
        // clicked.
        idle(5000);
        ((EditText) dialog.findViewById(R.id.qq_edittext)).setText(qq);
        click(dialog, R.id.cash_action);
        return dialog;
    }

    @Test
    public void cashOutRecordsAndDeductsTheAmount() {
        setCoins(50000);
        RewardDialog2 dialog = new RewardDialog2(activity);
        dialog.setCashAmount(30000);
        dialog.show();
        // The cash button starts invisible and is the control the countdown reveals, while cancel
        // is visible once it ends.
        assertEquals(View.INVISIBLE, visibility(dialog, R.id.cash_action));
        assertCountdownAndAd(dialog, R.id.cash_action, R.id.count_down_close, R.id.fl_ad_container);
        assertEquals(View.VISIBLE, visibility(dialog, R.id.cancel_action));

        click(dialog, R.id.cash_action);
        // With the QQ field empty, a toast appears and both the dialog and the balance stay
        // unchanged.
        assertEquals("请正确填QQ号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(50000, coins());

        ((EditText) dialog.findViewById(R.id.qq_edittext)).setText("12345");
        click(dialog, R.id.cash_action);
        assertFalse(dialog.isShowing());
        // A valid number deducts the amount: 50000 − 30000 = 20000. The second cash-out of 10000
        // then leaves 10000.
        assertEquals(20000, coins());
        assertFalse(cashOut(10000, "678").isShowing());
        assertEquals(10000, coins());
        // Each cash-out appends a record under CashRecordKey, in order. A record reads
        // QQ:number-amount followed by a bracketed two-digit month, day and hour:minute.
        List<String> records = AppUtil.loadList(activity, "CashRecordKey", String.class);
        assertEquals(2, records.size());
        assertTrue(records.get(0), records.get(0).matches("QQ:12345-30000\\(\\d\\d月-\\d\\d日-\\d\\d:\\d\\d\\)"));
        assertTrue(records.get(1), records.get(1).startsWith("QQ:678-10000("));
    }

    @Test
    public void answerResultDialogHighlightsTheAnswerAndPaysThroughTheVideo() {
        setCoins(0);
        // The second argument is the part to highlight. Its four characters start after the
        // five-character prefix, so the span must run from index 5 to 9.
        AnswerResultDialog dialog = new AnswerResultDialog(activity, "正确答案：一心一意", "一心一意");
        dialog.show();
        assertCountdownAndAd(dialog, R.id.sceneAdSdk_close, R.id.sceneAdSdk_count_down_close, R.id.xmSceneAdContainer);

        // Clicking the tips applies exactly one red foreground span over the answer.
        click(dialog, R.id.answerTips);
        Spanned tips = (Spanned) ((TextView) dialog.findViewById(R.id.answerTips)).getText();
        ForegroundColorSpan[] spans = tips.getSpans(0, tips.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.parseColor("#EA2D2D"), spans[0].getForegroundColor());
        assertEquals(5, tips.getSpanStart(spans[0]));
        assertEquals(9, tips.getSpanEnd(spans[0]));

        // After the more button, the latest dialog is a CoinRewardDialog and the balance has risen
        // from 0 to 20.
        click(dialog, R.id.sceneAdSd_more_btn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoinRewardDialog);
        assertEquals(20, coins());
    }

    @Test
    public void redPacketPaysThroughTheVideo() {
        setCoins(0);
        RedPacketDialog dialog = new RedPacketDialog(activity);
        dialog.show();
        // Clicking the packet closes the dialog and takes an empty balance to 30.
        click(dialog, R.id.redpackView);
        assertFalse(dialog.isShowing());
        assertEquals(30, coins());
    }

    @Test
    public void messageAndCashDialogsRevealCloseAndShowTheAd() {
        boolean[] clicked = {false, false};
        MessageDialog message = new MessageDialog(activity);
        message.setTips("恭喜");
        message.setMoreText("再来");
        message.setMoreListener(v -> clicked[0] = true);
        message.show();
        assertEquals("恭喜", text(message, R.id.get_coin_tips));
        // The more button stays invisible until the countdown ends, then shows the text set before
        // show.
        assertEquals(View.INVISIBLE, visibility(message, R.id.sceneAdSd_more_btn));
        assertCountdownAndAd(message, R.id.sceneAdSdk_close, R.id.sceneAdSdk_count_down_close, R.id.xmSceneAdContainer);
        assertEquals("再来", text(message, R.id.sceneAdSd_more_btn));
        click(message, R.id.sceneAdSd_more_btn);
        assertTrue(clicked[0]);
        assertFalse(message.isShowing());

        CashDialog cash = new CashDialog(activity);
        // Clicking CashDialog's button calls this listener and dismisses the dialog.
        cash.setMoreListener(d -> clicked[1] = true);
        cash.show();
        assertCountdownAndAd(cash, R.id.iv_close, R.id.count_down_close, R.id.fl_ad_container);
        click(cash, R.id.dialog_button);
        assertTrue(clicked[1]);
        assertFalse(cash.isShowing());
    }

    @Test
    public void bannerLoaderKeepsTheRenderedAd() {
        BannerAdLoader loader = new BannerAdLoader(activity);
        // loadAd takes a width of 520. After one idle, the rendered ad is kept in adView as a
        // TextView.
        loader.loadAd(520f);
        idle(0);
        assertTrue(loader.adView instanceof TextView);
    }
}
