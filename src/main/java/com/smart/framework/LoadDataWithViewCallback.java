/*
 * Retry listener for a POST load shown inside a container. It stores the arguments of
 * loadDataWithView, including the container, and on retry calls loadDataWithView again with them,
 * so the loading view reappears in the same container.
 */
package com.smart.framework;

import android.view.ViewGroup;

import com.smart.common.view.LoadingProgress;
import com.smart.http.HttpExecutor.HttpCallback;

import java.util.List;

class LoadDataWithViewCallback implements LoadingProgress.RetryListener {
    final BaseActivity activity;
    final List         list;
    final String       key;
    final HttpCallback listener;
    final ViewGroup    group;

    LoadDataWithViewCallback(BaseActivity activity, String key, List list, HttpCallback listener, ViewGroup group) {
        this.activity = activity;
        this.key = key;
        this.list = list;
        this.listener = listener;
        this.group = group;
    }

    @Override
    public void onRetry() {
        activity.loadDataWithView(key, list, listener, group);
    }
}
