/*
 * Stand-in for the Baidu Map SDK's BMapManager (the map engine). There is no engine and no key
 * check here: it keeps the application context, which the search stand-in needs for geocoding.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private Context context;

	public BMapManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 初始化引擎；不校验key，总是成功
	 */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
	}

	/**
	 * Context for the search stand-in (not in the real SDK).
	 */
	public Context getContext() {
		return context;
	}
}
