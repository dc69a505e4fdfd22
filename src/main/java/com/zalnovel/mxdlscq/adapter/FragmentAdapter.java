/*
 * Holds both lists by reference and looks pages and titles up by the same index. getCount uses the
 * fragment list, so a names list shorter than it makes getPageTitle throw for the missing indexes.
 */
package com.zalnovel.mxdlscq.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over the given fragments, titled by the names at the same index.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> listFragment;
	private ArrayList<String> listFragmentNames;

	public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> listFragment, ArrayList<String> listFragmentNames) {
		super(fm);
		this.listFragment = listFragment;
		this.listFragmentNames = listFragmentNames;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the held instance rather than a new one; FragmentPagerAdapter only calls this
		// when it has no fragment for the position yet.
		return listFragment.get(position);
	}

	@Override
	public int getCount() {
		return listFragment.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return listFragmentNames.get(position);
	}
}
