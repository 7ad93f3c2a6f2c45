/*
 * Ends a set-new-password request for SetNewPassActivity. The reply body goes to handleResult, and
 * a failure shows the network-error toast. Both paths then make the submit button clickable and
 * hide the loading indicator.
 */
package com.smart.common.activity;

import java.io.InputStream;

import android.widget.Toast;

import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.AppUtil;
import com.sunny.SMfdNmxSoKSc.R;

/**
 * The submit button is re-enabled and the request ended on both success and failure.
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
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		AppUtil.makeClickable(activity.submitButton);
		activity.hideLoading();
	}
}
