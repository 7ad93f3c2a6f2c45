package com.smart.adapter;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.extras.a;
import com.smart.http.HttpExecutor.HttpCallback;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.InputStream;

/**
 * Passes string responses on to the pull-refresh callback. Stream responses are ignored; a failure
 * shows the net_error toast and ends the refresh or load-more as empty.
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
		this.callback.a(data);
	}

	@Override
	public void onFail(String message) {
		Toast.makeText(adapter.context, adapter.context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
		this.callback.a("");
	}

}
