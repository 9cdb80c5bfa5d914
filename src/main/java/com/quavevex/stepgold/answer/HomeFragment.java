/*
 * Home tab page that lists earning tasks and opens reward videos, sign-in, the withdrawal tab and
 * confirm dialogs. onViewCreated wires the views and click handling, builds the task list, sends
 * message 1 to uiHandler at once, registers a refresh broadcast receiver, and posts banner and
 * bottom-ad runnables onto their containers. onResume and onPageSelected restart the floating
 * animations and queue delayed handler work. onStop clears the animations, drops every pending
 * handler item and re-arms the first-load flag. A per-day click counter kept in SharedPrefs limits
 * the get-coin button. loadExpressAd requests three express ads, and bindExpressAd attaches their
 * listeners.
 */
package com.quavevex.stepgold.answer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.ad.activity.RewardVideoActivity;
import com.quavevex.ad.view.StepArcProgress;
import com.quavevex.stepgold.R;
import com.quavevex.stepgold.bean.TabItem;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;
import com.quavevex.stepgold.ads.dialog.GoldRewardDialog;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.tasks.TaskAdapter;
import com.quavevex.stepgold.tasks.TaskAdapter.Task;
import com.quavevex.stepgold.util.AppUtil;
import com.quavevex.stepgold.util.DensityUtils;
import com.quavevex.stepgold.util.PrefsUtil;
import com.quavevex.stepgold.util.ShowCounter;
import com.quavevex.stepgold.view.activity.SignInActivity;
import com.quavevex.stepgold.view.tab.TabState;
import com.stepgold.core.util.CalendarUtil;
import com.stepgold.core.util.SharedPrefs;
import com.stepgold.core.util.TimeFormatter;
import sdk.common.config.RemoteConfigManager;
import sdk.common.config.RemoteTaskConfig;
import sdk.stats.event.EventTracker;
import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;
import sdk.ad.core.config.RewardVideoExtras;
import lib.step.core.PageLifecycleTracker;

import java.util.ArrayList;

public class HomeFragment extends BaseListFragment implements View.OnClickListener {

	/**
	 * Inflated in onCreateView; onViewCreated looks up the three ad containers through this field
	 * rather than through its view parameter.
	 */
	private View rootView;
	protected RecyclerView recyclerView;
	private TaskAdapter taskAdapter;
	StepArcProgress stepArcProgress;
	TextView loginDayView;
	/**
	 * This view and the next float up and down while the page is selected; onStop and
	 * onPageSelected clear their animations.
	 */
	private View limitTimeRewardView;
	private View limitTimeRewardView2;
	View gainGoldCoinView;

	public HomeFragment(TabActionListener tabActionListener, TabItem tabItem) {
		super(tabActionListener, tabItem);
	}

	TextView stepCountsView;

	TextView stepHoursView;

	TextView stepCaloriesView;

	ViewGroup bannerContainer;
	/**
	 * Runs a looping animation loaded from a resource. A click opens the withdrawal tab or a
	 * confirm dialog, depending on the coin balance.
	 */
	private View cashCoutRootView;

	View getGoldCoinButton;
	private TextView treasureButton;

	/**
	 * Set back to true whenever onStop() runs, so the next onResume() triggers onPageSelected() again.
	 */
	private boolean pendingFirstLoad = true;
	/**
	 * Carries message 1 (sent at once from onViewCreated and 1 s after each page selection),
	 * message 2 (2 s after each resume) and the delayed PigAnimationRunnable; onStop removes all
	 * of them.
	 */
	private Handler uiHandler = new RefreshHandler(this);

	/**
	 * A new day is detected by comparing the stored stamp with now. The count must be at most 10
	 * to pass, so counts 0 through 10 each pay once, giving 11 payouts per day. Example: at count
	 * 10 a click pays and stores 11; the next click reads 11, fails, and disables the button.
	 */
	private boolean isGetCoinAvailable() {
		boolean isToday = CalendarUtil.isSameDay(SharedPrefs.getLong(getContext(), getCoinTimeKey), System.currentTimeMillis());
		if (!isToday) {
			// a new day resets the click counter
			SharedPrefs.putLong(getContext(), getCoinTimeKey, System.currentTimeMillis());
			SharedPrefs.putLong(getContext(), getCoinCountKey, 0L);
		}
		return SharedPrefs.getLong(getContext(), getCoinCountKey) <= 10;
	}

