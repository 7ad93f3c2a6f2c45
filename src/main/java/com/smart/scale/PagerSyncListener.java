/*
 * On each page selection, moves the bottom gallery to the same index and records it in
 * currentIndex, which the download button reads; scroll events are ignored.
 */
package com.smart.scale;

import android.support.v4.view.ViewPager;

class PagerSyncListener implements ViewPager.OnPageChangeListener {

	final ImageScaleActivity activity;
	
	PagerSyncListener(ImageScaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.gallery.setSelection(position);
		activity.currentIndex = position;
	}

}
