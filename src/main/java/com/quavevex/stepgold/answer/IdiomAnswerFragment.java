/*
 * Runs an idiom fill-in quiz on one tab, with an ad slot below it. onViewCreated collects six
 * cells for each of two words and eight answer tiles, restores the saved counters, and starts
 * LoadDataRunnable, which reads the bundled word lists into static fields shared by every
 * instance. After loading, and after each tile tap, message what = 1 reaches the handler.
 * showQuestion takes the entry at currentIndex, blanks one random character and mixes it among
 * seven candidate characters on the tiles, while the tile and extra-reward listeners change the
 * counters it reads. The ad container's width, read from a posted runnable, sizes one express ad
 * that NativeAdLoadListener2 binds and renders.
 */
package com.quavevex.stepgold.answer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.bean.TabItem;
import com.quavevex.stepgold.util.DensityUtils;
import com.quavevex.stepgold.util.PrefsUtil;
import com.quavevex.stepgold.manager.UserData;

import sdk.stats.event.EventTracker;
import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class IdiomAnswerFragment extends BaseListFragment {
    /**
     * Filled once by loadData and kept for all instances; loadData returns early while it holds
     * any item.
     */
    private static List<QuestionItem> questionList = new ArrayList<>();
    // 已经做过的题目总数
    static int answeredCount = -1;
    /**
     * Every candidate line joined with no separator; showQuestion cuts seven-character runs from
     * it, so it must hold at least eight characters.
     */
    private static StringBuilder candidateWords = new StringBuilder();

    private View rootView;

    TextView rightAnswerTv;

    /**
     * The whole word that holds the blank, passed to the wrong-answer dialog.
     */
    String correctWord;

    /**
     * The one hidden character of the current question; tiles are judged by comparing their tag
     * with it.
     */
    String blankChar;

    /**
     * Holds the express ad; emptied on a load error or a dislike.
     */
    FrameLayout adContainer;

    private TTAdNative adLoader;

    TTNativeExpressAd expressAd;

    // 今日剩余答题次数
    private TextView remainTimeTv;
    // 为读完一段题目获得的奖励
    private TextView answerRewardTv;
    private LinearLayout extraRewardLayout;
    // 领奖励前还需答对的题数
    int remainingCount;

    public IdiomAnswerFragment(TabActionListener tabActionListener, TabItem item) {
        super(tabActionListener, item);
    }

    /**
     * The tile listener writes the same key, so both sides share one saved index.
     */
    private final String currentIndexKey = "KEY_CURRENT_INDEX_TO_SHOW";
    /**
     * Index into questionList, restored from prefs in onViewCreated.
     */
    int currentIndex = 0;
    /**
     * Six cells per word; each word must fit in six characters, since showQuestion fetches one
     * cell per character.
     */
    private List<TextView> firstWordViews = new ArrayList<>();
    private List<TextView> secondWordViews = new ArrayList<>();
    /**
     * Eight tiles; their count sets how many characters showQuestion cuts and shows.
     */
    private List<TextView> answerViews = new ArrayList<>();
    int consecutiveCorrect = 0;
    /**
     * Receives message what = 1 from the loader thread and from each tile tap.
     */
    Handler handler = new AnswerHandler(this);

    /**
     * Runs on the worker thread; the early return keeps a recreated view from reading the files
     * again and duplicating both lists.
     */
    final void loadData() {
        // 如果题库已经读取过了，就不读取了。
        if (questionList != null && questionList.size() > 0) {
            return;
        }

        // load topics
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.topics), "UTF-8"));
            String eachLine;
            while ((eachLine = br.readLine()) != null) {
                if (eachLine.startsWith("#")) { // 是注释的答案，不好理会
                    continue;
                }
                // A kept line must be exactly two words split by one comma, as in AB,CD; lines
                // with any other number of parts are dropped.
                String[] words = eachLine.split(",");
                if (words == null || words.length != 2) { //出错了或者，不是标准格式，直接处理下一行
                    continue;
                }
                QuestionItem item = new QuestionItem(words[0], words[1]);
                questionList.add(item);
            }

            br.close();
        } catch (Exception e) {
            // A read failure is only logged, so the entries added before it stay in the list.
            Log.e(logTag, e.getMessage());
        }

        // load candidate words
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.candidatewords), "UTF-8"));
            String eachLine;
            while ((eachLine = br.readLine()) != null) {
                // Trimming means line breaks and surrounding spaces never become candidate
                // characters.
                String word = eachLine.trim();
                candidateWords.append(word);
            }
            br.close();
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    // 显示一个题目
    final void showQuestion() {
        // 如果存在已经做过的题目，并且题库已经加载进来了，就做题
        if (answeredCount >=0 && questionList.size() > 0) {
            // 所有题目都出过后，从第一题重新开始
            if (currentIndex >= questionList.size()) {
                currentIndex = 0;
                // Saving the wrapped index keeps the stored value in range for the next
                // onViewCreated.
                PrefsUtil.putInt(currentIndexKey, currentIndex);
            }
            // Nothing happens while answeredCount is still -1, as it is until onViewCreated reads
            // the saved total, or while the list is empty.
            QuestionItem question = questionList.get(currentIndex);
            // 先选出哪一个词缺字。随机选一个 0~9 的数，偶数第一个词缺字，奇数第二个词缺字
            int n = (int) (0 + Math.random() * 10);
            // wordPos 1 or 2 names the word that holds the blank; of the ten values of n, five
            // pick each word.
            int wordPos = 1; // 默认第一个词缺字
            String missedWord = question.firstWord;
            if (n % 2 != 0) { // 是奇数
                missedWord = question.secondWord;
                wordPos = 2;
            }
            // 随机选取缺失的位置
            int n2 = (int) (0 + Math.random() * (missedWord.length()));
            // n2 runs from 0 to length - 1, so a four-character word blanks one of positions 0 to
            // 3.
            String missedCharacter = missedWord.substring(n2, n2+1);

            // 为了兼容不容长度的缺失词，对不存在的字进行屏蔽显示
            for (int i = 0; i < question.firstWord.length(); i++) {
                // blankChar and correctWord are set only in the loop of the chosen word, where i
                // meets n2.
                TextView text = firstWordViews.get(i);
                text.setVisibility(View.VISIBLE);
                if (wordPos == 1 && i == n2) {
                    text.setText("?");
                    blankChar = missedCharacter;
                    correctWord = question.firstWord;
                } else {
                    text.setText(question.firstWord.substring(i, i+1));
                }
            }
            // Cells past the word's length are hidden; a four-character word shows cells 0 to 3
            // and hides 4 and 5, which a longer earlier word may have left visible.
            for (int i = question.firstWord.length(); i < firstWordViews.size(); i++) {
                firstWordViews.get(i).setVisibility(View.GONE);
            }

            for (int i = 0; i < question.secondWord.length(); i++) {
                TextView text = secondWordViews.get(i);
                text.setVisibility(View.VISIBLE);
                if (wordPos == 2 && i == n2) {
                    text.setText("?");
                    blankChar = missedCharacter;
                    correctWord = question.secondWord;
                } else {
                    text.setText(question.secondWord.substring(i, i+1));
                }
            }
            for (int i = question.secondWord.length(); i < secondWordViews.size(); i++) {
                secondWordViews.get(i).setVisibility(View.GONE);
            }

            // 根据随机的选择，在候选字符串中选择字符进入显示区域
            int maxCandidateCount = candidateWords.length();
            int start = (int) (0 + Math.random() * (maxCandidateCount));
            // 为了不超出系统的最大可选问题，做此安排
            if ((start + answerViews.size()) > maxCandidateCount) {
                // Clamping keeps eight characters from start inside the string; with 100
                // candidates and start 95, start becomes 92.
                start = maxCandidateCount - answerViews.size();
            }

            int end = start + answerViews.size();
            // end - 1 cuts one character fewer than there are tiles (92 to 99, seven characters),
            // leaving the eighth place for the blank character.
            String curSection = candidateWords.substring(start, end - 1);
            StringBuilder sb = new StringBuilder();
            sb.append(curSection);
            // sb holds seven characters here, so the blank goes in at index 0 to 6 and the result
            // has exactly one character per tile.
            int index2replace = (int) (0 + Math.random() * (sb.length()));
            sb.insert(index2replace, missedCharacter);

            for (int i = 0; i < answerViews.size(); i++) {
                String displayChar = sb.toString().substring(i, i+1);
                answerViews.get(i).setText(displayChar);
                answerViews.get(i).setTag(displayChar);
                // A new listener is attached on every draw; it compares the tile's tag with
                // blankChar.
                answerViews.get(i).setOnClickListener(new AnswerTileClickListener(this));
            }
            // 显示底部提示
            if (remainingCount <= 0) {
                // A count at or below 0 means the extra-reward button will pay out.
                answerRewardTv.setText("领奖励");
            } else {
                answerRewardTv.setText("再答对" + remainingCount + "题领奖励");
            }
        }
    }

    /**
     * One quiz entry: the two words from a line of the topics file, either of which may be chosen
     * to hold the blank.
     */
    public static class QuestionItem {
        public String firstWord;
        public String secondWord;

        public QuestionItem(String word1, String word2) {
            this.firstWord = word1;
            this.secondWord = word2;
        }
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
        EventTracker.onEvent("tabbar_click", "SecondFragment");
    }

    @Override
    public Context getContext() {
        // Returns the inherited context field instead of calling the superclass method; the
        // listeners build their dialogs with it.
        return context;
    }

    // 显示今日剩余答题次数
    void updateRemainTime(int count) {
        remainTimeTv.setText("今日剩余答题次数：" + count);
    }

    private void bindDislikeCallback(TTNativeExpressAd nativeExpressAd) {
        // The dislike menu is bound to the hosting activity; choosing an option empties the ad
        // container.
        nativeExpressAd.setDislikeCallback(getActivity(), new DislikeCallback(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; onViewCreated later finds the ad container through rootView.
        rootView = inflater.inflate(R.layout.scenesdk_idiom_answer_fragment, null);
        Log.i(logTag, "onCreateView" + tabItem.getItemName());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rightAnswerTv = view.findViewById(R.id.idiom_answer_right_tv);

        // A view made again, after paging away and back, replaces the cells of the last one.
        firstWordViews.clear();
        secondWordViews.clear();
        answerViews.clear();
        TextView fv = view.findViewById(R.id.contentView10);
        firstWordViews.add(fv);
        fv = view.findViewById(R.id.contentView11);
        firstWordViews.add(fv);
        fv = view.findViewById(R.id.contentView12);
        firstWordViews.add(fv);
        fv = view.findViewById(R.id.contentView13);
        firstWordViews.add(fv);
        fv = view.findViewById(R.id.contentView14);
        firstWordViews.add(fv);
        fv = view.findViewById(R.id.contentView15);
        firstWordViews.add(fv);


        TextView sv = view.findViewById(R.id.contentView20);
        secondWordViews.add(sv);
        sv = view.findViewById(R.id.contentView21);
        secondWordViews.add(sv);
        sv = view.findViewById(R.id.contentView22);
        secondWordViews.add(sv);
        sv = view.findViewById(R.id.contentView23);
        secondWordViews.add(sv);
        sv = view.findViewById(R.id.contentView24);
        secondWordViews.add(sv);
        sv = view.findViewById(R.id.contentView25);
        secondWordViews.add(sv);


        // Tiles 10 to 13, then 20 to 23, give the list order in which showQuestion places
        // characters.
        TextView tv = view.findViewById(R.id.answerView10);
        answerViews.add(tv);
        tv = view.findViewById(R.id.answerView11);
        answerViews.add(tv);
        tv = view.findViewById(R.id.answerView12);
        answerViews.add(tv);
        tv = view.findViewById(R.id.answerView13);
        answerViews.add(tv);
        tv = view.findViewById(R.id.answerView20);
        answerViews.add(tv);
        tv = view.findViewById(R.id.answerView21);
        answerViews.add(tv);
        tv = view.findViewById(R.id.answerView22);
        answerViews.add(tv);
        tv = view.findViewById(R.id.answerView23);
        answerViews.add(tv);

        // Each new view restarts the reward countdown at 10 instead of restoring it.
        remainingCount = 10;
        // Reading the saved total replaces the initial -1 and lets showQuestion run.
        answeredCount = UserData.getInstance().getCumulativeQuestionCount();
        currentIndex = PrefsUtil.getInt(currentIndexKey, 0);
        // Loading runs off the calling thread, and the handler's message follows once loadData
        // returns, even after a read failure.
        new Thread(new LoadDataRunnable(this)).start();

        // 显示今日剩余答题次数
        remainTimeTv = view.findViewById(R.id.remain_time_tv);
        // 为读完一段题目获得的奖励
        answerRewardTv = view.findViewById(R.id.answer_num_reward);

        // 查看领取奖励按钮
        extraRewardLayout = view.findViewById(R.id.open_extra_reward);
        extraRewardLayout.setOnClickListener(new ExtraRewardClickListener(this));

        adContainer = rootView.findViewById(R.id.idiom_answer_bottom_ad_container);
        // Posting defers the width read to when the queued runnable runs, instead of reading it
        // during this method.
        adContainer.post(new AdWidthRunnable3(this));

        // Shows the stored count before any tap changes it.
        updateRemainTime(UserData.getInstance().getQuestionCount());
    }

    void loadAd(float parentWidth) {
        // A new ad loader is created on every call, and the request asks for one ad.
        adLoader = AdSdkHolder.get().createAdNative(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.nativeExpressCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(getContext(), parentWidth), 0)
                .setImageAcceptedSize(640, 320)
                .build();
        adLoader.loadNativeExpressAd(adSlot, new NativeAdLoadListener2(this));
    }

    void bindExpressAd(TTNativeExpressAd ad) {
        // NativeAdLoadListener2 calls this before render(), so both callbacks are set first.
        ad.setExpressInteractionListener(new ExpressInteractionListener2(this));
        bindDislikeCallback(ad);

        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
        }
    }
}
