/*
 * Static helpers that build an intent from a Context and start it: a share chooser and an
 * app-store link built from the package name.
 */
package com.wangpeng.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public class MenuTool {

	/**
	 * Shares text, or the image at imgPath when one is given, through a chooser titled
	 * activityTitle.
	 */
	public static void shareMsg(Context context, String activityTitle, String msgTitle, String msgText,
			String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// A null or empty path sends plain text. Otherwise the intent is typed as an image and
		// carries a file Uri, and the subject and text are added in both cases.
		if (imgPath == null || imgPath.equals("")) {
			intent.setType("text/plain");
		} else {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
		intent.putExtra(Intent.EXTRA_TEXT, msgText);
		// Wrapping the intent in a chooser shows a picker every time, titled with activityTitle
		// and carrying the send intent as its EXTRA_INTENT.
		context.startActivity(Intent.createChooser(intent, activityTitle));
	}

	/**
	 * Opens this app's page in the app store, or says so when no store app is there.
	 */
	public static void goAppPlay(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName()));
		// NEW_TASK lets this start from a Context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// startActivity throws ActivityNotFoundException when no app handles the market scheme;
		// catching it shows a toast instead of crashing.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有找到应用市场", Toast.LENGTH_SHORT).show();
		}
	}
}
