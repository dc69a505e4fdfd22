/*
 * Builds its view in code: one string resource in a padded TextView wrapped in a ScrollView, so
 * long text scrolls. The container and saved state are not used.
 */
package com.zalnovel.mxdlscq.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalnovel.mxdlscq.R;

/**
 * 对联起源的Fragment
 */
public class QiyuanFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		TextView tv = new TextView(getActivity());
		tv.setText(R.string.qiyuan_text);
		// The one-argument setTextSize is in sp, while the padding values are raw pixels.
		tv.setTextSize(18);
		tv.setPadding(24, 24, 24, 24);
		ScrollView scrollView = new ScrollView(getActivity());
		scrollView.addView(tv);
		return scrollView;
	}
}
