/*
 * Records the selected page of HomeBannerActivity's pager in currentPosition and logs every page
 * event under the activity's TAG.
 */
package com.smart.common.activity;

import android.support.v4.view.ViewPager;

import com.smart.util.Logger;

	class HomeBannerPageChangeListener implements ViewPager.OnPageChangeListener {
		
		final HomeBannerActivity activity;
		
        HomeBannerPageChangeListener(HomeBannerActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onPageSelected(int arg0) {
			// Only this callback changes state; the other two only log.
			this.activity.currentPosition = arg0;
			// Each message is TAG followed by the page index, or by the scroll state in the state
			// callback.
			Logger.debug(this.activity.TAG, this.activity.TAG + arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			Logger.debug(this.activity.TAG, this.activity.TAG + "position "
					+ arg0 + " positionOffset " + arg1 + " positionOffsetPixels "
					+ arg2);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			Logger.debug(this.activity.TAG, this.activity.TAG + arg0);
		}
	}
