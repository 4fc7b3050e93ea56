/*
 * Robolectric tests of the telecom payment kit: a test screen whose first button opens either the
 * log-in dialog or, when a user is saved, the web payment page; the JavaScript bridge that page
 * exposes as "jsCall"; and the log-in, forgotten-password and registration dialogs that talk to a
 * server. Helpers find views by resource name, so the tests follow the layout, and press returns
 * the toast that a click leaves. The outcome of a payment is read from the static
 * EgamefeeWebActivity.payState, from toasts, and from log lines under the SMSListener tag.
 */
package com.selvalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.game189.sms.SMS;

import com.ixrobex.kronus.KronusTestBase;
import com.selvalin.beans.UserInfo;
import com.selvalin.config.JsCallService;
import com.selvalin.config.Urls;
import com.selvalin.sdk.uis.EgamefeeTestActivity;
import com.selvalin.sdk.uis.EgamefeeWebActivity;
import com.selvalin.utils.common.PreferenceUtil;
import com.selvalin.widgets.CommonUserRegisterDialog;
import com.selvalin.widgets.LoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** The telecom payment kit, its web payment, log-in, password and registration. */
public class PaymentKitTest extends KronusTestBase {

	/**
	 * Set by openTestScreen; register and the preference checks need it, so a test must open the
	 * screen first.
	 */
	private Activity host;
	/**
	 * Kept by payWithUser so that a test can pause and resume the page's lifecycle.
	 */
	private ActivityController<EgamefeeWebActivity> pageControl;

	private Activity openTestScreen() {
		host = Robolectric.buildActivity(EgamefeeTestActivity.class).setup().get();
		return host;
	}

	private static View view(Dialog dialog, String name) {
		return dialog.findViewById(id(dialog.getContext(), name));
	}

	private static View view(Activity activity, String name) {
		return activity.findViewById(id(activity, name));
	}

