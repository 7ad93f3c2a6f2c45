/*
 * Stand-in for the Baidu Map SDK's MKRoute: one route as a list of polylines. The route server
 * stand-in makes it a straight line from start to end.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKRoute {

	private ArrayList<ArrayList<GeoPoint>> arrayPoints = new ArrayList<ArrayList<GeoPoint>>();

	MKRoute(GeoPoint start, GeoPoint end) {
		ArrayList<GeoPoint> line = new ArrayList<GeoPoint>();
		line.add(start);
		line.add(end);
		arrayPoints.add(line);
	}

	public ArrayList<ArrayList<GeoPoint>> getArrayPoints() {
		return arrayPoints;
	}
}
