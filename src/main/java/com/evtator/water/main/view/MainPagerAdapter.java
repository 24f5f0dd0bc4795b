/*
 * Supplies one fragment per HomeTab to a view pager, taking each fragment from its tab. setPages
 * replaces the list and refreshes the pager. clear removes every page fragment the adapter added,
 * in one immediate transaction.
 */
package com.evtator.water.main.view;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.update.AppUtils;
import app.home.tabs.HomeTab;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

	public List<HomeTab> mPageList;

	public FragmentManager fragmentManager;

	public FragmentTransaction mCurTransaction;

	/**
	 * Rebuilds the tag that FragmentPagerAdapter gives its fragments: container id 7 and item id 2
	 * give "android:switcher:7:2".
	 */
	public static String makeFragmentName(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}

	/**
	 * Removes the page fragments this adapter has added to the container.
	 */
	public void clear(ViewGroup container) {
		// Reuses an open transaction if one exists. Either way it is committed and reset to null
		// at the end.
		if (mCurTransaction == null) {
			mCurTransaction = fragmentManager.beginTransaction();
		}
		for (int position = 0; position < mPageList.size(); position++) {
			// Builds the tag for each page, so only fragments belonging to this adapter's pages
			// are found and removed.
			final long itemId = getItemId(position);

			// Do we already have this fragment?
			String name = makeFragmentName(container.getId(), itemId);
			Fragment fragment = fragmentManager.findFragmentByTag(name);
			if (fragment != null) {
				mCurTransaction.remove(fragment);
			}
		}
		// Commits immediately and even after state has been saved, so the fragments are gone when
		// the method returns.
		mCurTransaction.commitNowAllowingStateLoss();
		mCurTransaction = null;
	}

	@SuppressLint( "WrongConstant" )
	public MainPagerAdapter(FragmentManager fm) {
		// Only the visible page's fragment is moved to resumed; the others stop at started.
		super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.fragmentManager = fm;
		this.mPageList = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return mPageList.size();
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		return mPageList.get(position).getFragment();
	}

	public void setPages(List<HomeTab> tabList) {
		mPageList.clear();
		// A null or empty list leaves the adapter with zero pages.
		if (AppUtils.isCollectionNotEmpty(tabList)) {
			mPageList.addAll(tabList);
		}
		notifyDataSetChanged();
	}
}
