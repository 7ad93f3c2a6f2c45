package com.smart.adapter;

import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

/**
 * Passes the string response body unchanged to the pull-to-refresh callback. Stream responses and
 * failures do nothing here.
 */
class ProductImgTextCallback implements HttpCallback {
    final ProductImgTextAdapter adapter;
    final com.handmark.pulltorefresh.library.extras.a callback;

    ProductImgTextCallback(ProductImgTextAdapter adapter, com.handmark.pulltorefresh.library.extras.a callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        callback.a(data);
    }

    @Override
    public void onSuccess(InputStream data) {

    }

    @Override
    public void onFail(String errorMessage) {

    }
}
