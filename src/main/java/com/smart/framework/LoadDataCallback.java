/*
 * Retry listener for a POST load. It keeps the activity, key, request list and callback given to
 * BaseActivity.loadData, and on retry calls loadData with them again, so a subclass override of
 * loadData also handles the retry.
 */
package com.smart.framework;

import com.smart.common.view.LoadingProgress;
import com.smart.http.HttpExecutor.HttpCallback;

import java.util.List;

class LoadDataCallback implements LoadingProgress.RetryListener {
    final BaseActivity activity;
    final String       key;
    final List         list;
    final HttpCallback listener;

    LoadDataCallback(BaseActivity activity, String key, List list, HttpCallback listener) {
        this.activity = activity;
        this.key = key;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public void onRetry() {
        activity.loadData(key, list, listener);
    }
}
