/*
 * Stand-in for the Baidu Map SDK's Overlay: something MapView draws over the map.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {

	/**
	 * Draws this overlay onto the map view's canvas.
	 */
	protected abstract void draw(Canvas canvas, MapView mapView);
}
