/*
 * Carries the load type of one request, so the JSON reply reaches PullRefreshAdapter.postResult
 * tagged as refresh or load-more.
 */
package com.smart.adapter;

import com.handmark.pulltorefresh.library.extras.a;
import com.handmark.pulltorefresh.library.internal.Utils;

class LoadCallback implements a {
	final PullRefreshAdapter adapter;
	final Utils.LOAD_DATA_TYPE type;
	
	LoadCallback(PullRefreshAdapter adapter, Utils.LOAD_DATA_TYPE type) {
		this.adapter = adapter;
		this.type = type;
	}
	
	@Override
	public void a(String json) {
		adapter.postResult(type, json);
	}
}
