/*
 * Stand-in for the Baidu Map SDK's MKWalkingRouteResult: the answer of MKSearch.walkingSearch, one plan
 * with one route between the two nodes searched.
 */
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {

	private MKPlanNode start;
	private MKRoutePlan plan;

	MKWalkingRouteResult(MKPlanNode start, MKPlanNode end) {
		this.start = start;
		plan = new MKRoutePlan(new MKRoute(start.pt, end.pt));
	}

	public MKPlanNode getStart() {
		return start;
	}

	/**
	 * 只有一个方案，index只能为0
	 */
	public MKRoutePlan getPlan(int index) {
		return plan;
	}
}
