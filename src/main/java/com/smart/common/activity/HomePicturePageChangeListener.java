/*
 * Stores the selected page of HomePictureActivity's pager in currentBannerIndex and logs every
 * page event under the activity's logTag.
 */
package com.smart.common.activity;

import android.support.v4.view.ViewPager;

import com.smart.util.Logger;

	class HomePicturePageChangeListener implements ViewPager.OnPageChangeListener {
	    
	    final HomePictureActivity activity;
	    
        HomePicturePageChangeListener(HomePictureActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onPageSelected(int arg0) {
			// This is the only state change; the scroll callbacks only log.
			this.activity.currentBannerIndex = arg0;
			// Messages are logTag followed by the page index, or by the scroll state in the state
			// callback.
			Logger.debug(activity.logTag, activity.logTag + arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			Logger.debug(activity.logTag, activity.logTag + "position "
					+ arg0 + " positionOffset " + arg1 + " positionOffsetPixels "
					+ arg2);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			Logger.debug(activity.logTag, activity.logTag + arg0);
		}
	}
