package com.smart.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches the codes set in postResult; any other code is ignored.
 */
class AdapterHandler extends Handler {
	final PullRefreshAdapter adapter;
	
	AdapterHandler(PullRefreshAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		String x;
		switch(msg.what) {
		case 2:
			x = (String) msg.obj;
			adapter.refreshData(x);
			break;
		case 3:
			x = (String) msg.obj;
			adapter.loadMoreData(x);
			break;
		case 4:
			adapter.listener.e();
			break;
		case 5:
			adapter.listener.d();
		}
	}
}
