/*
 * Shows a tabbed pager of couplet categories. dataInit builds fourteen pages, thirteen
 * DaquanFragment instances each given an asset file name plus one QiyuanFragment, together with a
 * matching list of tab titles, and wraps both in a FragmentAdapter. viewInit then attaches that
 * adapter to the pager and binds the tab strip to it, so dataInit must run first.
 */
package com.zalnovel.mxdlscq;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.wangpeng.custom.PagerSlidingTabStrip;
import com.zalnovel.mxdlscq.adapter.FragmentAdapter;
import com.zalnovel.mxdlscq.fragment.DaquanFragment;
import com.zalnovel.mxdlscq.fragment.QiyuanFragment;

import java.util.ArrayList;

public class DaquanActivity extends ActionBarActivity {

	private ViewPager pager;
	private PagerSlidingTabStrip tabs;
	private FragmentAdapter fragmentAdapter;
	private Context context;
	private ArrayList<Fragment> listFragment;
	private ArrayList<String> listFragmentNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_daquan);
		
		context = this;
		
		dataInit();
		viewInit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		MobclickAgent.onResume(context);
	}

	public void dataInit() {
		listFragment = new ArrayList<Fragment>();
		listFragment.add(new DaquanFragment("dl_chunjie.txt"));
		listFragment.add(new DaquanFragment("dl_chufang.txt"));
		listFragment.add(new DaquanFragment("dl_gaoxiao.txt"));
		listFragment.add(new DaquanFragment("dl_jiehun.txt"));
		listFragment.add(new DaquanFragment("dl_kaiye.txt"));
		listFragment.add(new DaquanFragment("dl_lizhi.txt"));
		listFragment.add(new DaquanFragment("dl_qiaoqian.txt"));
		listFragment.add(new DaquanFragment("dl_quwei.txt"));
		listFragment.add(new DaquanFragment("dl_shuzi.txt"));
		listFragment.add(new DaquanFragment("dl_xieyin.txt"));
		listFragment.add(new DaquanFragment("dl_xuexi.txt"));
		listFragment.add(new DaquanFragment("dl_xuexiao.txt"));
		listFragment.add(new DaquanFragment("dl_wanlian.txt"));
		listFragment.add(new QiyuanFragment());
		
		// Titles are kept in the same order as listFragment, so the title at each index labels the
		// page at that index.
		listFragmentNames = new ArrayList<String>();
		listFragmentNames.add("春节");
		listFragmentNames.add("厨房");
		listFragmentNames.add("搞笑");
		listFragmentNames.add("结婚");
		listFragmentNames.add("开业");
		listFragmentNames.add("励志");
		listFragmentNames.add("乔迁");
		listFragmentNames.add("趣味");
		listFragmentNames.add("数字");
		listFragmentNames.add("谐音");
		listFragmentNames.add("学习");
		listFragmentNames.add("学校");
		listFragmentNames.add("挽联");
		listFragmentNames.add("起源");
		
		// The adapter is created before the views are looked up; viewInit only attaches it.
		fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), listFragment, listFragmentNames);
	}

	public void viewInit() {
		findViewById(R.id.daquan_btn_back).setOnClickListener(onClick);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(fragmentAdapter);

		// Converts 0 dp to pixels, which is 0 at any density, so pages sit with no gap.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// 0xDDDDDD has no alpha byte, so as an ARGB color it is fully transparent; 0xFFEEEEEE is
		// an opaque light grey.
		tabs.setDividerColor(0xDDDDDD);
		tabs.setIndicatorColor(0xFFEEEEEE);
		tabs.setUnderlineColor(0xDDDDDD);
		tabs.setTextColor(0xFFEEEEEE);
		tabs.setTextSize(32);
		tabs.setIndicatorHeight(8);
		tabs.setUnderlineHeight(2);
		// The offset is a fraction of the screen width; for example, 1080 px / 3.4 = 317.6, which
		// is truncated to 317.
		tabs.setScrollOffset((int) (getResources().getDisplayMetrics().widthPixels / 3.4));
		
		// The strip is bound only when there is at least one page; with the fourteen added in
		// dataInit this always holds.
		if(listFragment.size() > 0)
			tabs.setViewPager(pager);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is consumed and does nothing.
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.daquan_btn_back:
				finish();
				break;

			default:
				break;
			}
		}
	};

}
