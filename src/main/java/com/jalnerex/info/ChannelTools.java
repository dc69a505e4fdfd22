/*
 * Keeps a static flag so that only the first init call in a process configures and starts
 * analytics, however many activities call it. showDialog builds and shows a new dialog on every
 * call, with no shared state.
 */
package com.jalnerex.info;

import android.app.Activity;

import com.jalnerex.info.dialog.AdDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Starts the channel's services: analytics once per process, and the ad dialog on demand.
 */
public class ChannelTools {

	private static boolean started = false;

	public static void init(Activity activity) {
		if (!started) {
			MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(activity,
					Constants.UMENG_APPKEY, Constants.CHANNEL));
			started = true;
		}
	}

	public static void showDialog(Activity activity) {
		new AdDialog(activity).show();
	}
}
