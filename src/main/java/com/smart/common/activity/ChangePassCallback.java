/*
 * Finishes a password change request. A reply goes to handleResponse, and on either a reply or a
 * failure the submit button becomes clickable again and the loading view is hidden.
 */
package com.smart.common.activity;

import android.widget.Toast;

import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.AppUtil;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.InputStream;

class ChangePassCallback implements HttpCallback {
	ChangePassCallback(ChangePassActivity activity){
		this.activity = activity;
	}
	ChangePassActivity activity;
	@Override
	public void onSuccess(String content) {
		activity.handleResponse(content);
		// The button is re-enabled after handleResponse, so another submit is possible whatever
		// the reply said.
		AppUtil.makeClickable(activity.submitButton);
		activity.hideLoading();
	}

	@Override
	public void onSuccess(InputStream stream) {
	}

	@Override
	public void onFail(String err) {
		// The loading screen covers the form, so a failure ends it too and says why.
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		AppUtil.makeClickable(activity.submitButton);
		activity.hideLoading();
	}
}
