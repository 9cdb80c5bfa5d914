/*
 * Robolectric tests of the quiz tab: the shared host helper sets up a plain FragmentActivity,
 * starts the app's singletons and adds the fragment. setUp then polls until the first question is
 * on screen. The tests tap answer tiles, which are told apart by comparing each tile's tag with
 * the fragment's blankChar. They check the counters held in UserData, the dialogs that appear and
 * the order of the questions. The static host, tab and idle helpers are imported by the tests of
 * the other tabs.
 */
package com.quavevex.stepgold.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavevex.stepgold.R;
import com.quavevex.stepgold.ads.dialog.AnswerResultDialog;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;
import com.quavevex.stepgold.ads.dialog.MessageDialog;
import com.quavevex.stepgold.bean.TabItem;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sdk.ad.core.config.AdSdkHolder;

/** The quiz tab in a plain host activity: tiles, the answer dialog and the video for more answers. */
@RunWith(RobolectricTestRunner.class)
public class IdiomAnswerFragmentTest {
    /**
     * The fragment under test; tests also set its currentIndex and call showQuestion on it
     * directly.
     */
    private IdiomAnswerFragment fragment;
    /**
     * Root view of the fragment; awaitQuestion reads it again because detach and attach give the
     * fragment a new view.
     */
    private View root;

    /** Hosts a tab fragment in a plain FragmentActivity; the tests of the other tabs use it too. */
    static <T extends BaseListFragment> T host(T fragment) {
        // The SDK holder, preferences and UserData are set up before the fragment is added, so
        // they are ready when the fragment creates its view.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdSdkHolder.init(activity);
        PrefsUtil.init(activity);
        UserData.getInstance().init(activity);
        // commitNow adds the fragment at once, so its view exists when this method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(0);
        return fragment;
    }

    /**
     * A TabItem with only its name set, enough for the tab fragments' constructors.
     */
    static TabItem tab(String name) {
        TabItem item = new TabItem();
        item.setItemName(name);
        return item;
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Before
    public void setUp() throws InterruptedException {
        fragment = host(new IdiomAnswerFragment(null, tab("答题")));
        awaitQuestion();
    }

    /** The question bank is read on a thread that then posts the question to the main looper. */
    private void awaitQuestion() throws InterruptedException {
        // The view is read before polling, so after a detach and attach the loop waits on the new
        // cells.
        root = fragment.getView();
        // Polls for at most about 2 s (200 × 10 ms) and stops as soon as the first cell has text;
        // it does not fail on timeout, and later assertions do instead.
        for (int i = 0; i < 200 && text(R.id.contentView10).isEmpty(); i++) {
            Thread.sleep(10);
            idle(0);
        }
    }

    /**
     * The eight answer tiles, two rows of four, in layout order.
     */
    private TextView[] tiles() {
        int[] ids = {R.id.answerView10, R.id.answerView11, R.id.answerView12, R.id.answerView13,
                R.id.answerView20, R.id.answerView21, R.id.answerView22, R.id.answerView23};
        TextView[] tiles = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            tiles[i] = root.findViewById(ids[i]);
        }
        return tiles;
    }

    private TextView tile(boolean right) {
        for (TextView tile : tiles()) {
            // A tile whose tag equals blankChar is the right one; the first tile that matches the
            // request is returned, and the search throws when none matches.
            if (tile.getTag().equals(fragment.blankChar) == right) {
                return tile;
            }
        }
        throw new AssertionError("no such tile");
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void rightTileCountsAndWrongTileOpensTheAnswerDialog() {
        // Both counters are read first, so the test holds whatever values the stored data starts
        // with.
        int answered = UserData.getInstance().getCumulativeQuestionCount();
        int left = UserData.getInstance().getQuestionCount();
        tile(true).performClick();
        idle(0);
        assertEquals(answered + 1, UserData.getInstance().getCumulativeQuestionCount());
        assertEquals("已答对" + (answered + 1) + "题", text(R.id.idiom_answer_right_tv));
        assertEquals("今日剩余答题次数：" + (left - 1), text(R.id.remain_time_tv));
        // After one right answer, the reward line expects nine more right answers.
        assertEquals("再答对9题领奖励", text(R.id.answer_num_reward));

        // A wrong tile opens AnswerResultDialog and leaves the right-answer count where it was.
        tile(false).performClick();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AnswerResultDialog);
        assertEquals(answered + 1, UserData.getInstance().getCumulativeQuestionCount());
    }

    @Test
    public void exhaustedAnswersOfferTheVideoThatGivesFiveMore() {
        // With no answers left, a right tile shows MessageDialog; its more button shows
        // ConfirmDialog, and after 1 s of looper time five answers are granted and shown.
        UserData.getInstance().setQuestionCount(0);
        tile(true).performClick();
        idle(0);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof MessageDialog);
        offer.findViewById(R.id.sceneAdSd_more_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        idle(1000);
        assertEquals(5, UserData.getInstance().getQuestionCount());
        assertEquals("今日剩余答题次数：5", text(R.id.remain_time_tv));
    }

    /** Shows the next question and gives its two words with the hidden character put back. */
    private String showQuestion() {
        // Twelve word cells, two rows of six; only the visible ones belong to the question.
        int[] cells = {R.id.contentView10, R.id.contentView11, R.id.contentView12, R.id.contentView13,
                R.id.contentView14, R.id.contentView15, R.id.contentView20, R.id.contentView21,
                R.id.contentView22, R.id.contentView23, R.id.contentView24, R.id.contentView25};
        fragment.showQuestion();
        StringBuilder words = new StringBuilder();
        for (int id : cells) {
            if (root.findViewById(id).getVisibility() == View.VISIBLE) {
                words.append(text(id));
            }
        }
        // The visible cells together hold two four-character words with exactly one "?", which is
        // replaced with blankChar to rebuild both words.
        assertEquals(8, words.length());
        assertTrue(words.indexOf("?") >= 0);
        assertEquals(words.indexOf("?"), words.lastIndexOf("?"));
        return words.toString().replace("?", fragment.blankChar);
    }

    /** Questions go in file order, wrapping after the last; each hides one character a tile carries. */
    @Test
    public void questionHidesOneCharacterThatOneOfTheEightTilesCarries() {
        // Index 1 shows one pair of words; index 5 shows another, and currentIndex is then 0, so
        // index 5 is the last entry and the order wraps.
        fragment.currentIndex = 1;
        assertEquals("画龙点睛画蛇添足", showQuestion());
        fragment.currentIndex = 5;
        assertEquals("一心一意三心二意", showQuestion());
        assertEquals(0, fragment.currentIndex);
        // Over 30 questions, correctWord must be one of the two words, each tile's text must equal
        // its tag, and tile(true) must find a right tile.
        for (int round = 0; round < 30; round++) {
            String words = showQuestion();
            assertTrue(words.startsWith(fragment.correctWord) || words.endsWith(fragment.correctWord));
            for (TextView tile : tiles()) {
                assertEquals(tile.getText().toString(), tile.getTag());
            }
            tile(true);
        }
    }

    /** Paging away and back makes the view again, as the tab pager does; the new cells take the questions. */
    @Test
    public void aViewMadeAgainShowsTheQuestionInItsOwnCells() throws InterruptedException {
        // Detach and then attach destroy the fragment's view and create it again, as paging does.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        awaitQuestion();
        showQuestion();
        tile(true);
    }
}
