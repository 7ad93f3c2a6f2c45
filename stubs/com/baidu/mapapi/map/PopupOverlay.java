/*
 * Stand-in for the Baidu Map SDK's PopupOverlay: a pop-up over the map; hidePop takes it off the map.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public class PopupOverlay extends Overlay {

	private MapView mapView;

	public PopupOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * 隐藏弹出框
	 */
	public void hidePop() {
		mapView.getOverlays().remove(this);
		mapView.refresh();
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView) {
	}
}
