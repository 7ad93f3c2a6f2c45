/*
 * Stand-in for the Baidu Map SDK's RouteOverlay: draws a route's polyline with a start (green) and
 * an end (red) mark, and reports the route's latitude/longitude span for MapController.zoomToSpan.
 */
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.mapapi.search.MKRoute;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay extends Overlay {

	List<GeoPoint> points = new ArrayList<GeoPoint>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RouteOverlay(Activity activity, MapView mapView) {
		paint.setStrokeWidth(6);
	}

	public void setData(MKRoute route) {
		points.clear();
		addRoute(route);
	}

	void addRoute(MKRoute route) {
		for (ArrayList<GeoPoint> part : route.getArrayPoints())
			points.addAll(part);
	}

	public int getLatSpanE6() {
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		for (GeoPoint p : points) {
			min = Math.min(min, p.getLatitudeE6());
			max = Math.max(max, p.getLatitudeE6());
		}
		return points.isEmpty() ? 0 : max - min;
	}

	public int getLonSpanE6() {
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		for (GeoPoint p : points) {
			min = Math.min(min, p.getLongitudeE6());
			max = Math.max(max, p.getLongitudeE6());
		}
		return points.isEmpty() ? 0 : max - min;
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView) {
		if (points.isEmpty())
			return;
		Path path = new Path();
		for (int i = 0; i < points.size(); i++) {
			Point p = mapView.toPixels(points.get(i));
			if (i == 0)
				path.moveTo(p.x, p.y);
			else
				path.lineTo(p.x, p.y);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.rgb(58, 120, 220));
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.FILL);
		Point start = mapView.toPixels(points.get(0));
		paint.setColor(Color.rgb(40, 170, 70));
		canvas.drawCircle(start.x, start.y, 12, paint);
		Point end = mapView.toPixels(points.get(points.size() - 1));
		paint.setColor(Color.rgb(220, 50, 50));
		canvas.drawCircle(end.x, end.y, 12, paint);
	}
}
