/*
 * Stand-in for the Baidu Map SDK's MKRoutePlan: a driving or walking plan of one route.
 */
package com.baidu.mapapi.search;

public class MKRoutePlan {

	private MKRoute route;

	MKRoutePlan(MKRoute route) {
		this.route = route;
	}

	/**
	 * 只有一条路线，index只能为0
	 */
	public MKRoute getRoute(int index) {
		return route;
	}
}
