/*
 * Builds one TextView tab per adapter page inside a single horizontal LinearLayout, which is the
 * scroll view's only child. setViewPager must be called after the pager has its adapter. It
 * registers pageListener, which copies the pager's position and fraction into currentPosition and
 * currentPositionOffset, scrolls the strip and asks for a redraw. onDraw reads those two fields to
 * place the indicator, then paints the underline and the dividers. The style setters change a
 * field and then either repaint or restyle the tabs that already exist.
 */
package com.wangpeng.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal strip of the pager's page titles: a tap on a tab shows its page, and the strip
 * follows the pager, drawing the indicator under the current tab and scrolling it into view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private LinearLayout tabsContainer;
	private ViewPager pager;
	/**
	 * Index of the left page of the pair being scrolled, and in the next field how far, from 0 to
	 * under 1, the pager has moved towards the page after it.
	 */
	private int currentPosition = 0;
	private float currentPositionOffset = 0f;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	/**
	 * All sizes here are raw pixels, as the Px names of the setters say; none is scaled by screen
	 * density.
	 */
	private int indicatorHeight = 8;
	private int underlineHeight = 2;
	private int dividerPadding = 12;
	private int tabPadding = 24;
	/**
	 * Gap left of the current tab after scrolling, so the previous tab stays partly visible.
	 */
	private int scrollOffset = 52;
	private int tabTextSize = 24;
	private int tabTextColor = 0xFF666666;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab container to at least the view's width, so the underline, drawn to the
		// container's width, spans the whole strip even with few tabs.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; without this line no indicator, underline or
		// dividers would appear.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(pageListener);
		// Clearing first makes a repeated call rebuild the tabs rather than append a second set.
		tabsContainer.removeAllViews();
		// Needs a non-null adapter; the tab count is read only here, so pages added later get no
		// tab until this method runs again.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// A final copy for the click listener, so each tab jumps to its own page.
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Runs after all tabs exist, because updateTabStyles only styles children already present.
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			// COMPLEX_UNIT_PX makes tabTextSize a pixel count rather than sp.
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
			tab.setTextColor(tabTextColor);
		}
	}

	/**
	 * Target is the tab's left edge plus offset pixels, less scrollOffset except at the very
	 * start. For example, left 300, offset 40 and scrollOffset 52 scroll to 288, while tab 0 with
	 * offset 0 scrolls to 0. HorizontalScrollView.scrollTo clamps values outside the scroll range.
	 */
	private void scrollToChild(int position, int offset) {
		// No tabs exist until setViewPager has run.
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int tabCount = tabsContainer.getChildCount();
		if (tabCount == 0) {
			return;
		}
		int height = getHeight();
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// Between two pages the indicator slides from the current tab towards the next one.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend of the two tabs' edges: current left 0, next left 200 and offset 0.25
			// give 50. Right is blended the same way, so the indicator's width also moves between
			// the two tab widths.
			left += currentPositionOffset * (nextTab.getLeft() - left);
			right += currentPositionOffset * (nextTab.getRight() - right);
		}
		paint.setColor(indicatorColor);
		// The underline is drawn after the indicator, so where the two overlap at the bottom the
		// underline colour covers it.
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
		paint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		paint.setColor(dividerColor);
		// One divider fewer than tabs, at the right edge of every tab but the last, inset
		// dividerPadding from the top and the bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, paint);
		}
	}

	private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			// The fraction becomes pixels of the current tab's width; a 120-pixel tab at 0.5 gives
			// 60, so the strip scrolls in step with the pager.
			scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// When scrolling stops, snaps to the settled page with zero offset, in case the
				// last scroll callback left a partial offset.
				scrollToChild(pager.getCurrentItem(), 0);
			}
		}

		// Left empty: position tracking relies on onPageScrolled alone.
		@Override
		public void onPageSelected(int position) {
		}
	};

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorHeightPx) {
		this.indicatorHeight = indicatorHeightPx;
		invalidate();
	}

	public void setUnderlineColor(int underlineColor) {
		this.underlineColor = underlineColor;
		invalidate();
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setScrollOffset(int scrollOffsetPx) {
		this.scrollOffset = scrollOffsetPx;
		invalidate();
	}

	/**
	 * Restyles the existing tabs; tabs built later get the same style, because setViewPager calls
	 * updateTabStyles.
	 */
	public void setTextSize(int textSizePx) {
		this.tabTextSize = textSizePx;
		updateTabStyles();
	}

	public void setTextColor(int textColor) {
		this.tabTextColor = textColor;
		updateTabStyles();
	}
}
