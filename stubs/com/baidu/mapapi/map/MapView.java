/*
 * Stand-in for the Baidu Map SDK's MapView. There is no tile renderer here: it is a plain view that
 * keeps a centre and zoom level (equirectangular, 256 px per 360 degrees at zoom 0), draws its
 * overlays (e.g. a route) over a blank background, pans by drag and has +/- zoom buttons.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	int zoom = 12;
	/** SDK的默认中心点：北京 */
	GeoPoint center = new GeoPoint(39915000, 116404000);
	private MapController controller = new MapController(this);
	private List<Overlay> overlays = new ArrayList<Overlay>();
	private ZoomControls zoomControls;
	private float lastX, lastY;

	public MapView(Context context) {
		super(context);
		init();
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(242, 239, 233));
	}

	static double pixelsPerDegree(int zoom) {
		return 256.0 * (1 << zoom) / 360;
	}

	/**
	 * Screen position of a point at the current centre and zoom.
	 */
	Point toPixels(GeoPoint point) {
		double scale = pixelsPerDegree(zoom);
		return new Point(
				(int) (getWidth() / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) / 1e6 * scale),
				(int) (getHeight() / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) / 1e6 * scale));
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/**
	 * 重绘地图及覆盖物
	 */
	public void refresh() {
		invalidate();
	}

	/**
	 * 显示或隐藏右下角的缩放按钮
	 */
	public void setBuiltInZoomControls(boolean on) {
		if (on && zoomControls == null) {
			zoomControls = new ZoomControls(getContext());
			zoomControls.setOnZoomInClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					controller.setZoom(zoom + 1);
				}
			});
			zoomControls.setOnZoomOutClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					controller.setZoom(zoom - 1);
				}
			});
			addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		} else if (!on && zoomControls != null) {
			removeView(zoomControls);
			zoomControls = null;
		}
	}

	/**
	 * 没有渲染线程需要暂停
	 */
	public void onPause() {
	}

	/**
	 * Empty in this stub, as onPause is; the SDK's MapView resumes its map rendering here, which
	 * is why activities call it from their own onResume.
	 */
	public void onResume() {
	}

	/**
	 * This stub only clears the overlay list, while the SDK's destroy also releases the map's
	 * native resources.
	 */
	public void destroy() {
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("map_zoom", zoom);
		outState.putInt("map_lat", center.getLatitudeE6());
		outState.putInt("map_lon", center.getLongitudeE6());
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		zoom = savedInstanceState.getInt("map_zoom", zoom);
		center = new GeoPoint(savedInstanceState.getInt("map_lat", center.getLatitudeE6()),
				savedInstanceState.getInt("map_lon", center.getLongitudeE6()));
		refresh();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : overlays)
			overlay.draw(canvas, this);
	}

	/**
	 * 拖动平移地图
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			double scale = pixelsPerDegree(zoom);
			center = new GeoPoint((int) (center.getLatitudeE6() + (event.getY() - lastY) / scale * 1e6),
					(int) (center.getLongitudeE6() - (event.getX() - lastX) / scale * 1e6));
			lastX = event.getX();
			lastY = event.getY();
			refresh();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
