/*
 * A MapView that consumes every touch. When the map itself leaves a finger-up unhandled, it hides
 * whatever pop overlay is stored in the shared static field.
 */
package com.smart.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

public class MyRouteMapView extends MapView {

	/**
	 * Static, so one overlay is shared by every instance; null means there is nothing to hide.
	 */
	static PopupOverlay popOverlay = null;

	public MyRouteMapView(Context context) {
		super(context);
	}

	public MyRouteMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyRouteMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!super.onTouchEvent(event)) {
			// 消隐pop
			if (popOverlay != null && event.getAction() == MotionEvent.ACTION_UP)
				popOverlay.hidePop();
		}
		return true;
	}

}