	/**
	 * Resolves a view name from the layout into its id in the app's package at run time.
	 */
	private static int id(android.content.Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	private static void type(Dialog dialog, String name, String text) {
		((TextView) view(dialog, name)).setText(text);
	}

	/**
	 * Clicks the named view and gives the text of the toast that the click produced.
	 */
	private static String press(final Dialog dialog, final String name) throws InterruptedException {
		return toastAfter(() -> view(dialog, name).performClick());
	}

	private LoginDialog loginDialog() {
		LoginDialog dialog = new LoginDialog(openTestScreen());
		dialog.show();
		return dialog;
	}

	/** Registers the phone through the kit and gives the password that the server sent. */
	private String register(String phone) throws InterruptedException {
		CommonUserRegisterDialog dialog = new CommonUserRegisterDialog(host, phone);
		dialog.show();
		view(dialog, "radio_boy").performClick();
		String answer = press(dialog, "register_done");
		// Takes the last six characters of the success toast as the password, so it relies on that
		// message ending with a six-character password.
		return answer.substring(answer.length() - 6);
	}

	/**
	 * Saving a user first makes btn1 start EgamefeeWebActivity rather than show LoginDialog; the
	 * intent it started is then built into a real page.
	 */
	private EgamefeeWebActivity payWithUser() {
		openTestScreen();
		PreferenceUtil.saveUserInfo(host, new UserInfo(7, "tester", "13800000000"));
		view(host, "btn1").performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		pageControl = Robolectric.buildActivity(EgamefeeWebActivity.class, intent).setup();
		return pageControl.get();
	}

	private static JsCallService bridge(EgamefeeWebActivity page) {
		return (JsCallService) shadowOf(page.mWebView).getJavascriptInterface("jsCall");
	}

	@Test
	public void testScreenButtonStartsAPaymentThatAsksToLogIn() {
		openTestScreen();
		view(host, "btn1").performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Without a user nothing has been paid, so the shared static state stays "false".
		assertEquals("false", EgamefeeWebActivity.payState);
	}

	@Test
	public void loggedInPaymentOpensThePageForItsToolKey() {
		EgamefeeWebActivity page = payWithUser();
		assertEquals("10014", page.toolkey);
		// USERID comes from the saved user, 7, and TOOLID from the toolkey extra.
		assertEquals(Urls.WEB_URL + "aidouindex.html?USERID=7&GAMEID=YOUR_GAME_ID&TOOLID=10014",
				shadowOf(page.mWebView).getLastLoadedUrl());
		assertEquals("欢迎使用爱豆支付", ((TextView) view(page, "title_text")).getText().toString());
		// The progress bar shows until the page's script calls hideProgress.
		assertEquals(View.VISIBLE, view(page, "progress").getVisibility());
	}

	@Test
	public void pageBridgeDrivesTheScreen() {
		EgamefeeWebActivity page = payWithUser();
		JsCallService bridge = bridge(page);
		bridge.hideProgress();
		idle();
		assertEquals(View.GONE, view(page, "progress").getVisibility());
		bridge.showProgress();
		bridge.setTitle();
		idle();
		assertEquals(View.VISIBLE, view(page, "progress").getVisibility());
		// setTitle greets the saved nickname, tester.
		assertEquals("tester ,欢迎来到爱游戏社区", ((TextView) view(page, "title_text")).getText().toString());
		bridge.loadPage("recharge.html");
		idle();
		assertEquals(Urls.WEB_URL + "recharge.html", shadowOf(page.mWebView).getLastLoadedUrl());
		bridge.runScript("fresh()");
		idle();
		assertEquals("javascript:fresh()", shadowOf(page.mWebView).getLastLoadedUrl());
		// showResult reads result.resultmsg out of the JSON and shows it as a toast.
		bridge.showResult("{\"result\":{\"resultcode\":0,\"resultmsg\":\"充值成功\"}}");
		idle();
		assertEquals("充值成功", toast());
		bridge.openUrl("http://pay.example/card", "1");
		idle();
		assertEquals("http://pay.example/card", shadowOf(page).getNextStartedActivity().getDataString());
		// From here Robolectric throws when no activity handles an intent, so the next two openUrl
		// calls test the failure path.
		shadowOf(page.getApplication()).checkActivities(true);
		bridge.openUrl("nohandler://card", "1");
		bridge.openUrl(null, "1");
		idle();
		pageControl.pause().resume();
		// Choosing item 1 in the alert showing after resume must still leave the page open.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertFalse("a page that can't be opened leaves the payment open", page.isFinishing());
		bridge.setPayState("true");
		idle();
		assertEquals("true", EgamefeeWebActivity.payState);
	}

	@Test
	public void pageShowsReloadOnErrorAndTheTipOnFirstVisitOnly() {
		EgamefeeWebActivity page = payWithUser();
		WebView web = page.mWebView;
		WebViewClient client = shadowOf(web).getWebViewClient();
		// -2 is WebViewClient.ERROR_HOST_LOOKUP; an error followed by a finished load swaps the
		// web view for the reload panel.
		client.onReceivedError(web, -2, "offline", Urls.WEB_URL + "aidouindex.html");
		client.onPageFinished(web, Urls.WEB_URL + "aidouindex.html");
		assertEquals(View.VISIBLE, view(page, "reload").getVisibility());
		assertEquals(View.GONE, web.getVisibility());
		view(page, "reload_btn").performClick();
		assertEquals(View.VISIBLE, view(page, "progress").getVisibility());
		// A load that finishes without error brings the web view back and, on this first visit,
		// the tip.
		client.onPageFinished(web, Urls.WEB_URL + "aidouindex.html");
		assertEquals(View.GONE, view(page, "reload").getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.VISIBLE, view(page, "tip_bg").getVisibility());
		view(page, "tip_bg").performClick();
		// Once the tip has been dismissed it stays hidden on later loads.
		client.onPageFinished(web, Urls.WEB_URL + "aidouindex.html");
		assertEquals(View.GONE, view(page, "tip_bg").getVisibility());
		// Links are taken over by the page and opened as a separate activity.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://other.example/"));
		assertEquals("http://other.example/", shadowOf(page).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAndCloseLeaveThePageAndUnpaidLeavingIsReportedAsCancel() {
		ActivityController<EgamefeeWebActivity> controller = Robolectric.buildActivity(EgamefeeWebActivity.class,
				new Intent().putExtra("toolkey", "10014"));
		openTestScreen();
		PreferenceUtil.saveUserInfo(host, new UserInfo(7, "tester", "13800000000"));
		EgamefeeWebActivity page = controller.setup().get();
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
		controller.destroy();
		// Leaving unpaid reports a cancel to the SMS listener for fee point check with status 0.
		assertEquals("用户点击取消!计费点:check 错误码:0", ShadowLog.getLogsForTag("SMSListener").get(0).msg);

		page = payWithUser();
		view(page, "top_close").performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void aidouPaymentAnswersItsListener() throws InterruptedException {
		EgamefeeWebActivity page = payWithUser();
		// The kit server refuses aidou payments until setAidouPaid(true), so payState turns "true"
		// only on the second call.
		assertEquals("爱豆余额不足", toastAfter(() -> bridge(page).aidouPay(10, "S1")));
		idle();
		assertEquals("false", EgamefeeWebActivity.payState);

		stubserver.KitServer.setAidouPaid(true);
		assertEquals("爱豆支付成功", toastAfter(() -> bridge(page).aidouPay(10, "S2")));
		idle();
		assertEquals("true", EgamefeeWebActivity.payState);
	}

	@Test
	public void phoneBillPaymentAnswersTheSmsListener() {
		EgamefeeWebActivity page = payWithUser();
		bridge(page).telRecharge();
		idle();
		assertTrue(page.isFinishing());
		// The SMS stub calls smsFail("check", 1, toolKey) when unpaid, giving this log line, and
		// the page finishes anyway.
		assertEquals("计费失败!计费点:check 错误码:1", ShadowLog.getLogsForTag("SMSListener").get(0).msg);
		SMS.setPaid(true);
		bridge(payWithUser()).telRecharge();
		idle();
		// On success the toast is the tool key followed by 计费成功！.
		assertEquals("10014计费成功！", toast());
	}

	@Test
	public void logInRefusesEmptyFieldsAndKeepsTheUserTheServerAccepts() throws Exception {
		LoginDialog dialog = loginDialog();
		assertEquals("帐号不能为空", press(dialog, "login"));
		type(dialog, "account", "13700000001");
		assertEquals("密码不能为空", press(dialog, "login"));
		String password = register("13700000001");
		// Registering saves the user, so clearing the "selvalin" preferences makes the final check
		// prove that logging in saved it again.
		host.getSharedPreferences("selvalin", 0).edit().clear().commit();

		type(dialog, "password", "wrong1");
		assertEquals("帐号或密码错误", press(dialog, "login"));
		// A refused log-in leaves the dialog open for another try.
		assertTrue(dialog.isShowing());
		type(dialog, "password", password);
		assertEquals("登录成功", press(dialog, "login"));
		assertFalse(dialog.isShowing());
		assertEquals("13700000001", PreferenceUtil.getUserInfo(host).getPhoneNumber());
	}

	@Test
	public void forgottenPasswordNeedsElevenDigitsThenShowsTheServersAnswer() throws Exception {
		LoginDialog dialog = loginDialog();
		view(dialog, "forget_password").performClick();
		assertEquals(View.VISIBLE, view(dialog, "forget_pwd_layout").getVisibility());
		type(dialog, "forget_account", "1390000");
		// Seven digits are refused; an eleven-digit number is sent and the dialog returns to the
		// log-in layout.
		assertEquals("请输入11位手机号码", press(dialog, "get_pwd"));
		type(dialog, "forget_account", "13900000001");
		assertEquals("密码已发送至 13900000001", press(dialog, "get_pwd"));
		assertEquals(View.VISIBLE, view(dialog, "login_layout").getVisibility());
		assertEquals(View.GONE, view(dialog, "forget_pwd_layout").getVisibility());
	}

	@Test
	public void registrationChecksThePhoneAndTheValidationCode() throws Exception {
		LoginDialog dialog = loginDialog();
		view(dialog, "register").performClick();
		assertEquals(View.VISIBLE, view(dialog, "register_layout").getVisibility());
		type(dialog, "register_phone", "1360000");
		assertEquals("请输入11位手机号码", press(dialog, "get_check_code"));
		type(dialog, "register_phone", "23600000001");
		// Eleven digits that start with 2 pass the length check but are refused as an invalid
		// number.
		assertEquals("请输入有效的手机号码", press(dialog, "get_check_code"));
		type(dialog, "register_phone", "13600000001");
		assertEquals("验证码已发送", press(dialog, "get_check_code"));
		assertEquals(View.VISIBLE, view(dialog, "register_code").getVisibility());
		// Once a code is sent, the phone field is locked so the code stays tied to that number.
		assertFalse(view(dialog, "register_phone").isEnabled());

		// The expected code is read from the dialog's private mCode field.
		Field sent = LoginDialog.class.getDeclaredField("mCode");
		sent.setAccessible(true);
		String code = (String) sent.get(dialog);
		// An empty code is refused first; a correct code without a gender asks for the gender, and
		// with a gender chosen a wrong code is refused.
		assertEquals("验证码不能为空", press(dialog, "register_done"));
		type(dialog, "register_code", code);
		assertEquals("请选择您的性别", press(dialog, "register_done"));
		view(dialog, "radio_gril").performClick();
		type(dialog, "register_code", code + "0");
		assertEquals("验证码错误", press(dialog, "register_done"));
		type(dialog, "register_code", code);
		assertTrue(press(dialog, "register_done").startsWith("注册成功"));
		assertFalse(dialog.isShowing());
		assertEquals("13600000001", PreferenceUtil.getUserInfo(host).getPhoneNumber());
	}

	@Test
	public void knownPhoneRegistersWithAGender() throws Exception {
		openTestScreen();
		CommonUserRegisterDialog dialog = new CommonUserRegisterDialog(host, "13500000001");
		dialog.show();
		assertEquals("请选择您的性别", press(dialog, "register_done"));
		// A refused registration saves no user.
		assertNull(PreferenceUtil.getUserInfo(host));
		view(dialog, "radio_gril").performClick();
		assertTrue(press(dialog, "register_done").startsWith("注册成功"));
		assertFalse(dialog.isShowing());
		assertEquals("用户0001", PreferenceUtil.getUserInfo(host).getNickname());
		CommonUserRegisterDialog again = new CommonUserRegisterDialog(host, "13500000001");
		again.show();
		view(again, "radio_boy").performClick();
		// The same phone cannot register twice, and the dialog stays open.
		assertEquals("该手机号已注册", press(again, "register_done"));
		assertTrue(again.isShowing());
	}
}
