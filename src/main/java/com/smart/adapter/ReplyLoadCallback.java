package com.smart.adapter;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.extras.a;
import com.smart.http.HttpExecutor.HttpCallback;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.InputStream;

/**
 * Passes string responses on to the pull-refresh callback. Stream responses are ignored, and a
 * failure only shows the net_error toast.
 */
class ReplyLoadCallback implements HttpCallback {

	final ReplyAdapter adapter;
	final a callback;
	
	ReplyLoadCallback(ReplyAdapter adapter, a callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(InputStream data) {
		
	}

	@Override
	public void onSuccess(String data) {
		// The pull-refresh callback is called only from here, so it never hears about failures.
		this.callback.a(data);
	}

	@Override
	public void onFail(String message) {
		Toast.makeText(adapter.context, adapter.context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}

}
