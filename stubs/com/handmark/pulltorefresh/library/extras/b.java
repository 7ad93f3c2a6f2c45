/*
 * Stand-in for the pull-to-refresh fork's list listener (obfuscated name "b", kept as the app calls
 * it): the adapter tells PullListLayout how a refresh or load-more ended.
 */
package com.handmark.pulltorefresh.library.extras;

public interface b {

	/**
	 * 刷新或加载完成，还可以继续加载
	 */
	void c();

	/**
	 * 加载更多完成，没有更多数据
	 */
	void d();

	/**
	 * 刷新完成，没有新数据
	 */
	void e();
}
