/*
 * Replacement for the outside screen-entrance animation library: animates the views under a root
 * one after another, each starting delay ms after the one before and running for duration ms.
 */
package com.dk.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class SwitchAnimationUtil {

	public enum AnimationType {
		/** Each view grows in from its centre. */
		SCALE,
		/** Views slide in from the left and the right in turn. */
		HORIZON_CROSS
	}

	private final int delay;
	private final int duration;
	/** When true, view groups are animated whole instead of view by view. */
	private final boolean wholeGroups;
	private int order;

	public SwitchAnimationUtil(int delay, int duration, boolean wholeGroups) {
		this.delay = delay;
		this.duration = duration;
		this.wholeGroups = wholeGroups;
	}

	public void startAnimation(View root, AnimationType type) {
		order = 0;
		animate(root, type);
	}

	private void animate(View view, AnimationType type) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof ViewGroup && !wholeGroups && ((ViewGroup) view).getChildCount() > 0) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				animate(group.getChildAt(i), type);
			}
			return;
		}
		Animation animation;
		if (type == AnimationType.SCALE) {
			animation = new ScaleAnimation(0f, 1f, 0f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		} else {
			float from = order % 2 == 0 ? -1f : 1f;
			animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, from,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f);
		}
		animation.setDuration(duration);
		animation.setStartOffset((long) delay * order++);
		view.startAnimation(animation);
	}
}
