/*
 * Stand-in for the Baidu Map SDK's TransitOverlay: draws every route of a transit plan, the way
 * RouteOverlay draws one route.
 */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

public class TransitOverlay extends RouteOverlay {

	public TransitOverlay(Activity activity, MapView mapView) {
		super(activity, mapView);
	}

	public void setData(MKTransitRoutePlan plan) {
		points.clear();
		for (int i = 0; i < plan.getNumRoute(); i++)
			addRoute(plan.getRoute(i));
	}
}
