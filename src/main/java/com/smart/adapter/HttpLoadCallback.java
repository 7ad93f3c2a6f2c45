package com.smart.adapter;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.extras.a;
import com.smart.http.HttpExecutor.HttpCallback;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.InputStream;

/**
 * String replies reach the adapter; a failure shows the net_error toast and reaches it as an empty
 * reply, which ends the refresh or load-more. Stream replies do nothing.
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
		Toast.makeText(adapter.context, adapter.context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		callback.a("");
	}
	
	@Override
	public void onSuccess(InputStream stream) {
	}
	
	@Override
	public void onSuccess(String json) {
		callback.a(json);
	}
}
