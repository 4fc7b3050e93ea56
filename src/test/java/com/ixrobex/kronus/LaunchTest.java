/*
 * Tests the launch paths. Each splash is built, looper time is moved on where needed, and follow
 * builds what it started, checking which activity comes next and after how long. The operator path
 * depends on the channel or the SIM subscriber id set beforehand. Other tests check that starting
 * and destroying the game sets and undoes the held context, the exception handler and the session
 * logs, that ExceptionHandler logs and passes on, how long the loading splash stays, and the
 * ordinal the sound state gives.
 */
package com.ixrobex.kronus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.chinagame.billing.GameLauncherActivity;
import com.ixrobex.kronus.splash.CMSplash;
import com.ixrobex.kronus.splash.CTSplash;
import com.ixrobex.kronus.splash.CUSplash;
import com.ixrobex.kronus.splash.ChannelSplash;
import com.ixrobex.kronus.splash.LoadingSplash;
import com.ixrobex.kronus.splash.TouchPaySplash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The launch through each splash, the loading splash and the sound state. */
public class LaunchTest extends KronusTestBase {

	private static Activity launch(Class<? extends Activity> splash) {
		return Robolectric.buildActivity(splash).setup().get();
	}

	/**
	 * Checks only the direct children of the content view.
	 */
	private static boolean showsLoadingSplash(Activity game) {
		ViewGroup content = game.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof LoadingSplash) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void channelSplashShowsItsImageForTwoSecondsThenStartsTheGame() throws Exception {
		Activity splash = launch(ChannelSplash.class);
		// Nothing is started at once; after 2000 ms of looper time the splash is finishing and has
		// started the game.
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		Activity game = follow(splash);
		assertTrue(game instanceof Kronus);
		// The game becomes the held context that services without a context of their own read
		// later.
		assertSame(game, ContextHolder.getContext());
		assertTrue(showsLoadingSplash(game));
		assertTrue(logs("PBInstance").contains("AppSessionStart"));
		assertTrue(logs("FlurryAgent").contains("onStartSession KRONUSFLURRYKEY"));
		assertTrue(logs("PunchBox").contains("init 100002 1.0.0"));
	}

	@Test
	public void operatorSimGoesThroughTouchPayLauncherToTheGame() throws Exception {
		// With this subscriber id and no channel set, TouchPaySplash starts the library's
		// GameLauncherActivity, which in turn starts the game.
		setSim("460001234567890");
		Activity launcher = follow(launch(TouchPaySplash.class));
		assertTrue(launcher instanceof GameLauncherActivity);
		assertTrue(follow(launcher) instanceof Kronus);
	}

	@Test
	public void chinaMobileChannelPlaysTheOpeningAnimationAndKeepsItsSoundChoice() throws Exception {
		setChannel(Channel.ChinaMobile);
		Activity animation = follow(launch(TouchPaySplash.class));
		assertTrue(animation instanceof CMSplash);
		// idle runs the work posted during setup, after which the sound state is expected to be
		// ON.
		idle();
		assertEquals(Sound.ON, Sound.getState());
		assertTrue(follow(animation) instanceof Kronus);
	}

	@Test
	public void chinaUnicomChannelShowsItsImageThenTheGame() throws Exception {
		setChannel(Channel.ChinaUnicom);
		Activity image = follow(launch(TouchPaySplash.class));
		assertTrue(image instanceof CUSplash);
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertTrue(follow(image) instanceof Kronus);
		assertEquals("TouchPay's music state 10 turns the sound on", Sound.ON, Sound.getState());
	}

	@Test
	public void otherSimAndChannelGoStraightToTheGame() throws Exception {
		// A subscriber id with no operator path, and no channel, goes straight to the game and
		// leaves the sound UNSET.
		setSim("310150123456789");
		assertTrue(follow(launch(TouchPaySplash.class)) instanceof Kronus);
		assertEquals(Sound.UNSET, Sound.getState());
	}

	@Test
	public void chinaTelecomSplashShowsItsImageForTwoSeconds() throws Exception {
		Activity image = launch(CTSplash.class);
		// Split into two 1000 ms steps to show that the game starts at two seconds and not before.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(image).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertTrue(follow(image) instanceof Kronus);
	}

	@Test
	public void gameUndoesItsStartWhenDestroyed() {
		// Compared by identity: setup installs another default handler, and destroy restores
		// exactly the earlier one and clears the held context.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		ActivityController<Kronus> controller = Robolectric.buildActivity(Kronus.class).setup();
		assertNotSame(before, Thread.getDefaultUncaughtExceptionHandler());
		controller.destroy();
		assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
		assertNull(ContextHolder.getContext());
		assertTrue(logs("PBInstance").contains("AppSessionEnd"));
		assertTrue(logs("FlurryAgent").contains("onEndSession"));
	}

	@Test
	public void uncaughtExceptionIsLoggedAndHandedOn() {
		final Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// A recording handler is made the default first so that init keeps it as previous; the
		// original default is put back at the end so other tests are not affected.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
		ExceptionHandler handler = new ExceptionHandler();
		handler.init();
		RuntimeException crash = new RuntimeException("crash");
		// Calling the current default directly reaches ExceptionHandler without throwing on a real
		// thread.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		handler.destroy();
		Thread.setDefaultUncaughtExceptionHandler(previous);
		assertSame(crash, handedOn[0]);
		// The logged stack trace text contains the exception's message, crash.
		assertTrue(logs(ExceptionHandler.class.getName()).get(0).contains("crash"));
	}

	@Test
	public void loadingSplashStaysTwoSecondsFromItsStart() {
		Kronus game = startGame();
		assertTrue(showsLoadingSplash(game));
		// A hide right after show leaves the splash up; only after 2000 ms of looper time from its
		// start are both splashes gone.
		LoadingSplash.show();
		LoadingSplash.hide();
		assertTrue("the main thread is not held up", showsLoadingSplash(game));
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertFalse("both splashes are gone", showsLoadingSplash(game));
	}

	@Test
	public void soundStateReachesTheGameAsItsOrdinal() {
		// The JNI value is the state's ordinal: UNSET gives 0, setState(true) gives 1 and
		// setState(false) gives 2.
		assertEquals(0, Sound.getStateJNI());
		Sound.setState(true);
		assertEquals(1, Sound.getStateJNI());
		Sound.setState(false);
		assertEquals(2, Sound.getStateJNI());
	}
}
