/*
 * Shows a fixed layout and reports itself to analytics as a page while it is in the foreground.
 */
package com.zalnovel.mxdlscq;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name is the runtime class name, the same string onResume passes to onPageStart,
		// so the start and end calls pair up; the page end comes before the session pause.
		MobclickAgent.onPageEnd(this.getClass().getName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		MobclickAgent.onResume(this);
	}
}
