/*
 * Serves each fragment from the given list as one page.
 */
package com.beldalin.common.utils.views.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments, one page each.
 */
public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * The caller's list itself is kept, not a copy; getItem and getCount read it on every call.
	 */
	private ArrayList<Fragment> fragmentsList;

	public MyFragmentStatePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
		super(fm);
		this.fragmentsList = fragmentsList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentsList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}
}
