package com.smart.common.activity;

import android.support.v4.view.ViewPager;

import com.smart.util.Logger;

/**
 * Only onPageSelected changes state, by storing the index in currentPosition.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	BannerPageChangeListener(BannerActivity activity){
		this.activity = activity;
	}
	BannerActivity activity;
	@Override
	public void onPageSelected(int arg0) {
		activity.currentPosition = arg0;
		Logger.debug(activity.TAG, activity.TAG + arg0);
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// onPageScrolled and onPageScrollStateChanged only log their arguments.
		Logger.debug(activity.TAG, activity.TAG + "position " + arg0 + " positionOffset " + arg1 + " positionOffsetPixels " + arg2);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		Logger.debug(activity.TAG, activity.TAG + arg0);
	}
	
}
