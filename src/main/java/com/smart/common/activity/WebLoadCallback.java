/*
 * Hands the web screen's reply to handleResponse, then hides the loading indicator; stream replies
 * and failures are ignored.
 */
package com.smart.common.activity;

import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

class WebLoadCallback implements HttpCallback {
	final WebActivity activity;

	WebLoadCallback(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.handleResponse(response);
		activity.hideLoading();
	}

	@Override
	public void onSuccess(InputStream is) {
	}

	@Override
	public void onFail(String rawMessage) {
	}
}
