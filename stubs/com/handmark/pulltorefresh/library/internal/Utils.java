/*
 * Stand-in for the pull-to-refresh fork's internal Utils: only the load type the app uses.
 */
package com.handmark.pulltorefresh.library.internal;

public class Utils {

	/**
	 * REFRESH：下拉刷新（第一页）；LOAD：加载下一页
	 */
	public enum LOAD_DATA_TYPE {
		REFRESH, LOAD
	}
}
