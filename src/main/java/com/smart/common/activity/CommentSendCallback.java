/*
 * Passes a comment-send reply to CommentSendActivity.handleResponse and then hides the loading
 * view. Failures and stream replies do nothing.
 */
package com.smart.common.activity;

import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

class CommentSendCallback implements HttpCallback {
	CommentSendCallback(CommentSendActivity activity){
		this.activity = activity;
	}
	CommentSendActivity activity;
	@Override
	public void onSuccess(String content) {
		activity.handleResponse(content);
		activity.hideLoading();
	}

	@Override
	public void onSuccess(InputStream stream) {
	}

	@Override
	public void onFail(String err) {
	}
}
