/*
 * Sets the popup's behaviour in the constructor and leaves its size to the caller; a content view
 * must still be set before it is shown.
 */
package com.wangpeng.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * A focusable popup that the back key and a tap outside it close.
 */
public class MyPopupWindow extends PopupWindow {

	public MyPopupWindow(Context context, int width, int height) {
		super(width, height);
		setFocusable(true);
		setOutsideTouchable(true);
		// A non-null background is set together with the outside-touch flag, because PopupWindow
		// on older platform versions only dismisses on outside taps and back when it has one.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
