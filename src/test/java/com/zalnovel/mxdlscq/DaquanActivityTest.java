/*
 * Robolectric tests of the couplet browser. They cover the tab titles, paging, next and previous
 * within a page, sharing, a couplet without a banner, smaller text for a long line, and
 * recreation. The controller is kept so a test can recreate the activity, and the expectations
 * follow the current asset contents.
 */
package com.zalnovel.mxdlscq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wangpeng.custom.PagerSlidingTabStrip;
import com.zalnovel.mxdlscq.adapter.FragmentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DaquanActivityTest {

	private ActivityController<DaquanActivity> controller;
	private DaquanActivity activity;
	private ViewPager pager;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(DaquanActivity.class).setup();
		activity = controller.get();
		pager = (ViewPager) activity.findViewById(R.id.pager);
	}

	/**
	 * Jumps with no smooth scroll, then reads the fragment's view through getItem. This works
	 * because FragmentAdapter returns the fragment it holds instead of making a new one.
	 */
	private View page(int index) {
		pager.setCurrentItem(index, false);
		return ((FragmentAdapter) pager.getAdapter()).getItem(index).getView();
	}

	private String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsPagesAndCoupletsBrowse() {
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) activity.findViewById(R.id.tabs);
		// The strip's only child is the LinearLayout that holds the tabs.
		ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
		String titles = "";
		for (int i = 0; i < strip.getChildCount(); i++) {
			titles += ((TextView) strip.getChildAt(i)).getText();
		}
		// Fourteen titles: the thirteen themes and then the origin page.
		assertEquals("春节厨房搞笑结婚开业励志乔迁趣味数字谐音学习学校挽联起源", titles);

		View page = page(0);
		assertEquals("四季长春", text(page, R.id.daquancontent_text_h));
		// Each character sits on its own line followed by a newline, so a vertical line ends with
		// "\n".
		assertEquals("天\n增\n岁\n月\n人\n增\n寿\n", text(page, R.id.daquancontent_text_v1));
		assertEquals("春\n满\n乾\n坤\n福\n满\n门\n", text(page, R.id.daquancontent_text_v2));
		// Previous on the first couplet leaves it in place rather than wrapping to the end.
		page.findViewById(R.id.daquancontent_btn_pre).performClick();
		assertEquals("四季长春", text(page, R.id.daquancontent_text_h));
		for (int i = 0; i < 10; i++) {
			page.findViewById(R.id.daquancontent_btn_next).performClick();
		}
		assertEquals("吉祥如意", text(page, R.id.daquancontent_text_h));
		page.findViewById(R.id.daquancontent_btn_share).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("年年顺景财源广\n岁岁平安福寿多", send.getStringExtra(Intent.EXTRA_TEXT));

		// Tapping the fourth tab sets the pager to index 3 through the tab's click listener.
		strip.getChildAt(3).performClick();
		assertEquals(3, pager.getCurrentItem());
		View origin = page(13);
		// After the jump to page 13, the strip's page listener has scrolled it right of 0.
		assertTrue(tabs.getScrollX() > 0);
		// The origin page is the ScrollView from QiyuanFragment, whose first child is the
		// TextView.
		assertEquals(activity.getString(R.string.qiyuan_text), ((TextView) ((ViewGroup) origin).getChildAt(0)).getText().toString());

		activity.findViewById(R.id.daquan_btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aCoupletWithoutBannerAndALongLineShowRight() {
		View wanlian = page(12);
		wanlian.findViewById(R.id.daquancontent_btn_next).performClick();
		// The banner field is empty for this couplet, while the lines still show.
		assertEquals("", text(wanlian, R.id.daquancontent_text_h));
		assertEquals("半\n世\n勤\n劳\n育\n子\n孙\n", text(wanlian, R.id.daquancontent_text_v2));

		View lizhi = page(5);
		TextView v1 = (TextView) lizhi.findViewById(R.id.daquancontent_text_v1);
		float normal = v1.getTextSize();
		lizhi.findViewById(R.id.daquancontent_btn_next).performClick();
		// A long line is drawn at 15/22 of the normal text size.
		assertEquals(normal * 15 / 22, v1.getTextSize(), 0.01f);
		assertEquals("有", text(lizhi, R.id.daquancontent_text_v1).substring(0, 1));
	}

	@Test
	public void theBrowserComesBackAfterRotation() {
		// recreate tears the activity down and builds it again, as on rotation; the first page's
		// first couplet must show again.
		controller.recreate();
		assertEquals("四季长春", ((TextView) controller.get().findViewById(R.id.daquancontent_text_h)).getText().toString());
	}
}
