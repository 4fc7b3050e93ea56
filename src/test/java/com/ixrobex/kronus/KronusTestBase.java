/*
 * Base of the Robolectric tests. Before each test, freshStart starts the kit server and uses
 * reflection to clear singletons and static flags. It also empties the held context, removes the
 * SIM subscriber id, sets each payment library's preset result back to its starting value and
 * clears the captured log. The static helpers build activities as the system would, drive the main
 * looper, find and click buttons, and read toasts and log messages, which is how tests see what
 * the program did.
 */
package com.ixrobex.kronus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts the program back to a fresh start before each test, and gives the host's part: the
 * channel of the build, the SIM card in the phone, and what reached the game stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KronusTestBase {

	@Before
	public void freshStart() throws Exception {
		stubserver.KitServer.start();
		// Static fields keep their values across tests in the same process, so each one is reset
		// here; if a field is renamed in the main code, getDeclaredField throws
		// NoSuchFieldException and every test fails.
		setStatic(Channel.class, "current", null);
		setStatic(com.ixrobex.kronus.billing.Billing.class, "instance", null);
		setStatic(com.ixrobex.kronus.ad.Ad.class, "instance", null);
		setStatic(com.ixrobex.kronus.billing.Product.class, "products", null);
		setStatic(Sound.class, "state", Sound.UNSET);
		setStatic(CkUserCenter.class, "isInitialized", false);
		setStatic(CkUserCenter.class, "isInitializing", false);
		ContextHolder.setContext(null);
		setSim(null);
		com.chinagame.billing.TouchPay.setPayResult(2);
		cn.cmgame.billing.api.GameInterface.setPaid(false);
		com.multimode_billing_sms.ui.MultiModePay.setResult(2);
		com.chukong.usercenter.PayHelper.setPaid(false);
		cn.game189.sms.SMS.setPaid(false);
		org.cocos2dx.PBInstance.grantRedeem(null);
		stubserver.KitServer.setAidouPaid(false);
		// Cleared last, so only logs written by the test itself are read back.
		ShadowLog.clear();
	}

	/**
	 * Sets a static field, private or not, through reflection; a value that does not fit the
	 * field's type makes set throw IllegalArgumentException.
	 */
	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	protected static void setChannel(Channel channel) throws Exception {
		setStatic(Channel.class, "current", channel);
	}

	/**
	 * null means no subscriber id, which freshStart uses as the default.
	 */
	protected static void setSim(String imsi) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
	}

	protected static Kronus startGame() {
		return Robolectric.buildActivity(Kronus.class).setup().get();
	}

	/** Builds the activity that this one started, as the system would. */
	protected static Activity follow(Activity from) throws Exception {
		// If from started nothing, next is null and the next line throws NullPointerException; the
		// intent is passed to buildActivity so its extras reach the new activity.
		Intent next = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	protected static void idle() {
		// Runs the tasks due now on the main looper without moving its clock, so delayed posts
		// such as a splash's two seconds stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The buttons of a dialog or screen, in the order they stand. */
	protected static List<Button> buttons(View view) {
		List<Button> found = new ArrayList<Button>();
		// Buttons are collected depth-first in the order they stand in the view tree, matching the
		// index StartExample uses.
		if (view instanceof Button) {
			found.add((Button) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	/**
	 * Clicks the first button whose text equals text exactly, then idles; when no button matches,
	 * an AssertionError naming the text is thrown.
	 */
	protected static void click(Dialog dialog, String text) {
		for (Button button : buttons(dialog.getWindow().getDecorView())) {
			if (button.getText().toString().equals(text)) {
				button.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Runs the action, then waits for the toast that the server's answer brings. */
	protected static String toastAfter(Runnable action) throws InterruptedException {
		// Waits by comparing toast counts rather than texts, so a repeated message still counts.
		// It polls every 10 ms, up to 1000 times or about ten seconds, idling each time so work
		// posted back from the server thread can show its toast. If none comes, it returns the
		// previous latest toast, or null when there was none.
		int shown = ShadowToast.shownToastCount();
		action.run();
		for (int i = 0; i < 1000 && ShadowToast.shownToastCount() == shown; i++) {
			Thread.sleep(10);
			idle();
		}
		return toast();
	}

	/** What reached the game stand-in. */
	protected static List<String> game() {
		return logs("game");
	}
}
