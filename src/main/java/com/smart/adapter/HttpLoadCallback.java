package com.smart.adapter;

import com.handmark.pulltorefresh.library.extras.a;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

/**
 * Only string replies reach the adapter. onFail and stream replies do nothing, so no message is
 * posted for them.
 */
class HttpLoadCallback implements HttpCallback {
	final PushListAdapter adapter;
	final a callback;
	
	HttpLoadCallback(PushListAdapter adapter, a callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	@Override
	public void onFail(String reason) {
	}
	
	@Override
	public void onSuccess(InputStream stream) {
	}
	
	@Override
	public void onSuccess(String json) {
		callback.a(json);
	}
}
