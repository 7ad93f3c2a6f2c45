/*
 * Keeps the URL and callback of a list request so that the loading view's retry runs the same
 * request again through loadImageList.
 */
package com.smart.scale;

import com.smart.common.view.LoadingProgress;
import com.smart.http.HttpExecutor.HttpCallback;

class ReloadListener implements LoadingProgress.RetryListener {

	final ImageScaleActivity activity;
	
	final String url;
	
	final HttpCallback callback;
	
	ReloadListener(ImageScaleActivity activity, String url, HttpCallback callback) {
		this.activity = activity;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void onRetry() {
		activity.loadImageList(url, callback);
	}
}
