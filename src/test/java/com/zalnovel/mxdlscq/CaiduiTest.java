/*
 * Robolectric test that plays one level of the banner game end to end. It opens the level from the
 * list, makes a wrong tap, a right tap and a hint, completes the level, pages with next, shares
 * and leaves. The expected strings come from the current asset contents, and the main looper is
 * advanced by hand to release delayed posts.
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
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CaiduiTest {

	private CaiduiContentActivity game;

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/** Taps the first of the twelve buttons that shows the character, or that doesn't when wanted is false. */
	private void tap(String character, boolean wanted) {
		for (int i = 1; i <= 12; i++) {
			// Buttons are found by resource name, caiduicontent_btn_c1 to c12, through
			// getIdentifier.
			Button button = (Button) game.findViewById(game.getResources().getIdentifier("caiduicontent_btn_c" + i, "id", game.getPackageName()));
			if (button.getText().toString().equals(character) == wanted) {
				button.performClick();
				return;
			}
		}
		// Reached when no button matches, so a changed layout or changed text fails with a clear
		// message.
		throw new AssertionError("no button for " + character);
	}

	@Test
	public void levelTwoIsPlayedWithAWrongTapAndAHint() {
		CaiduiActivity levels = Robolectric.buildActivity(CaiduiActivity.class).setup().get();
		ListView list = (ListView) levels.findViewById(R.id.list);
		// dl_chunjie.txt and dl_gaoxiao.txt hold ten couplets each: two levels.
		assertEquals(2, list.getCount());
		assertEquals("第2关", list.getItemAtPosition(1));
		// Position 1 is the second level, which is sent as state 1.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(levels).getNextStartedActivity();
		game = Robolectric.buildActivity(CaiduiContentActivity.class, intent).setup().get();

		assertEquals("打工", text(R.id.caiduicontent_text_title1));
		assertEquals("上班摸鱼下班累", text(R.id.caiduicontent_text_v1));
		assertEquals("周一发愁周五欢", text(R.id.caiduicontent_text_v2));
		// A wrong character is tapped first; the answer field staying empty shows that wrong taps
		// add nothing.
		tap("日", false);
		assertEquals("", text(R.id.caiduicontent_text_title2));
		tap("日", true);
		// The hint shows the whole answer briefly; after 400 ms only the characters tapped so far
		// remain.
		game.findViewById(R.id.caiduicontent_btn_tishi).performClick();
		assertEquals("日常", text(R.id.caiduicontent_text_title2));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals("日", text(R.id.caiduicontent_text_title2));
		tap("常", true);
		// Completing the answer shows the right-answer image, and 400 ms later the next couplet
		// appears with an empty answer.
		assertEquals(View.VISIBLE, game.findViewById(R.id.caiduicontent_img_right).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals("快乐", text(R.id.caiduicontent_text_title1));
		assertEquals("", text(R.id.caiduicontent_text_title2));

		for (int i = 0; i < 10; i++) {
			game.findViewById(R.id.caiduicontent_btn_next).performClick();
		}
		assertEquals("明天", text(R.id.caiduicontent_text_title1));
		game.findViewById(R.id.caiduicontent_btn_share).performClick();
		// The started intent is the chooser, and the send intent is inside it as EXTRA_INTENT; its
		// text is the two lines joined by a newline.
		Intent send = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("作业写到天发白\n游戏打到眼发花", send.getStringExtra(Intent.EXTRA_TEXT));
		game.findViewById(R.id.caiduicontent_btn_back).performClick();
		assertTrue(game.isFinishing());
	}
}
