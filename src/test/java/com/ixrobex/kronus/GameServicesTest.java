/*
 * Tests the services the game uses once started: exit confirmation under the default channel and
 * one operator channel, redeem codes, feedback, the banner, full-screen ad and more-games panel,
 * channel reporting once per install, and MainThreadExecutor's hand-off from other threads. Each
 * test starts from the state KronusTestBase resets before it. The tests drive the latest
 * AlertDialog and check toasts and the messages logged under the tags the services write to.
 */
package com.ixrobex.kronus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrobex.kronus.ad.Ad;
import com.punchbox.view.FixedAdView;
import com.punchbox.view.FullScreenAdView;
import com.punchbox.view.RecommendedView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/** Exit, redeem codes, feedback, ads and analytics. */
public class GameServicesTest extends KronusTestBase {

	/**
	 * Always the newest alert dialog, so each call must come after the action that opened the
	 * dialog it means.
	 */
	private static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Unlike StartExample's answer it does not read the toast; callers read it with toast() once
	 * the idle here has let the result be shown.
	 */
	private static void answer(String text) {
		((EditText) shadowOf(alert()).getView()).setText(text);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Pre-order depth-first search: each child is tested against the type, then searched inside if
	 * it is a group, before the next child. Returns null when no view matches.
	 */
	private static <T extends View> T find(ViewGroup root, Class<T> type) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof ViewGroup && find((ViewGroup) child, type) != null) {
				return find((ViewGroup) child, type);
			}
		}
		return null;
	}

	@Test
	public void exitAsksThenTellsTheGame() {
		startGame();
		AndroidUtils.confirmExit();
		assertEquals("退出", shadowOf(alert()).getTitle().toString());
		// Cancelling must not reach the game: game() stays empty until the positive button on a
		// second prompt is clicked.
		alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(game().isEmpty());
		AndroidUtils.confirmExit();
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Collections.singletonList("onExitConfirmed"), game());
	}

	@Test
	public void exitUnderTouchPayUsesItsDialog() throws Exception {
		// With the ChinaUnicom channel and this subscriber id, confirmExit shows a dialog with a
		// different title, yet the positive button still leads to exactly one onExitConfirmed.
		setChannel(Channel.ChinaUnicom);
		setSim("460011234567890");
		startGame();
		AndroidUtils.confirmExit();
		assertEquals("退出游戏", shadowOf(alert()).getTitle().toString());
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Collections.singletonList("onExitConfirmed"), game());
	}

	@Test
	public void redeemCodeGrantsItsProduct() {
		startGame();
		Redeemer.getInstance().redeem();
		assertEquals("请输入兑换码", shadowOf(alert()).getTitle().toString());
		// grantRedeem(1001) is set before the code is submitted; the test then expects a success
		// toast, a confirmPay log line and paySuccess HINTS_A at the game.
		org.cocos2dx.PBInstance.grantRedeem(1001);
		answer("KRONUS-1001");
		assertEquals("'提示包A'兑换成功", toast());
		assertTrue(logs("PBInstance").contains("confirmPay REDEEM COIN5 2.0 x5"));
		assertEquals(Collections.singletonList("paySuccess HINTS_A"), game());
	}

	@Test
	public void redeemShowsWhyNothingWasGranted() {
		startGame();
		Redeemer.getInstance().redeem();
		answer("WRONG");
		assertEquals("兑换失败：兑换码无效", toast());
		// With nothing granted, the first code fails with one message; with 4242 granted, the
		// toast carries -2 and other text instead. In neither case does anything reach the game.
		org.cocos2dx.PBInstance.grantRedeem(4242);
		Redeemer.getInstance().redeem();
		answer("ODD-RESULT");
		assertEquals("兑换失败：(-2)无此兑换码或兑换码已使用", toast());
		assertTrue(game().isEmpty());
	}

	@Test
	public void feedbackIsSentAndItsResultShown() {
		startGame();
		Feedback.getInstance().feedback();
		assertEquals("反馈与意见", shadowOf(alert()).getTitle().toString());
		// A text that is too short is refused with the length message, and a second feedback call
		// is needed before sending again.
		answer("太短");
		assertEquals("反馈信息的长度错误（6--250 个字符）", toast());
		Feedback.getInstance().feedback();
		answer("第三关的提示不够清楚");
		assertEquals("发送完成，感谢您的反馈！", toast());
	}

	@Test
	public void chukongAdsShowAndHideOverTheGame() {
		Kronus game = startGame();
		ViewGroup content = game.findViewById(android.R.id.content);
		Ad ad = Ad.getInstance();
		ad.showBannerAd();
		// The banner is searched for right after showBannerAd, before idle, so it must be added to
		// the content view at once; its height is checked only after idle has laid the screen out.
		View banner = find(content, FixedAdView.class);
		assertNotNull(banner);
		idle();
		assertTrue("the screen is laid out", banner.getHeight() > 0);
		assertEquals(AndroidUtils.dip2px(50), ad.getBannerHeight());
		ad.hideBannerAd();
		// Hiding sets the banner's parent, not the banner itself, to GONE.
		assertEquals(View.GONE, ((View) banner.getParent()).getVisibility());

		ad.showFullAd();
		assertNotNull(find(content, FullScreenAdView.class));

		ad.showMoreGames();
		assertTrue(ad.isMoreGamesShowing());
		ad.closeMoreGames();
		assertFalse(ad.isMoreGamesShowing());
		// Closing removes the panel from the content view; clicking the panel itself also counts
		// as closing it.
		assertEquals(null, find(content, RecommendedView.class));
		ad.showMoreGames();
		find(content, RecommendedView.class).performClick();
		assertFalse("closing the panel itself is noticed", ad.isMoreGamesShowing());
	}

	@Test
	public void chukongBannerAnswersBeforeInitAndShowsAgainInANewGame() {
		// getBannerHeight must answer with only the application context held, before any game
		// activity exists.
		ContextHolder.setContext(RuntimeEnvironment.getApplication());
		assertEquals(AndroidUtils.dip2px(50), Ad.getInstance().getBannerHeight());

		ActivityController<Kronus> first = Robolectric.buildActivity(Kronus.class).setup();
		Ad.getInstance().showBannerAd();
		// A banner shown in a game that is then destroyed must not stop the next game from getting
		// its own banner.
		first.destroy();
		Kronus game = startGame();
		Ad.getInstance().showBannerAd();
		assertNotNull(find((ViewGroup) game.findViewById(android.R.id.content), FixedAdView.class));
	}

	@Test
	public void operatorChannelsOpenTheirOwnMoreGames() throws Exception {
		setChannel(Channel.ChinaMobile);
		startGame();
		Ad.getInstance().showMoreGames();
		assertTrue(logs("GameInterface").contains("viewMoreGames"));

		// The Ad singleton is cleared between channels so that getInstance builds a new one for
		// the next channel.
		setStatic(Ad.class, "instance", null);
		setChannel(Channel.ChinaTelecom);
		Kronus game = startGame();
		Ad.getInstance().showMoreGames();
		// Under ChinaTelecom, more games starts a VIEW intent to a fixed page; under ChinaUnicom
		// nothing is started and the panel is not marked as showing.
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://wapgame.189.cn/hd/yx?CAF=20110041", page.getDataString());

		setStatic(Ad.class, "instance", null);
		setChannel(Channel.ChinaUnicom);
		game = startGame();
		Ad.getInstance().showMoreGames();
		Ad.getInstance().showBannerAd();
		assertEquals(null, shadowOf(game).getNextStartedActivity());
		assertFalse(Ad.getInstance().isMoreGamesShowing());
	}

	@Test
	public void channelIsReportedOncePerInstall() {
		startGame();
		startGame();
		// Two game starts in one install must log the channel event once, checked by counting
		// exact matches of the message.
		assertEquals(1, Collections.frequency(logs("FlurryAgent"), "logEvent Channel info {Game Channel ID=000001}"));
		assertTrue(logs("PBInstance").contains("initialized 100001 000001"));
	}

	@Test
	public void callbackFromAnotherThreadRunsOnTheMainThread() throws Exception {
		final Thread[] ranOn = new Thread[1];
		// The task is queued from another thread. After join it still has not run; only idle runs
		// it, on the main looper's thread.
		Thread caller = new Thread(() -> MainThreadExecutor.execute(() -> ranOn[0] = Thread.currentThread()));
		caller.start();
		caller.join();
		assertEquals(null, ranOn[0]);
		idle();
		assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
	}

	@Test
	public void callbacksFromManyThreadsAtOnceAllRun() throws Exception {
		final AtomicInteger ran = new AtomicInteger();
		Thread[] callers = new Thread[4];
		for (int t = 0; t < callers.length; t++) {
			callers[t] = new Thread(() -> {
				// Four threads queue 150 tasks each at the same time, so the count must reach 4 ×
				// 150 = 600; a task lost during concurrent queueing fails the test.
				for (int i = 0; i < 150; i++) {
					MainThreadExecutor.execute(() -> ran.incrementAndGet());
				}
			});
			callers[t].start();
		}
		for (Thread caller : callers) {
			caller.join();
		}
		idle();
		assertEquals(600, ran.get());
	}
}
