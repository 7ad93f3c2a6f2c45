/*
 * Wraps the page-change events of a DragViewPager so each one reaches two receivers: first the
 * pager's adapter, when that adapter itself implements OnPageChangeListener, then the listener the
 * pager stored in pageListener. The adapter always goes first, so its own reaction happens before
 * the outside listener sees the change. PhotoPagerAdapter, for example, resets the neighbouring
 * pages on selection.
 */
package com.smart.scale;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

class DragPageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * The pager whose adapter and pageListener are read again on each event, so an adapter set
	 * later is still reached.
	 */
	final DragViewPager pager;
	
	DragPageChangeListener(DragViewPager dragViewPager) {
		this.pager = dragViewPager;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		PagerAdapter adapter = pager.getAdapter();
		if (adapter != null && adapter instanceof ViewPager.OnPageChangeListener) {
			((ViewPager.OnPageChangeListener)adapter).onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		pager.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		PagerAdapter adapter = pager.getAdapter();
		if (adapter != null && adapter instanceof ViewPager.OnPageChangeListener) {
			((ViewPager.OnPageChangeListener)adapter).onPageScrollStateChanged(state);
		}
		pager.pageListener.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageSelected(int position) {
		PagerAdapter adapter = pager.getAdapter();
		if (adapter != null && adapter instanceof ViewPager.OnPageChangeListener) {
			((ViewPager.OnPageChangeListener)adapter).onPageSelected(position);
		}
		pager.pageListener.onPageSelected(position);
	}

}
