/*
 * Serves the views passed to the constructor as ViewPager pages, using each view itself as the
 * page key. instantiateItem adds the view to the pager, destroyItem removes it, and
 * isViewFromObject compares by identity.
 */
package com.smart.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerImgAdapter extends PagerAdapter {

	public ViewPagerImgAdapter(List<View> images) {
		this.images = images;
	}
	
	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	 @Override    
		public void destroyItem(View container, int position, Object object) {    
		      
		           ((ViewPager) container).removeView(images.get(position));    
		}    
		    
		@Override    
		public Object instantiateItem(View container, int position) {    
		        
		        ((ViewPager) container).addView(images.get(position), 0);    
		        return images.get(position);    
		}
		 
		/**
		 * Set only by the constructor and read by every method; a null list makes getCount throw.
		 */
		private List<View> images;

}
