/*
 * Retry listener for a GET load. It holds the path (in key) and the callback given to loadQuery,
 * and calls loadQuery with them again on retry.
 */
package com.smart.framework;

import com.smart.common.view.LoadingProgress;
import com.smart.http.HttpExecutor.HttpCallback;

class LoadQueryCallback implements LoadingProgress.RetryListener {
    final BaseActivity activity;
    final String       key;
    final HttpCallback listener;

    LoadQueryCallback(BaseActivity activity, String key, HttpCallback listener) {
        this.activity = activity;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void onRetry() {
        activity.loadQuery(key, listener);
    }
}
