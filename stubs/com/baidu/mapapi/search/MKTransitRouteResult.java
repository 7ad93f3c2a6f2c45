/*
 * Stand-in for the Baidu Map SDK's MKTransitRouteResult: the answer of MKSearch.transitSearch, one
 * plan with one route between the two nodes searched.
 */
package com.baidu.mapapi.search;

public class MKTransitRouteResult {

	private MKPlanNode start;
	private MKTransitRoutePlan plan;

	MKTransitRouteResult(MKPlanNode start, MKPlanNode end) {
		this.start = start;
		plan = new MKTransitRoutePlan(new MKRoute(start.pt, end.pt));
	}

	public MKPlanNode getStart() {
		return start;
	}

	/**
	 * 只有一个方案，index只能为0
	 */
	public MKTransitRoutePlan getPlan(int index) {
		return plan;
	}
}
