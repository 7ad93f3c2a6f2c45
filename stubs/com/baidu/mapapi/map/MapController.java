/*
 * Stand-in for the Baidu Map SDK's MapController: sets the zoom level and centre of a MapView.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 19;

	private MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * 设置缩放级别（3-19）
	 */
	public int setZoom(int zoom) {
		mapView.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		mapView.refresh();
		return mapView.zoom;
	}

	/**
	 * 地图上没有可点击的标注，本替身只接受该设置
	 */
	public void enableClick(boolean enable) {
	}

	/**
	 * 取能完整显示给定经纬度跨度的最大缩放级别；视图尚未布局时不改变
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int width = mapView.getWidth(), height = mapView.getHeight();
		if (width == 0 || height == 0)
			return;
		int zoom = MAX_ZOOM;
		while (zoom > MIN_ZOOM && (latSpanE6 / 1e6 * MapView.pixelsPerDegree(zoom) > height
				|| lonSpanE6 / 1e6 * MapView.pixelsPerDegree(zoom) > width))
			zoom--;
		setZoom(zoom);
	}

	/**
	 * 将地图中心移到给定点
	 */
	public void animateTo(GeoPoint point) {
		mapView.center = point;
		mapView.refresh();
	}
}
