package com.smart.adapter;

import com.handmark.pulltorefresh.library.extras.a;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

/**
 * Passes string responses on to the pull-refresh callback. Stream responses and failures are
 * dropped without notice.
 */
class CommentLoadCallback implements HttpCallback {

	final CommentAdapter adapter;
	final a callback;
	
	CommentLoadCallback(CommentAdapter adapter, a callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(InputStream data) {
		
	}

	@Override
	public void onSuccess(String data) {
		// The pull-refresh callback is called only from here.
		this.callback.a(data);
	}

	@Override
	public void onFail(String message) {
		
	}

}
