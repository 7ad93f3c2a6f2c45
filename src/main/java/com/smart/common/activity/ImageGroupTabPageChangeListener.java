/*
 * Keeps ImageGroupTabActivity's startIndex on the visible page and puts that page's title into
 * titleText; the scroll callbacks are empty.
 */
package com.smart.common.activity;

import android.support.v4.view.ViewPager;

import com.smart.common.data.TitleContent;

	class ImageGroupTabPageChangeListener implements ViewPager.OnPageChangeListener {
	    final ImageGroupTabActivity activity;
	    
        ImageGroupTabPageChangeListener(ImageGroupTabActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onPageSelected(int arg0) {
			activity.startIndex = arg0;
			// Assumes contents has an entry at every page index; ImageGroupTabScaleClickListener
			// reads the same entry through startIndex.
			activity.titleText.setText(((TitleContent) activity.contents.get(arg0)).getTitle());
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}
