/*
 * Robolectric tests of the game's billing: which Billing subclass getInstance picks for a channel
 * and SIM, how each one pays through the carrier or other-payment SDKs, and when a purchase
 * reaches the game. Each test starts the game, has choose reset the cached Billing, and steers the
 * payment SDKs with static switches such as GameInterface.setPaid, TouchPay.setPayResult and
 * PayHelper.setPaid. Results are read back from toasts, from log lines written under each SDK's
 * tag, and from game(), the list of calls the game received, such as "paySuccess HINTS_A".
 */
package com.ixrobex.kronus.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import cn.cmgame.billing.api.GameInterface;
import cn.game189.sms.SMS;

import com.chinagame.billing.TouchPay;
import com.chukong.usercenter.PayHelper;
import com.ixrobex.kronus.Channel;
import com.ixrobex.kronus.Kronus;
import com.ixrobex.kronus.KronusTestBase;
import com.multimode_billing_sms.ui.MultiModePay;
import com.selvalin.beans.UserInfo;
import com.selvalin.config.JsCallService;
import com.selvalin.sdk.uis.EgamefeeWebActivity;
import com.selvalin.utils.common.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** Choosing a billing, each way to pay, and granting the purchase. */
public class BillingTest extends KronusTestBase {

	/**
	 * Sample IMSIs whose leading MCC/MNC digits select the carrier: 46000 is China Mobile, 46001
	 * China Unicom, 46003 China Telecom, and 310 is a country other than China, which the tests
	 * treat as no usable carrier.
	 */
	private static final String CM = "460001234567890", CU = "460011234567890", CT = "460031234567890",
			OTHER = "310150123456789";

	private Billing choose(Channel channel, String imsi) throws Exception {
		// Clears the cached instance so getInstance chooses again for this channel and SIM;
		// without the reset the first choice would stick, as the last check of
		// billingIsChosenByChannelAndSim shows.
		setStatic(Billing.class, "instance", null);
		setChannel(channel);
		setSim(imsi);
		return Billing.getInstance();
	}

	/**
	 * Runs init and then idle so that whatever init posts has run before the test pays;
	 * otherPaymentsBeforeTheUserCenterIsReadyAskToWait skips init and gets a wait message instead.
	 */
	private Billing startPaying(Channel channel, String imsi) throws Exception {
		startGame();
		Billing billing = choose(channel, imsi);
		billing.init();
		idle();
		return billing;
	}

	/**
	 * Gives null when no dialog has been shown, which the no-fallback check relies on.
	 */
	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void billingIsChosenByChannelAndSim() throws Exception {
		startGame();
		// On the mobile and unicom channels a mobile or unicom SIM both go to TouchPay, while a
		// telecom SIM, or no SIM on the telecom channel, gives ErrorBilling; only the Free channel
		// splits by carrier and sends anything else, null included, to OthersBilling.
		assertEquals(TouchpayBilling.class, choose(Channel.ChinaMobile, CU).getClass());
		assertEquals(TouchpayBilling.class, choose(Channel.ChinaUnicom, CM).getClass());
		assertEquals(ErrorBilling.class, choose(Channel.ChinaUnicom, CT).getClass());
		assertEquals(CTBilling.class, choose(Channel.ChinaTelecom, CT).getClass());
		assertEquals(ErrorBilling.class, choose(Channel.ChinaTelecom, null).getClass());
		assertEquals(CMBilling.class, choose(Channel.Free, CM).getClass());
		assertEquals(CUBilling.class, choose(Channel.Free, CU).getClass());
		assertEquals(OthersBilling.class, choose(Channel.Free, OTHER).getClass());
		Billing chosen = choose(Channel.Free, null);
		assertEquals(OthersBilling.class, chosen.getClass());
		// Changing the SIM after the first getInstance no longer changes the billing, because the
		// chosen instance is cached.
		setSim(CM);
		assertSame("the choice is kept", chosen, Billing.getInstance());
	}

