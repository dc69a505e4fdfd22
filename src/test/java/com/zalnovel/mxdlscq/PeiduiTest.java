/*
 * Robolectric tests of the matching game, reached through the theme list. One test makes a wrong
 * and then a right choice on theme 3, shares and goes back. The other checks the choices offered
 * on the last couplet of theme 0. Delays are checked by advancing the main looper by hand.
 */
package com.zalnovel.mxdlscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PeiduiTest {

	private static final int[] CHOICES = { R.id.peiduicontent_btn_l1, R.id.peiduicontent_btn_l2,
			R.id.peiduicontent_btn_l3, R.id.peiduicontent_btn_l4 };

	private PeiduiContentActivity game;

	private Button button(int id) {
		return (Button) game.findViewById(id);
	}

	/**
	 * Returns the first answer button whose text equals the given text when right is true, or
	 * differs from it when right is false, and null when none does.
	 */
	private Button choice(String text, boolean right) {
		for (int id : CHOICES) {
			if (button(id).getText().toString().equals(text) == right) {
				return button(id);
			}
		}
		return null;
	}

	/**
	 * A set of the four button texts; a size of 4 means all choices are distinct.
	 */
	private HashSet<String> choices() {
		HashSet<String> texts = new HashSet<String>();
		for (int id : CHOICES) {
			texts.add(button(id).getText().toString());
		}
		return texts;
	}

	private void open(int theme) {
		PeiduiActivity themes = Robolectric.buildActivity(PeiduiActivity.class).setup().get();
		ListView list = (ListView) themes.findViewById(R.id.list);
		// Thirteen entries, the length of PeiduiActivity's theme array.
		assertEquals(13, list.getCount());
		list.performItemClick(null, theme, theme);
		Intent intent = shadowOf(themes).getNextStartedActivity();
		// The state extra equals the tapped position.
		assertEquals(theme, intent.getIntExtra("state", -1));
		game = Robolectric.buildActivity(PeiduiContentActivity.class, intent).setup().get();
	}

	@Test
	public void matchingRightAndWrong() {
		open(3);
		assertEquals("百年恩爱双心结", button(R.id.peiduicontent_btn_b).getText().toString());
		assertEquals(4, choices().size());
		Button right = choice("千里姻缘一线牵", true);

		choice("千里姻缘一线牵", false).performClick();
		// After a wrong choice, the right button is hidden at 100 ms and visible again by 400 ms,
		// while the upper line stays the same.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.INVISIBLE, right.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.VISIBLE, right.getVisibility());
		assertEquals("百年恩爱双心结", button(R.id.peiduicontent_btn_b).getText().toString());

		// A right choice shows the right-answer image, hides it after 400 ms, and moves on to the
		// next couplet's upper line.
		right.performClick();
		assertEquals(View.VISIBLE, game.findViewById(R.id.peiduicontent_img_right).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.INVISIBLE, game.findViewById(R.id.peiduicontent_img_right).getVisibility());
		assertEquals("喜结良缘成佳偶", button(R.id.peiduicontent_btn_b).getText().toString());

		button(R.id.peiduicontent_btn_share).performClick();
		Intent send = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the current couplet's two lines joined by a newline.
		assertEquals("喜结良缘成佳偶\n永结同心伴终生", send.getStringExtra(Intent.EXTRA_TEXT));
		button(R.id.peiduicontent_btn_back).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void theLastCoupletTakesItsChoicesFromTheFirstLines() {
		open(0);
		// Twelve next taps from the first couplet reach the thirteenth.
		for (int i = 0; i < 12; i++) {
			button(R.id.peiduicontent_btn_next).performClick();
		}
		assertEquals("年年顺景财源广", button(R.id.peiduicontent_btn_b).getText().toString());
		// The expected set holds the right answer plus lower lines from the start of the theme, so
		// the wrong choices come from the start of the list rather than from past its end.
		assertEquals(new HashSet<String>(Arrays.asList("岁岁平安福寿多", "春满乾坤福满门", "梅花点点报新春", "日照神州万木荣")), choices());
	}
}
