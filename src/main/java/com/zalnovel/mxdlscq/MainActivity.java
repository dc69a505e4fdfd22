/*
 * Hosts the home screen: onCreate calls ChannelTools.showDialog, sets the layout and builds the
 * popup menu, while the main layout stays hidden until the window first gains focus and is then
 * shown with a one-time scale animation. One click listener routes every button, on the screen and
 * in the popup, by view id to three content activities, sharing, rating, about or exit. Back must
 * be pressed twice within 2000 ms to finish.
 */
package com.zalnovel.mxdlscq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalnerex.info.ChannelTools;
import com.dk.animation.SwitchAnimationUtil;
import com.umeng.analytics.MobclickAgent;
import com.wangpeng.custom.MyPopupWindow;
import com.wangpeng.util.MenuTool;

public class MainActivity extends ActionBarActivity{

	private MyPopupWindow myPop;

	private LinearLayout relaMain;
	
	private ImageButton ibMenu;
	
	private Context context;

	/**
	 * Time of the last back press that showed the toast; it starts at 0, so the first press always
	 * prompts instead of finishing.
	 */
	private long mExitTime;
	
	/**
	 * Null until the first focus change, so it also marks that the reveal animation has already
	 * run.
	 */
	private SwitchAnimationUtil mSwitchAnimationUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChannelTools.showDialog(this);
		setContentView(R.layout.activity_main);
		context = this;
		dataInit();
		// The onClick field is already assigned here because field initializers run before
		// onCreate.
		viewInit();
	}

	public void dataInit() {	

	}

	public void viewInit() {
		popInit();
		relaMain = (LinearLayout) findViewById(R.id.main_main);
		relaMain.setVisibility(View.INVISIBLE);
		ibMenu = (ImageButton) findViewById(R.id.main_btn_menu);
		ibMenu.setOnClickListener(onClick);
		findViewById(R.id.main_btn_dldq).setOnClickListener(onClick);
		findViewById(R.id.main_btn_dlpd).setOnClickListener(onClick);
		findViewById(R.id.main_btn_dlfkc).setOnClickListener(onClick);
	}
	public void popInit(){
		// Full-screen popup; its root layout is wired to onClick below, so a tap outside the menu
		// items dismisses it.
		myPop = new MyPopupWindow(context,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		View view = getLayoutInflater().inflate(R.layout.pop_menu,null);
		view.findViewById(R.id.main_menu_layout).setOnClickListener(onClick);
		view.findViewById(R.id.menu_text_about).setOnClickListener(onClick);
		view.findViewById(R.id.menu_text_exit).setOnClickListener(onClick);
		view.findViewById(R.id.menu_text_haoping).setOnClickListener(onClick);
		view.findViewById(R.id.menu_text_share).setOnClickListener(onClick);
		myPop.setContentView(view);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus can change many times, so this guard limits the reveal of the hidden layout and
		// the animation to the first gain of focus.
		if(mSwitchAnimationUtil == null){
			relaMain.setVisibility(View.VISIBLE);
			mSwitchAnimationUtil = new SwitchAnimationUtil(30, 300, false);
			mSwitchAnimationUtil.startAnimation(getWindow().getDecorView(),
					SwitchAnimationUtil.AnimationType.SCALE);
		}
		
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

	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_btn_menu:
				myPop.showAsDropDown(v, 0, 0);
				break;
			case R.id.main_btn_dldq:
				startActivity(new Intent(context, DaquanActivity.class));
				break;
			case R.id.main_btn_dlpd:
				startActivity(new Intent(context, PeiduiActivity.class));
				break;
			case R.id.main_btn_dlfkc:
				startActivity(new Intent(context, CaiduiActivity.class));
				break;
			case R.id.main_menu_layout:
				myPop.dismiss();
				break;
			case R.id.menu_text_share:
				MenuTool.shareMsg(context, "分享一下", getString(R.string.app_sharetitle), getString(R.string.app_sharecontent), null);
				break;
			case R.id.menu_text_haoping:
				MenuTool.goAppPlay(context);
				break;
			case R.id.menu_text_about:
				startActivity(new Intent(context, AboutActivity.class));
				break;
			case R.id.menu_text_exit:
				finish();
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens the same popup as the on-screen button, anchored to it; each handled
		// key returns true so default handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			myPop.showAsDropDown(ibMenu, 0, 0);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a press at t shows the toast and stores t; another at t+1500 finishes,
			// while one at t+2500 shows the toast again and restarts the interval.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(context, "再按一次返回桌面", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
