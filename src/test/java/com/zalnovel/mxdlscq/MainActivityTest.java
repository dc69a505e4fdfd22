/*
 * Robolectric tests of the main screen: the entry buttons, and the menu popup opened by its button
 * or the menu key. They also cover the popup's share, rate, about and exit items, back pressed
 * twice to exit, and the ad dialog shown at launch. click taps a view and then takes the next
 * started intent from Robolectric's queue, and popup returns the latest PopupWindow the
 * application shadow recorded.
 */
package com.zalnovel.mxdlscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnerex.info.dialog.AdDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;

	@Before
	public void start() {
		// Android gives the window focus once the ad dialog is gone.
		main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
	}

	private Intent click(View parent, int id) {
		parent.findViewById(id).performClick();
		// Each call takes one entry from the queue of started activities and returns null when
		// none was started.
		return shadowOf(main).getNextStartedActivity();
	}

	private String opened(View parent, int id) {
		return click(parent, id).getComponent().getClassName();
	}

	private PopupWindow popup() {
		return shadowOf(main.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void entriesOpenTheirScreens() {
		View root = main.getWindow().getDecorView();
		assertEquals(View.VISIBLE, root.findViewById(R.id.main_main).getVisibility());
		assertEquals(DaquanActivity.class.getName(), opened(root, R.id.main_btn_dldq));
		assertEquals(PeiduiActivity.class.getName(), opened(root, R.id.main_btn_dlpd));
		assertEquals(CaiduiActivity.class.getName(), opened(root, R.id.main_btn_dlfkc));
	}

	@Test
	public void menuButtonAndKeyOpenThePopupAndItsBackgroundClosesIt() {
		main.findViewById(R.id.main_btn_menu).performClick();
		assertTrue(popup().isShowing());
		// A tap on the popup's background layout dismisses it.
		popup().getContentView().findViewById(R.id.main_menu_layout).performClick();
		assertFalse(popup().isShowing());
		// A true return means the menu key was consumed, and the popup is showing again.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(popup().isShowing());
	}

	@Test
	public void popupSharesRatesShowsAboutAndExits() {
		main.findViewById(R.id.main_btn_menu).performClick();
		View menu = popup().getContentView();

		Intent chooser = click(menu, R.id.menu_text_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser title and the subject and text of the wrapped send intent match what
		// MenuTool.shareMsg is given.
		assertEquals("分享一下", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(main.getString(R.string.app_sharetitle), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.getString(R.string.app_sharecontent), send.getStringExtra(Intent.EXTRA_TEXT));

		// The market URI is built from the package name.
		assertEquals("market://details?id=com.zalnovel.mxdlscq", click(menu, R.id.menu_text_haoping).getDataString());
		// With no store app on the device, rating says so instead of crashing.
		shadowOf(main.getApplication()).checkActivities(true);
		menu.findViewById(R.id.menu_text_haoping).performClick();
		assertEquals("没有找到应用市场", ShadowToast.getTextOfLatestToast());

		Intent about = click(menu, R.id.menu_text_about);
		// The About screen is built from the captured intent; the first two children of its
		// content root are the app name and the about text.
		Activity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		ViewGroup page = (ViewGroup) ((ViewGroup) aboutActivity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(main.getString(R.string.app_name), ((TextView) page.getChildAt(0)).getText().toString());
		assertEquals(main.getString(R.string.about_text), ((TextView) page.getChildAt(1)).getText().toString());

		menu.findViewById(R.id.menu_text_exit).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backOnceWarnsAndTwiceFinishes() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows a toast; the second, sent right after, finishes the
		// activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void adDialogShowsAndDismissesItselfWithNoAd() {
		// The latest dialog is the AdDialog created at launch, and it is no longer showing when no
		// ad was served.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AdDialog);
		assertFalse(dialog.isShowing());
	}
}
