/*
 * Serves banner pages to a ViewPager from a mutable list of fragments. It reports every item as
 * changed, so the pager rebuilds its pages after the list is replaced.
 */
package app.club.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerPagerAdapter extends FragmentStatePagerAdapter {

	public BannerPagerAdapter(FragmentManager fm) {
		super(fm);
		Intrinsics.checkParameterIsNotNull(fm, "fm");
		fragments = new ArrayList<>();
	}

	/**
	 * getCount and getItem read this list directly. Positions must stay below its size, or getItem
	 * throws IndexOutOfBoundsException.
	 */
	public List<Fragment> fragments;

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		Intrinsics.checkParameterIsNotNull(object, "object");
		// -2 is PagerAdapter.POSITION_NONE. It makes notifyDataSetChanged drop and recreate each
		// page instead of keeping old fragments.
		return -2;
	}
}
