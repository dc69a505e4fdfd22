/*
 * Builds its view in code rather than from a layout, then posts a delayed runnable on the main
 * thread. When the runnable runs, it starts MainActivity and finishes this screen, so back from
 * the main screen does not return here.
 */
package com.zalnovel.mxdlscq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

/**
 * Shows the logo for a moment, then opens MainActivity.
 */
public class LogoActivity extends ActionBarActivity {

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ImageView imgLogo = new ImageView(context);
		imgLogo.setImageResource(R.drawable.logo);
		// CENTER draws the logo at its own size, without scaling.
		imgLogo.setScaleType(ImageView.ScaleType.CENTER);
		imgLogo.setBackgroundColor(0xFFF5E6C8);
		setContentView(imgLogo);
		// The Handler is created on the main thread and runs the runnable there after 1500 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(context, MainActivity.class));
				// Finishing removes the logo screen from the back stack.
				finish();
			}
		}, 1500);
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
}
