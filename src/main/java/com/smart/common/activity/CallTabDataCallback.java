/*
 * Fills the tab's call list: parseCalls fills calls, a CallAdapter is built and set, and the
 * loading view is hidden. Failures are ignored.
 */
package com.smart.common.activity;

import com.smart.adapter.CallAdapter;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

class CallTabDataCallback implements HttpCallback{
	CallTabDataCallback(CallTabActivity activity){
		this.activity = activity;
	}
	CallTabActivity activity;
	@Override
	public void onSuccess(String content) {
		activity.parseCalls(content);
		// The adapter gets the parent activity as its context instead of the tab activity.
		CallAdapter adapter = new CallAdapter(activity.getParent(), activity.calls);
		activity.listView.setAdapter(adapter);
		activity.hideLoading();
	}

	@Override
	public void onSuccess(InputStream stream) {}

	@Override
	public void onFail(String err) {}
}
