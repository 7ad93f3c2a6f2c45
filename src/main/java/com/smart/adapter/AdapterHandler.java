/*
 * Dispatches the codes posted by PullRefreshAdapter.postResult. Codes 2 and 3 hand the JSON in
 * msg.obj to refreshData or loadMoreData, and codes 4 and 5 call listener.e() or listener.d().
 */
package com.smart.adapter;

import android.os.Handler;
import android.os.Message;

class AdapterHandler extends Handler {
	final PullRefreshAdapter adapter;
	
	AdapterHandler(PullRefreshAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 2:
			adapter.refreshData((String) msg.obj);
			break;
		case 3:
			adapter.loadMoreData((String) msg.obj);
			break;
		case 4:
			adapter.listener.e();
			break;
		case 5:
			adapter.listener.d();
		}
	}
}