	@Test
	public void unsupportedSimShowsItsMessage() throws Exception {
		startPaying(Channel.ChinaMobile, null).pay("HINTS_A");
		assertEquals("无可用SIM卡", toast());
		startPaying(Channel.ChinaMobile, CT).pay("HINTS_A");
		assertEquals("请使用移动或联通SIM卡支付", toast());
		startPaying(Channel.ChinaTelecom, CM).pay("HINTS_A");
		assertEquals("请使用电信SIM卡支付", toast());
		// None of the three refusals may grant anything.
		assertTrue(game().isEmpty());
	}

	@Test
	public void touchPayGrantsOnlyWhenPaid() throws Exception {
		Billing billing = startPaying(Channel.ChinaMobile, CM);
		billing.pay("HINTS_A");
		// The TouchPay stub fails with result 2 by default and describes it as "unpaid " plus the
		// product name, so HINTS_A, named 提示包A, gives this toast.
		assertEquals("支付失败: unpaid 提示包A", toast());
		assertTrue(game().isEmpty());
		TouchPay.setPayResult(1);
		billing.pay("HINTS_A");
		assertEquals(Collections.singletonList("paySuccess HINTS_A"), game());
	}

	@Test
	public void purchaseGrantedIsReportedThenReachesTheGame() throws Exception {
		Billing billing = startPaying(Channel.Free, CM);
		billing.pay("HINTS_A");
		assertEquals("支付失败", toast());
		// preparePay is logged before paying, while confirmPay must wait for a success; here
		// HINTS_A maps to the China Mobile billing as COIN5 at 2.0, five items.
		assertTrue(logs("PBInstance").contains("preparePay CMCC COIN5 2.0 x5"));
		assertTrue(logs("FlurryAgent").contains("logEvent Purchasing {id=HINTS_A}"));
		assertFalse(logs("PBInstance").toString().contains("confirmPay"));

		GameInterface.setPaid(true);
		billing.pay("HINTS_A");
		assertEquals("支付成功", toast());
		assertTrue(logs("PBInstance").contains("confirmPay CMCC COIN5 2.0 x5"));
		assertTrue(logs("FlurryAgent").containsAll(
				Arrays.asList("logEvent Purchased {id=HINTS_A}", "logEvent PayMethod {method=CMCC}")));
		assertEquals(Collections.singletonList("paySuccess HINTS_A"), game());
	}

	@Test
	public void chinaUnicomSmsPaysFailsOrFallsBackToOtherPayments() throws Exception {
		Billing billing = startPaying(Channel.Free, CU);
		billing.pay("HINTS_B");
		assertEquals("支付失败", toast());
		// With the billing from getInstance, result 5 opens no other-payments dialog; the same
		// result on new CUBilling(true) further down does open OthersBillingDialog, while result 1
		// pays.
		MultiModePay.setResult(5);
		billing.pay("HINTS_B");
		assertNull("no fallback without other payments", dialog());
		MultiModePay.setResult(1);
		billing.pay("HINTS_B");
		assertEquals("支付成功", toast());
		assertEquals(Collections.singletonList("paySuccess HINTS_B"), game());

		CUBilling withOthers = new CUBilling(true);
		withOthers.init();
		idle();
		MultiModePay.setResult(5);
		withOthers.pay("HINTS_B");
		idle();
		assertTrue(dialog() instanceof OthersBillingDialog);
	}

	@Test
	public void otherPaymentsOfferAlipayAndThreeYeepayKinds() throws Exception {
		Billing billing = startPaying(Channel.Free, null);
		billing.pay("LEVELPACK_A");
		Dialog others = dialog();
		assertTrue(others instanceof OthersBillingDialog);
		assertEquals(5, buttons(others.getWindow().getDecorView()).size());
		// The stub's PayHelper is still unpaid, so it sends 90001 with "unpaid", which the billing
		// shows as code and text after the dialog closes.
		buttons(others.getWindow().getDecorView()).get(1).performClick();
		idle();
		assertFalse(others.isShowing());
		assertEquals("支付失败: 90001 - unpaid", toast());

		PayHelper.setPaid(true);
		billing.pay("LEVELPACK_A");
		click(dialog(), "储蓄卡/信用卡");
		// The purchase is confirmed for reporting only once PayHelper answers paid, then granted
		// to the game.
		assertTrue(logs("PBInstance").contains("confirmPay YIBAO COIN1 4.0 x1"));
		assertEquals(Collections.singletonList("paySuccess LEVELPACK_A"), game());
	}

