/*
 * Stand-in for the Baidu Map SDK's MKTransitRoutePlan: a transit plan, here made of one route.
 */
package com.baidu.mapapi.search;

public class MKTransitRoutePlan {

	private MKRoute route;

	MKTransitRoutePlan(MKRoute route) {
		this.route = route;
	}

	public int getNumRoute() {
		return 1;
	}

	/**
	 * 只有一条路线，index只能为0
	 */
	public MKRoute getRoute(int index) {
		return route;
	}
}
