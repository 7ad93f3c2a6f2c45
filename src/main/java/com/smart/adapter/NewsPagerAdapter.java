/*
 * Pages through a list of ready-made views. Each page's key object is the view itself: it is added
 * to the ViewPager when instantiated and removed when destroyed, so isViewFromObject is a plain
 * identity check.
 */
package com.smart.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {
	/**
	 * There is no constructor, so callers must assign this before the pager calls getCount, or
	 * that call throws a NullPointerException.
	 */
	public List<View> views;
	@Override
	public void destroyItem(View container, int position, Object object) {
		   ((ViewPager) container).removeView(views.get(position));   
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0); 
        return views.get(position);  
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		Log.d("k", "restoreState");
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}

}
