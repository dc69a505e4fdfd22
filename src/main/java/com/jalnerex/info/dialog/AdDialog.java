/*
 * Shows a native ad inside a dialog with a translucent black background. onCreate builds a
 * LinearLayout, sets it as the content, and requests the ad with a listener that fills or clears
 * that same layout. Init starts loading, a load puts the first returned view into the layout, and
 * either no ad or a close dismisses the dialog.
 */
package com.jalnerex.info.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mo.ad.MOAD;
import com.mo.ad.control.MOADImpl;

import java.util.List;

public class AdDialog extends Dialog {

	/**
	 * Only the one-argument constructor sets this; onCreate casts it to Activity, so it must be
	 * one.
	 */
	private Context context;
	private LinearLayout linearLayout;
	public AdDialog(Context context) {
		// A theme id of 0 makes Dialog use the default dialog theme from the context.
		this(context, 0);
		this.context = context;
	}
	public AdDialog(Context context, int themeResId) {
		super(context, themeResId);
	}


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundColor(Color.BLACK);
		// 220 of 255 leaves the black background about 86% opaque.
		linearLayout.getBackground().setAlpha(220);
		WindowManager.LayoutParams windowParams = this.getWindow()
				.getAttributes();

		windowParams.alpha = 0.85f;

		this.getWindow().setAttributes(windowParams);
		System.out.println("addialog");
		MOAD.showNative((Activity) context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new MOAD.MOADListener() {

			@Override
			public void onNoAD(int errCode) {
				System.out.println("showNative~~onNoAd~~~"+errCode);
				dismiss();
			}

			@Override
			public void onADLoaded(MOADImpl ad, List<? extends View> ads) {
				System.out.println("onADLoaded~~~");
				if(linearLayout.getVisibility() != View.VISIBLE){
					linearLayout.setVisibility(View.VISIBLE);
				}
				if(linearLayout.getChildCount() > 0){
					linearLayout.removeAllViews();
				}
				// Only the first view is shown, so the list must not be empty here.
				View v = ads.get(0);
				linearLayout.addView(v);
				ad.render(v);
			}

			@Override
			public void onADInit(MOADImpl ad) {
				ad.loadAD(1);
			}

			@Override
			public void onADClosed() {
				if(linearLayout != null && linearLayout.getChildCount() > 0){
					linearLayout.removeAllViews();
					linearLayout.setVisibility(View.GONE);
				}
				dismiss();
			}

			@Override
			public void onADClicked() {

			}
		});
		setContentView(linearLayout);
	}


}
