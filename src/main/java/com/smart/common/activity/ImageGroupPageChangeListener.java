/*
 * Keeps ImageGroupActivity's startIndex equal to the visible page and shows that page's title in
 * titleText; the scroll callbacks do nothing.
 */
package com.smart.common.activity;

import android.support.v4.view.ViewPager;

import com.smart.common.data.TitleContent;

	class ImageGroupPageChangeListener implements ViewPager.OnPageChangeListener {
	    final ImageGroupActivity activity;
	    
        ImageGroupPageChangeListener(ImageGroupActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onPageSelected(int arg0) {
			activity.startIndex = arg0;
			// Needs contents to hold an entry for every page index; ImageGroupScaleClickListener
			// later reads the same entry through startIndex.
			activity.titleText.setText(((TitleContent) activity.contents.get(arg0)).getTitle());
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}
