/*
 * Retry listener that repeats loadQueryWithView with the stored path, callback and container, so a
 * retried GET shows its loading view in the same container as the first attempt.
 */
package com.smart.framework;

import android.view.ViewGroup;

import com.smart.common.view.LoadingProgress;
import com.smart.http.HttpExecutor.HttpCallback;

class LoadQueryWithViewCallback implements LoadingProgress.RetryListener {
    final BaseActivity activity;
    final String       key;
    final HttpCallback listener;
    final ViewGroup    group;

    LoadQueryWithViewCallback(BaseActivity activity, String key, HttpCallback listener, ViewGroup group) {
        this.activity = activity;
        this.key = key;
        this.listener = listener;
        this.group = group;
    }

    @Override
    public void onRetry() {
        activity.loadQueryWithView(key, listener, group);
    }
}