	@Test
	public void otherPaymentsBeforeTheUserCenterIsReadyAskToWait() throws Exception {
		startGame();
		// No init or idle has run, so the user center is not ready; even a paid PayHelper must
		// then give only the wait message and grant nothing after idle.
		choose(Channel.Free, null).pay("LEVELPACK_B");
		PayHelper.setPaid(true);
		buttons(dialog().getWindow().getDecorView()).get(1).performClick();
		assertEquals("初始化未完成，无法进行支付，请稍后再试", toast());
		idle();
		assertTrue(game().isEmpty());
	}

	@Test
	public void simOrOtherChooserPaysBySimOrOpensOtherPayments() throws Exception {
		startGame();
		setSim(CM);
		// Built directly rather than through getInstance, so it offers a choice between paying by
		// SIM and other payments.
		SimcardBilling billing = new SimcardBilling();
		billing.init();
		idle();
		GameInterface.setPaid(true);
		billing.pay("HINTS_D");
		assertTrue(dialog() instanceof SimcardBillingDialog);
		click(dialog(), "确认话费支付");
		assertEquals(Collections.singletonList("paySuccess HINTS_D"), game());

		billing.pay("HINTS_D");
		click(dialog(), "其他支付方式");
		assertTrue(dialog() instanceof OthersBillingDialog);
	}

	@Test
	public void simOrOtherChooserWithoutUsableSimOnlyExplains() throws Exception {
		startGame();
		setSim(OTHER);
		SimcardBilling billing = new SimcardBilling();
		// With a SIM outside the supported carriers, the phone-bill button only explains and
		// leaves the chooser open.
		billing.pay("HINTS_D");
		Dialog chooser = dialog();
		click(chooser, "无法话费支付");
		assertEquals("需要移动或联通SIM卡，请使用\"其他支付方式\"", toast());
		assertTrue(chooser.isShowing());
	}

	@Test
	public void chinaTelecomPaysThroughTheKitByPhoneBill() throws Exception {
		Kronus game = startGame();
		Billing billing = choose(Channel.ChinaTelecom, CT);
		billing.init();
		// A saved user lets the kit open its web page directly instead of asking to log in.
		PreferenceUtil.saveUserInfo(game, new UserInfo(7, "tester", "13800000000"));
		billing.pay("HINTS_C");
		Intent web = shadowOf(game).getNextStartedActivity();
		// 10014 is the telecom tool key of HINTS_C, as productCatalogueComesFromStrings checks.
		assertEquals("10014", web.getStringExtra("toolkey"));
		EgamefeeWebActivity page = Robolectric.buildActivity(EgamefeeWebActivity.class, web).setup().get();
		JsCallService bridge = (JsCallService) shadowOf(page.mWebView).getJavascriptInterface("jsCall");
		SMS.setPaid(true);
		// The page must be set to paid before telRecharge; the SMS stub is paid too, so the page
		// finishes and HINTS_C is granted.
		bridge.setPayState("true");
		bridge.telRecharge();
		idle();
		assertTrue(page.isFinishing());
		assertEquals(Collections.singletonList("paySuccess HINTS_C"), game());
	}

	@Test
	public void productCatalogueComesFromStrings() {
		startGame();
		Product hints = Product.get("HINTS_B");
		assertEquals("提示包B", hints.name);
		assertEquals("4", hints.price);
		assertEquals("12", hints.content);
		assertTrue(hints.repeatable);
		assertFalse(Product.get("ACTIVATE").repeatable);
		assertEquals("003", hints.cmBillingIndex);
		assertEquals("03", hints.cuFeeCode);
		// Unknown product ids and tool keys give null rather than throwing.
		assertNull(Product.get("UNKNOWN"));
		assertSame(Product.get("HINTS_C"), Product.findByCTToolKey("10014"));
		assertNull(Product.findByCTToolKey("99999"));
	}
}
