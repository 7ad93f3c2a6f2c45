package com.smart.common.activity;

import java.io.InputStream;

import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.AppUtil;

/**
 * The submit button is re-enabled on both success and failure; only success ends the request.
 */
class NewPassResultCallback implements HttpCallback {
	final SetNewPassActivity activity;

	NewPassResultCallback(SetNewPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.handleResult(response);
		AppUtil.makeClickable(activity.submitButton);
		activity.hideLoading();
	}

	@Override
	public void onSuccess(InputStream is) {
	}

	@Override
	public void onFail(String rawMessage) {
		AppUtil.makeClickable(activity.submitButton);
	}
}
