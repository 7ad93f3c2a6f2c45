package com.smart.adapter;

import com.handmark.pulltorefresh.library.extras.a;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

/**
 * Passes string responses on to the pull-refresh callback. Stream responses and failures are
 * dropped without notice.
 */
class ProductLoadCallback implements HttpCallback {
	final ProductListAdapter adapter;
	final a callback;
	ProductLoadCallback(ProductListAdapter adapter, a callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	@Override
	public void onSuccess(String data) {
		this.callback.a(data);
	}

	@Override
	public void onSuccess(InputStream data) {
		
	}

	@Override
	public void onFail(String message) {
		
	}
}
