/*
 * Runs a whole launch under Robolectric and prints each step to standard output; nothing is
 * asserted, so a changed flow shows up as an exception or as different printed text. It builds the
 * first splash, then moves the main looper on and builds whatever activity was started, until one
 * is the game activity. With the game up, it calls the billing, ad, redeem, feedback and exit
 * entry points in turn. Each dialog is answered by a click or by typed text, and the texts of
 * dialogs and of the latest toast are printed. Last it starts the kit server and builds the kit's
 * test activity.
 */
package com.ixrobex.kronus;

import static com.ixrobex.kronus.KronusTestBase.buttons;
import static com.ixrobex.kronus.KronusTestBase.follow;
import static com.ixrobex.kronus.KronusTestBase.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrobex.kronus.ad.Ad;
import com.ixrobex.kronus.billing.Billing;
import com.ixrobex.kronus.splash.ChannelSplash;
import com.selvalin.sdk.uis.EgamefeeTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.KitServer;

import java.util.concurrent.TimeUnit;

/**
 * Starts the program as Android would, under Robolectric: the launcher splash, then each activity
 * it starts, up to the game. Then it makes the calls that the C++ game makes through JNI and
 * prints what each shows. Last it opens the payment kit's test screen, with the stand-in of the
 * kit's server started, and pays from it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(ChannelSplash.class).setup().get();
		print("launcher", activity.getClass().getSimpleName());
		// Each pass moves looper time on by two seconds, the wait that LaunchTest shows the
		// splashes use; follow throws when nothing was started, so a splash that never moves on
		// ends the run with an exception rather than looping forever.
		while (!(activity instanceof Kronus)) {
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			activity = follow(activity);
			print("started", activity.getClass().getSimpleName());
		}

		Billing billing = Billing.getInstance();
		print("billing", billing.getClass().getSimpleName());
		// init is called and the looper idled before pay, so any work that init posts to the main
		// thread has run by the time the payment starts.
		billing.init();
		idle();
		billing.pay("HINTS_A");
		Dialog payment = ShadowDialog.getLatestDialog();
		print("dialog", describe(payment.getWindow().getDecorView()));
		// The second button in view order, as buttons lists them, is clicked; if the payment
		// dialog's layout changes, this index picks a different button.
		buttons(payment.getWindow().getDecorView()).get(1).performClick();
		idle();
		print("toast", ShadowToast.getTextOfLatestToast());

		Ad.getInstance().showBannerAd();
		print("banner ad", "height " + Ad.getInstance().getBannerHeight() + " px");

		Redeemer.getInstance().redeem();
		// answer works on the newest AlertDialog, so it must come right after the call that opened
		// the dialog it means to fill.
		answer("KRONUS-2024");

		Feedback.getInstance().feedback();
		answer("The hint for level three is unclear");

		AndroidUtils.confirmExit();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		print("dialog", describe(exit.getWindow().getDecorView()));
		// GameServicesTest shows that this positive click ends in onExitConfirmed under the game
		// log tag, which the loop below prints.
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		// The game log tag is where calls that reach the game are recorded, the same list that
		// KronusTestBase.game reads.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			print("reached the game", item.msg);
		}

		// The kit server is started before the kit activity is built, in the same order freshStart
		// in KronusTestBase uses.
		KitServer.start();
		Activity kit = Robolectric.buildActivity(EgamefeeTestActivity.class).setup().get();
		print("started", kit.getClass().getSimpleName() + describe(kit.getWindow().getDecorView()));
		buttons(kit.getWindow().getDecorView()).get(0).performClick();
		// getLatestDialog returns the newest dialog of any kind, so if the click opens none, an
		// earlier dialog such as the payment one is printed instead.
		Dialog login = ShadowDialog.getLatestDialog();
		print("dialog", login.getClass().getSimpleName() + describe(login.getWindow().getDecorView()));
	}

	/**
	 * Fills and submits the newest AlertDialog. Its custom view must be an EditText or the cast
	 * throws ClassCastException. After the positive click the looper is idled, so the toast the
	 * answer leads to is shown before it is read.
	 */
	private static void answer(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		print("dialog", describe(dialog.getWindow().getDecorView()));
		((EditText) shadowOf(dialog).getView()).setText(text);
		print("typed", text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		print("toast", ShadowToast.getTextOfLatestToast());
	}

	/** The texts that a dialog shows, each button's in brackets ([image] where it has none). */
	private static String describe(View view) {
		// isShown is false when the view or any of its ancestors is hidden, so a hidden subtree
		// adds nothing. Button is tested before TextView because Button extends TextView; in the
		// other order, buttons would print without brackets.
		if (!view.isShown()) {
			return "";
		} else if (view instanceof Button) {
			CharSequence text = ((Button) view).getText();
			// A button with the text OK gives " [OK]"; one with empty text gives " [image]".
			return " [" + (text.length() == 0 ? "image" : text) + "]";
		} else if (view instanceof TextView) {
			return " " + ((TextView) view).getText();
		} else if (view instanceof ViewGroup) {
			StringBuilder texts = new StringBuilder();
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children are joined in child order, each with its own leading space, so the
				// whole dialog reads left to right as one line.
				texts.append(describe(((ViewGroup) view).getChildAt(i)));
			}
			return texts.toString();
		}
		return "";
	}

	private static void print(String what, Object text) {
		System.out.println(what + ": " + text);
	}
}
