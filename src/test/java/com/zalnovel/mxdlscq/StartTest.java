/*
 * Robolectric test of the launch chain from SplashActivity through LogoActivity to MainActivity
 * with no ad served. It then checks what analytics stored, and finally a splash whose timeout
 * fires first. The main looper is advanced by hand, but the analytics check waits in real time
 * because that SDK writes from its own thread.
 */
package com.zalnovel.mxdlscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.jalnerex.info.Constants;
import com.jalnerex.info.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashWithNoAdOpensLogoThenMainAndReportsToAnalytics() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Running the posted work lets the splash start the logo screen and finish.
		shadowOf(Looper.getMainLooper()).idle();
		Intent logo = shadowOf(splash).getNextStartedActivity();
		assertEquals(LogoActivity.class.getName(), logo.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The answered ad stops the 3-second timeout from opening a second logo screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(splash).getNextStartedActivity());

		LogoActivity logoActivity = Robolectric.buildActivity(LogoActivity.class, logo).setup().get();
		// Two seconds covers LogoActivity's 1500 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent main = shadowOf(logoActivity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The main screen is paused so that the analytics session ends, which the loop below waits
		// for.
		Robolectric.buildActivity(MainActivity.class, main).setup().pause();

		// The analytics SDK records its key and the session on a thread of its own.
		SharedPreferences umeng = RuntimeEnvironment.getApplication().getSharedPreferences("umeng_general_config", 0);
		// Waits at most 100 × 100 ms, about ten seconds, for the session end to be written.
		for (int i = 0; i < 100 && !umeng.contains("session_end_time"); i++) {
			Thread.sleep(100);
		}
		assertEquals(Constants.UMENG_APPKEY, umeng.getString("appkey", null));
		assertTrue(umeng.contains("session_id"));

		// When the timeout fires before the ad service answers, the answer opens no second logo.
		SplashActivity late = Robolectric.buildActivity(SplashActivity.class).create().get();
		// Reads the private field named handler by reflection, so renaming that field breaks this
		// test.
		Field timeout = SplashActivity.class.getDeclaredField("handler");
		timeout.setAccessible(true);
		Handler handler = (Handler) timeout.get(late);
		// Handles message 101 directly and at once, without waiting for its delay.
		handler.handleMessage(handler.obtainMessage(101));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LogoActivity.class.getName(), shadowOf(late).getNextStartedActivity().getComponent().getClassName());
		// Only one logo start is queued, so the later ad answer adds no second one.
		assertNull(shadowOf(late).getNextStartedActivity());
	}
}
