/*
 * Stand-in for the MOAD ad service: it serves no ad. Like a network SDK, it answers later, on the
 * main thread, with onNoAD, never inside the call that asked.
 */
package com.mo.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mo.ad.control.MOADImpl;

import java.util.List;

public class MOAD {

	/** The error code that onNoAD reports: no ad is available. */
	private static final int ERROR_NO_AD = 501;

	public interface MOADListener {
		void onNoAD(int errCode);

		void onADLoaded(MOADImpl ad, List<? extends View> ads);

		void onADInit(MOADImpl ad);

		void onADClicked();

		void onADClosed();
	}

	public static void showSplash(Activity activity, ViewGroup container, MOADListener listener) {
		answerNoAd(listener);
	}

	public static void showNative(Activity activity, int width, int height, MOADListener listener) {
		answerNoAd(listener);
	}

	private static void answerNoAd(final MOADListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onNoAD(ERROR_NO_AD);
			}
		});
	}
}