	/**
	 * This key and the next are shared by isGetCoinAvailable and onClick; renaming either one
	 * orphans the stored day stamp or count.
	 */
	private String getCoinTimeKey = "key_get_gold_coin_button_time";
	private String getCoinCountKey = "key_get_gold_coin_button_count";

	final boolean shouldShowRedDialog() {
		boolean has = PrefsUtil.getBoolean("key_can_show_red_dialog", true);
		if (!has) {
			long now = System.currentTimeMillis();
			long prev = PrefsUtil.getLong("key_show_red_dialog_time", 0L);
			CalendarUtil.isSameDay(now, prev);
		}
		return false;
	}

	/**
	 * Builds a fresh list on each call, and the add order is the display order. Type 1 entries
	 * carry only a title and open each group of type 2 entries. Type 2 entries carry a style, an
	 * icon, a link key, a bonus and the points shown.
	 */
	private ArrayList<Task> buildTaskList() {
		ArrayList<Task> list = new ArrayList<>();
		Task root1 = new Task();
		root1.title = "做任务赚金豆";
		root1.type = 1;
		list.add(root1);

		Task root2 = new Task();
		root2.type = 2;
		root2.style = 0;
		root2.title = "点击广告获取金豆";
		root2.content = "体验其他应用获取金豆";
		root2.iconRes = R.drawable.ic_reward_heart;
		// link is the key given to ShowCounter, so changing an id changes the stored value it
		// looks up.
		root2.link = "1";
		root2.bonus = 1100;
		// points come from ShowCounter, keyed by link and given the bonus. The three trailing
		// numbers vary by task: 30 for the treasure box, and 15 for the wheel and the quiz.
		root2.points = ShowCounter.pickShowValue(getContext(), root2.link, root2.bonus, 25, 5, 15);
		list.add(root2);

		Task root3 = new Task();
		root3.type = 2;
		root3.style = 0;
		root3.title = "观看视频获取奖励";
		root3.content = "海量视频 获取现金奖励";
		root3.iconRes = R.drawable.first_fragmnet_icon3;
		root3.link = "2";
		root3.bonus = 1100;
		root3.points = ShowCounter.pickShowValue(getContext(), root3.link, root3.bonus, 25, 5, 15);
		list.add(root3);

		Task root4 = new Task();
		root4.type = 2;
		root4.style = 0;
		root4.title = "宝藏百宝箱";
		root4.content = "打开百宝箱领取丰厚奖品";
		root4.iconRes = R.drawable.first_fragmnet_icon5;
		root4.link = "3";
		root4.bonus = 1000;
		root4.points = ShowCounter.pickShowValue(getContext(), root4.link, root4.bonus, 30, 5, 15);
		list.add(root4);

		Task root5 = new Task();
		root5.title = "健康赏金";
		root5.type = 1;
		list.add(root5);

		Task root6 = new Task();
		root6.type = 2;
		root6.style = 0;
		root6.title = "歇一歇：喝口水";
		root6.content = "一天八杯水 健康自然来";
		root6.iconRes = R.drawable.ico_drink_water;
		// The three tasks above leave backgroundRes at Task's default; only the rest set a green
		// or yellow background.
		root6.backgroundRes = R.drawable.first_page_task_button_green_bg;
		root6.link = "4";
		root6.bonus = 688;
		root6.points = ShowCounter.pickShowValue(getContext(), root6.link, root6.bonus, 25, 5, 15);
		list.add(root6);

		Task root7 = new Task();
		root7.type = 2;
		root7.style = 0;
		root7.title = "歇一歇：站一站";
		root7.content = "舒展站立 放松颈肩";
		root7.iconRes = R.drawable.ic_body_stand;
		root7.backgroundRes = R.drawable.first_page_task_button_green_bg;
		root7.link = "5";
		root7.bonus = 688;
		root7.points = ShowCounter.pickShowValue(getContext(), root7.link, root7.bonus, 25, 5, 15);
		list.add(root7);

		Task root8 = new Task();
		root8.type = 2;
		root8.style = 0;
		root8.title = "歇一歇：放松眼睛";
		root8.content = "眺望远方 舒缓眼脑";
		root8.iconRes = R.drawable.icon_eyes_relax;
		root8.backgroundRes = R.drawable.first_page_task_button_green_bg;
		root8.link = "6";
		root8.bonus = 688;
		root8.points = ShowCounter.pickShowValue(getContext(), root8.link, root8.bonus, 25, 5, 15);
		list.add(root8);

		Task root9 = new Task();
		root9.title = "每日任务";
		root9.type = 1;
		list.add(root9);

		Task root10 = new Task();
		root10.type = 2;
		// Styles 0 through 5 all appear in this list; TaskAdapter decides what each one renders.
		root10.style = 3;
		root10.title = "幸运大转盘";
		root10.content = "手机免费抽，金豆上不封顶";
		root10.iconRes = R.drawable.first_fragmnet_icon1;
		root10.backgroundRes = R.drawable.first_page_task_button_yellow_bg;
		root10.link = "7";
		root10.bonus = 588;
		root10.points = ShowCounter.pickShowValue(getContext(), root10.link, root10.bonus, 15, 5, 15);
		list.add(root10);

		Task root11 = new Task();
		root11.type = 2;
		root11.style = 1;
		root11.title = "试玩游戏赚现金";
		root11.content = "天下游戏 唯快不破";
		root11.iconRes = R.drawable.first_fragmnet_icon2;
		root11.backgroundRes = R.drawable.first_page_task_button_yellow_bg;
		root11.link = "8";
		root11.bonus = 588;
		root11.points = ShowCounter.pickShowValue(getContext(), root11.link, root11.bonus, 25, 5, 15);
		list.add(root11);

		Task root12 = new Task();
		root12.type = 2;
		root12.style = 2;
		root12.title = "答题赢大奖";
		root12.content = "答多赚多，豪夺丰厚大奖";
		root12.iconRes = R.drawable.first_fragmnet_icon4;
		root12.backgroundRes = R.drawable.first_page_task_button_yellow_bg;
		root12.link = "9";
		root12.bonus = 588;
		root12.points = ShowCounter.pickShowValue(getContext(), root12.link, root12.bonus, 15, 5, 15);
		list.add(root12);

		Task root13 = new Task();
		root13.type = 2;
		root13.style = 5;
		root13.title = "分享赚金币";
		root13.content = "把这个赚钱APP分享给好友";
		root13.iconRes = R.drawable.settingpage_share_icon;
		root13.backgroundRes = R.drawable.first_page_task_button_yellow_bg;
		// Link keys must stay unique, because each one is also the ShowCounter key for that task.
		root13.link = "12";
		root13.bonus = 588;
		root13.points = ShowCounter.pickShowValue(getContext(), root13.link, root13.bonus, 25, 5, 15);
		list.add(root13);

		// optional task delivered by remote config
		RemoteTaskConfig remoteTaskConfig = RemoteConfigManager.getTaskConfig(getActivity());
		// The remote task is added only when the config exists and has a non-empty url; otherwise
		// the list ends with the share task.
		if (remoteTaskConfig != null) {
			if (!TextUtils.isEmpty(remoteTaskConfig.url)) {

				Task root14 = new Task();
				root14.type = 2;
				root14.style = 4;
				root14.title = remoteTaskConfig.title;
				root14.content = remoteTaskConfig.desc;
				root14.iconRes = R.drawable.first_fragmnet_icon6;
				root14.link = "99";
				root14.subtitle = remoteTaskConfig.url.startsWith("http") ? remoteTaskConfig.url : ((remoteTaskConfig.https ? "https://" : "http://") + remoteTaskConfig.url);
				// 1260 is kept when coin is empty or not an integer: "abc" gives 1260, while
				// "2000" gives 2000.
				int coinVal = 1260;
				if (!TextUtils.isEmpty(remoteTaskConfig.coin)) {
					try {
						coinVal = Integer.parseInt(remoteTaskConfig.coin);
					} catch (Throwable e) {
					}
				}
				root14.bonus = coinVal;
				// This is the only task built with 20, 5, 25 as the trailing arguments.
				root14.points = ShowCounter.pickShowValue(getContext(), root14.link, root14.bonus, 20, 5, 25);
				list.add(root14);
			}
		}
		return list;
	}

