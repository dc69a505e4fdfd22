/*
 * Stand-in for the MOAD ad service's ad handle. The stand-in service serves no ad, so there is
 * nothing to load or render.
 */
package com.mo.ad.control;

import android.view.View;

public class MOADImpl {

	public void loadAD(int count) {
	}

	public void render(View adView) {
	}
}
