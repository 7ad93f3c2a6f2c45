package com.smart.common.activity;

import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.AppUtil;

import java.io.InputStream;

/**
 * The submit button is made clickable again on both success and failure, so the user can retry.
 */
class ChangePassCallback implements HttpCallback {
	ChangePassCallback(ChangePassActivity activity){
		this.activity = activity;
	}
	ChangePassActivity activity;
	@Override
	public void onSuccess(String content) {
		activity.handleResponse(content);
		AppUtil.makeClickable(activity.submitButton);
		activity.hideLoading();
	}

	@Override
	public void onSuccess(InputStream stream) {
	}

	@Override
	public void onFail(String err) {
		// Loading is not hidden on failure.
		AppUtil.makeClickable(activity.submitButton);
	}
}