	/**
	 * Stays null when registration threw, and onDestroyView then skips unregistering.
	 */
	BroadcastReceiver refreshReceiver;

	/**
	 * Any failure, such as getActivity() being null, is swallowed so the page still shows; the
	 * receiver is simply absent.
	 */
	private void registerRefreshReceiver() {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.refresh_data_action");
			refreshReceiver = new RefreshReceiver(this);
			getActivity().registerReceiver(refreshReceiver, filter);
		} catch (Throwable e) {

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the registration made in onViewCreated, so the activity does not keep delivering
		// broadcasts to a destroyed view.
		if (refreshReceiver != null) {
			getActivity().unregisterReceiver(refreshReceiver);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onCreate call made in onViewCreated.
		PageLifecycleTracker.getInstance().onResume(context);
		// Scheduled on every call. onStop() clears it through removeCallbacksAndMessages.
		uiHandler.sendEmptyMessageDelayed(2, 2000L);
		// Only the first call after creation or after onStop() runs onPageSelected(), not every call.
		if (pendingFirstLoad) {
			pendingFirstLoad = false;
			onPageSelected();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Relies on onViewCreated having assigned these four views; it runs on every stop.
		limitTimeRewardView.clearAnimation();
		limitTimeRewardView2.clearAnimation();
		gainGoldCoinView.clearAnimation();
		getGoldCoinButton.clearAnimation();
		// A null token removes messages 1 and 2 and the pending PigAnimationRunnable together.
		uiHandler.removeCallbacksAndMessages(null);
		pendingFirstLoad = true;
	}

	@Override
	public void onPageSelected() {
		super.onPageSelected();
		EventTracker.onEvent("tabbar_click", "FirstFragment");
		// Cleared first, so each selection restarts the animations from their start position.
		limitTimeRewardView.clearAnimation();
		limitTimeRewardView2.clearAnimation();
		gainGoldCoinView.clearAnimation();
		getGoldCoinButton.clearAnimation();
		Animation anim = createFloatAnimation(1500);
		limitTimeRewardView.startAnimation(anim);
		// Each view gets its own Animation instance rather than sharing the one above.
		limitTimeRewardView2.startAnimation(createFloatAnimation(1500));

		uiHandler.postDelayed(new PigAnimationRunnable(this), 200L);
		// Removing message 1 before resending leaves only one pending from here when the page is
		// selected again within a second.
		uiHandler.removeMessages(1);
		uiHandler.sendEmptyMessageDelayed(1, 1000L);

	}

	@Override
	public void onPageUnselected() {
		super.onPageUnselected();
		// Only message 1 is cancelled; message 2 and the PigAnimationRunnable can still run after
		// the page is left.
		uiHandler.removeMessages(1);
	}

	/**
	 * Before onViewCreated sets the adapter this does nothing. Afterwards every task is rebuilt,
	 * so points are asked of ShowCounter again.
	 */
	public void refreshTaskList() {
		if (taskAdapter != null) {
			taskAdapter.setTasks(buildTaskList());
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view id; ids not listed below do nothing.
		int id = v.getId();
		if (id == R.id.login_day_view) {
			Intent intent = new Intent(getContext(), SignInActivity.class);
			startActivity(intent);
		} else if (id == R.id.limite_time_reward) {
			Intent intent = new Intent(getActivity(), RewardVideoActivity.class);
			// The limited-time reward and gain-coin views launch the same reward video with an
			// amount of 20.
			intent.putExtra(RewardVideoExtras.rewardAmountKey, 20);
			startActivity(intent);
		} else if (id == R.id.limite_time_reward2) {
			if (tabActionListener != null) {
				// The flag is set before switching to tab 2, so the target tab sees it when the
				// action arrives.
				TabState.needAnimate = true;
				tabActionListener.onTabAction(2);
			}
		} else if (id == R.id.gain_gold_coin) {
			Intent intent = new Intent(getActivity(), RewardVideoActivity.class);
			intent.putExtra(RewardVideoExtras.rewardAmountKey, 20);
			startActivity(intent);
		} else if (id == R.id.get_gold_coin_button) {
			if (!isGetCoinAvailable()) {
				EventTracker.onEvent("first_fragment_get_gold_click", "maxCount");
				// On the limit the button is disabled and this click pays nothing.
				setGetCoinEnabled(false);
				return;
			} else {
				EventTracker.onEvent("first_fragment_get_gold_click", "addCount");
			}
			// The count is read after isGetCoinAvailable, because that check may have reset it to
			// 0 for a new day.
			long getCoinCount = SharedPrefs.getLong(getContext(), getCoinCountKey);
			GoldRewardDialog goldRewardDialog = new GoldRewardDialog(getActivity());
			goldRewardDialog.rewardCoins = AppUtil.scaleByCoinTotal(20L);
			goldRewardDialog.show();
			// Incremented once the dialog is shown, so the limit counts opened dialogs rather than
			// collected rewards.
			SharedPrefs.putLong(getContext(), getCoinCountKey, getCoinCount + 1L);
		} else if (id == R.id.cash_cout_rootView) {
			// A balance of exactly 200000 already opens tab 3; anything lower gets a confirm
			// dialog with a TimedDialogCallback.
			if (UserData.getInstance().getCoin() >= 200_000L) {
				if (tabActionListener != null) {
					tabActionListener.onTabAction(3);
				}
			} else {
				ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
				confirmDialog.setCallback(new TimedDialogCallback(this));
				confirmDialog.show();
			}
		} else if (id == R.id.treasureRootView) {
			EventTracker.onEvent("task_treasure_click_key", logTag);
			ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
			confirmDialog.setScene("WinningDialogFirstTask");
			confirmDialog.setCallback(new ShareDialogCallback(this));
			confirmDialog.show();
		}
	}

	/**
	 * Only disabling is handled and true does nothing. A disabled button stays at half alpha until
	 * the next onViewCreated checks the count again.
	 */
	private void setGetCoinEnabled(boolean enabled) {
		if (!enabled) {
			getGoldCoinButton.setEnabled(false);
			getGoldCoinButton.setAlpha(0.5F);
		}
	}

	/**
	 * Black, enlarged number followed by a small unit word; formatCalories below builds the same
	 * layout.
	 */
	Spanned formatKilometers(long val) {
		String res = "<font color='#000000'><big>" + TimeFormatter.toKilometers(val)
				+ "</big></font><small> 公里</small>";
		return Html.fromHtml(res);
	}

	Spanned formatCalories(long val) {
		String res = "<font color='#000000'><big>" + TimeFormatter.toCalories(val)
				+ "</big></font><small> 千卡</small>";
		return Html.fromHtml(res);
	}

	/**
	 * Minutes are split into hours and remainder, and the hour part is omitted when zero. Example:
	 * 135 minutes gives h=2 and m=15, showing 2 hours then 15 minutes; 45 minutes shows only 45
	 * minutes.
	 */
	Spanned formatDuration(long val) {
		int v = TimeFormatter.toMinutes(val);
		int h = v / 60;
		String res = "";
		if (h > 0) {
			res += "<font color='#000000'><big>" + h
					+ "</big></font><small> 小时</small>";
			res += "<font color='#000000'>";
		}
		int m = v - 60 * h;
		res += "<font color='#000000'><big>" + m
				+ "</big></font><small> 分钟</small>";
		return Html.fromHtml(res);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflating with a null parent means the layout's root layout_ attributes are not applied
		// against the container.
		rootView = inflater.inflate(R.layout.first_fragment_layout, null);
		Log.i(logTag, "onCreateView" + tabItem.getItemName());
		return rootView;
	}

	/**
	 * Moves 60 px down and back, forever. REVERSE mode plays each repeat backwards, so a duration
	 * of 1500 gives a full 3 s bob.
	 */
	Animation createFloatAnimation(int duration) {
		TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 0, 60);
		transAnimation.setRepeatCount(Animation.INFINITE);
		transAnimation.setDuration(duration);
		transAnimation.setRepeatMode(Animation.REVERSE);
		return transAnimation;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recyclerView = view.findViewById(R.id.recyclerview);
		stepArcProgress = view.findViewById(R.id.step_count_view);
		loginDayView = view.findViewById(R.id.login_day_view);
		loginDayView.setOnClickListener(this);

		limitTimeRewardView = view.findViewById(R.id.limite_time_reward);
		limitTimeRewardView.setOnClickListener(this);

		limitTimeRewardView2 = view.findViewById(R.id.limite_time_reward2);
		limitTimeRewardView2.setOnClickListener(this);

		gainGoldCoinView = view.findViewById(R.id.gain_gold_coin);
		gainGoldCoinView.setOnClickListener(this);

		cashCoutRootView = view.findViewById(R.id.cash_cout_rootView);
		cashCoutRootView.setOnClickListener(this);

		getGoldCoinButton = view.findViewById(R.id.get_gold_coin_button);
		getGoldCoinButton.setOnClickListener(this);

		View treasureRootView = view.findViewById(R.id.treasureRootView);
		treasureRootView.setOnClickListener(this);
		treasureButton = view.findViewById(R.id.wabaozang_button);
		treasureButton.setText("+1280");

		// The disabled look is restored from the stored count each time the view is recreated.
		if (!isGetCoinAvailable()) {
			setGetCoinEnabled(false);
		}

		stepCountsView = view.findViewById(R.id.step_counts);
		stepHoursView = view.findViewById(R.id.step_hours);
		stepCaloriesView = view.findViewById(R.id.step_calories);
		bannerContainer = view.findViewById(R.id.banner_container);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(
				getContext());
		recyclerView.setLayoutManager(mLayoutManager);
		// The list is built before the adapter is created, because the adapter takes it in its
		// constructor.
		ArrayList<Task> tasks = buildTaskList();
		taskAdapter = new TaskAdapter(getContext(), tasks);
		recyclerView.setAdapter(taskAdapter);
		taskAdapter.setOnItemClickListener(new TaskClickListener(this));

		idiomBottomAdContainer = rootView.findViewById(R.id.idiom_answer_bottom_ad_container);
		// Posted, so the runnable runs on a later main-thread pass once the container is attached.
		idiomBottomAdContainer.post(new AdWidthRunnable2(this));
		adContainer1 = rootView.findViewById(R.id.ad_container1);
		adContainer2 = rootView.findViewById(R.id.ad_container2);

		PageLifecycleTracker.getInstance().onCreate(context);

		recyclerView.setNestedScrollingEnabled(false);

		// what=1 and arg1=0 go to RefreshHandler right away, before any resume.
		Message stepRefreshMessage = new Message();
		stepRefreshMessage.what = 1;
		stepRefreshMessage.arg1 = 0;
		uiHandler.sendMessage(stepRefreshMessage);

		registerRefreshReceiver();
		bannerContainer.post(new BannerLoadRunnable(this));

		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dialog_double_gold);
		// Set in code so the resource animation loops with no end.
		anim.setRepeatCount(Animation.INFINITE);
		cashCoutRootView.startAnimation(anim);


	}

	/**
	 * Returns BaseListFragment's context field, not the host's context; every SharedPrefs, dialog
	 * and ad call here goes through it.
	 */
	@Override
	public Context getContext() {
		return context;
	}

	private TTAdNative adNative;

	/**
	 * The width in pixels becomes dp for the accepted express size, with height 0. Three ads are
	 * requested, and the results go to NativeAdLoadListener.
	 */
	void loadExpressAd(float width) {
		adNative = AdSdkHolder.get().createAdNative(getContext());

		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(AdConfig.EXPRESS_AD_CODE_ID)
				.setSupportDeepLink(true)
				.setAdCount(3)
				.setExpressViewAcceptedSize(DensityUtils.pxToDp(getContext(), width),
						0)
				.setImageAcceptedSize(640, 320)
				.build();

		adNative.loadNativeExpressAd(adSlot, new NativeAdLoadListener(this));
	}

	/**
	 * Three ad fields sit alongside the three containers below, matching setAdCount(3).
	 */
	TTNativeExpressAd expressAd;
	TTNativeExpressAd expressAdSecond;
	TTNativeExpressAd expressAdThird;
	FrameLayout idiomBottomAdContainer;
	FrameLayout adContainer1;
	FrameLayout adContainer2;

	void bindExpressAd(TTNativeExpressAd ad, final ViewGroup container) {
		// The container is passed in, so the interaction listener knows which view this ad belongs
		// to.
		ad.setExpressInteractionListener(new ExpressAdInteractionListener(this,
				container));

		bindDislikeCallback(ad);
		if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
		}
	}

	private void bindDislikeCallback(TTNativeExpressAd ad) {
		// The dislike callback takes the host Activity as well as the callback.
		ad.setDislikeCallback(getActivity(),
				new AdDislikeCallback2(this)
		);
	}
}
