/*
 * A ViewPager that routes page events through DragPageChangeListener so its adapter hears them
 * too. It also keeps working when the superclass throws while deciding whether to take a touch
 * away from a page.
 */
package com.smart.scale;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DragViewPager extends ViewPager {
	
	private static final String tag = DragViewPager.class.getSimpleName();
	
	public DragViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Listener given by the caller; DragPageChangeListener calls it after the adapter.
	 */
	ViewPager.OnPageChangeListener pageListener;
	
	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageListener = listener;
		super.setOnPageChangeListener(new DragPageChangeListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// If the superclass throws while reading the gesture, the pager does not intercept and the
		// page keeps the touch.
		boolean result = false;
		try {
			result = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
