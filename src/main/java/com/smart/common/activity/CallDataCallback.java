/*
 * Fills the CallActivity list after a successful request. parseCalls must fill activity.calls
 * first, because the new CallAdapter is built from that list, and then the loading view is hidden.
 * Failures are ignored.
 */
package com.smart.common.activity;

import com.smart.adapter.CallAdapter;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

class CallDataCallback implements HttpCallback{
	CallDataCallback(CallActivity activity){
		this.activity = activity;
	}
	CallActivity activity;
	@Override
	public void onSuccess(String content) {
		activity.parseCalls(content);
		CallAdapter adapter = new CallAdapter(activity, activity.calls);
		activity.listView.setAdapter(adapter);
		activity.hideLoading();
	}

	@Override
	public void onSuccess(InputStream stream) {}

	@Override
	public void onFail(String err) {}
}
