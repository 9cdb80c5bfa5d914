/*
 * Robolectric tests of the my-coins tab, hosted through the quiz test's host helper. Coin balances
 * are set through UserData before clicks. Dialogs are read back as the latest shown dialog.
 * Screens the tab starts are built from their intents and read as a title followed by list lines.
 * The tests check the withdraw options, a cash-out and its record, the daily limit on the gold pig
 * and the screens the tab opens.
 */
package com.quavevex.stepgold.answer;

import static com.quavevex.stepgold.answer.IdiomAnswerFragmentTest.host;
import static com.quavevex.stepgold.answer.IdiomAnswerFragmentTest.idle;
import static com.quavevex.stepgold.answer.IdiomAnswerFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavevex.stepgold.R;
import com.quavevex.stepgold.ads.dialog.CashDialog;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;
import com.quavevex.stepgold.ads.dialog.MessageDialog;
import com.quavevex.stepgold.ads.dialog.RewardDialog2;
import com.quavevex.stepgold.manager.SignInManager;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.view.activity.CashRecordActivity;
import com.quavevex.stepgold.view.activity.CashRuleActivity;
import com.quavevex.stepgold.view.activity.PrivacyActivity;
import com.quavevex.stepgold.view.activity.SettingActivity;
import com.quavevex.stepgold.view.activity.SignInActivity;
import com.quavevex.stepgold.view.activity.UserProcolActivity;
import com.stepgold.core.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The my-coins tab in a plain host activity, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MineFragment fragment;
    private View root;

    @Before
    public void setUp() {
        fragment = host(new MineFragment(null, tab("我的")));
        root = fragment.getView();
    }

    /**
     * Adds the difference to the current balance: from 0, setCoins(250000) adds 250000, and
     * setCoins(0) adds the negative of the balance.
     */
    private static void setCoins(long coins) {
        UserData.getInstance().addCoin(coins - UserData.getInstance().getCoin());
    }

    /**
     * Returns the newest dialog; if the click shows none, that is whatever dialog came before.
     */
    private Dialog click(View view) {
        view.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Builds the screen an intent starts; gives its title and then its list's lines. */
    private static String[] screen(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        ListView list = screen.findViewById(R.id.screen_list);
        String[] lines = new String[list.getCount() + 1];
        lines[0] = ((TextView) screen.findViewById(R.id.screen_title)).getText().toString();
        for (int i = 1; i < lines.length; i++) {
            lines[i] = String.valueOf(list.getItemAtPosition(i - 1));
        }
        return lines;
    }

    private String[] open(int id, Class<? extends Activity> expected) {
        root.findViewById(id).performClick();
        // Reads the started intent from the host activity, because the fragment starts screens
        // through it.
        return screen(shadowOf(fragment.getActivity()).getNextStartedActivity(), expected);
    }

    private View option(int index) {
        // Withdraw options are the children of ll_withdraw_content in order; option 0 shows the
        // amount 20.
        return ((ViewGroup) root.findViewById(R.id.ll_withdraw_content)).getChildAt(index);
    }

    private String coinText() {
        return ((TextView) root.findViewById(R.id.tv_coin)).getText().toString();
    }

    @Test
    public void eachWithdrawOptionOpensTheDialogTheBalanceAllows() {
        // At 250000 coins, option 0 opens RewardDialog2 and options 1 and 2 open CashDialog;
        // option 2's balance is not enough.
        setCoins(250000);
        assertEquals("20", ((TextView) option(0).findViewById(R.id.tv_withdraw_money)).getText().toString());
        Dialog dialog = click(option(0));
        assertTrue(dialog instanceof RewardDialog2);
        dialog.dismiss();
        assertTrue(click(option(1)) instanceof CashDialog);
        // not enough: the cash dialog's button leads to the video that pays 20 coins
        Dialog cash = click(option(2));
        assertTrue(cash instanceof CashDialog);
        cash.findViewById(R.id.dialog_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        idle(1000);
        // at 170000 coins and more a reward pays a tenth
        assertEquals("250002", coinText());
    }

    @Test
    public void confirmedCashOutAppearsOnTheRecordsScreen() {
        setCoins(250000);
        Dialog dialog = click(option(0));
        // Six seconds of looper time pass before the dialog's fields are used.
        idle(6000);
        ((EditText) dialog.findViewById(R.id.qq_edittext)).setText("10001");
        dialog.findViewById(R.id.cash_action).performClick();
        idle(0);
        // Cashing out option 0 with QQ 10001 takes 200000 coins, leaving 50000, and the records
        // screen then shows one line starting with "QQ:10001-200000(".
        assertEquals("50000", coinText());
        String[] records = open(R.id.tv_withdraw_records, CashRecordActivity.class);
        assertEquals(2, records.length);
        assertTrue(records[1], records[1].startsWith("QQ:10001-200000("));
    }

    /** Eleven claims a day, each paying through the video; the next day counts afresh. */
    @Test
    public void goldPigPaysElevenTimesADay() {
        // Starting from 0, eleven claims of 30 coins each give 330; the twelfth shows
        // MessageDialog.
        setCoins(0);
        View pig = root.findViewById(R.id.iv_gold_pig_award);
        for (int claim = 0; claim < 11; claim++) {
            assertTrue(click(pig) instanceof ConfirmDialog);
            idle(1000);
        }
        assertEquals(11 * 30, UserData.getInstance().getCoin());
        assertTrue(click(pig) instanceof MessageDialog);
        // Moving the stored claim time back a day lets the count start over, so the next claim
        // shows ConfirmDialog again.
        SharedPrefs.putLong(fragment.getContext(), "iv_gold_pig_award_time", System.currentTimeMillis() - 86400000L);
        assertTrue(click(pig) instanceof ConfirmDialog);
    }

    @Test
    public void screensTheTabOpensShow() {
        String[] signIn = open(R.id.iv_red_package, SignInActivity.class);
        assertEquals("已签到" + SignInManager.getInstance().getSignDayCount() + "天", signIn[0]);
        assertEquals(8, signIn.length);
        assertTrue(signIn[3], signIn[3].startsWith("第3天　+" + SignInManager.getInstance().dayToCoin(3) + "金币"));
        assertEquals(8, open(R.id.ll_red_package_box, SignInActivity.class).length);
        // The rule screen has a title and four lines.
        assertEquals(5, open(R.id.tv_withdraw_rule, CashRuleActivity.class).length);
        assertEquals("用户协议", open(R.id.iv_setting, SettingActivity.class)[1]);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = setting.findViewById(R.id.screen_list);
        // In settings, item 0 opens the user agreement screen and item 1 opens the privacy screen.
        list.performItemClick(null, 0, 0);
        assertEquals("用户协议", screen(shadowOf(setting).getNextStartedActivity(), UserProcolActivity.class)[0]);
        list.performItemClick(null, 1, 1);
        assertEquals("隐私政策", screen(shadowOf(setting).getNextStartedActivity(), PrivacyActivity.class)[0]);
    }
}
