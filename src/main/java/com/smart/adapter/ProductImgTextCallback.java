package com.smart.adapter;

import android.widget.Toast;

import com.smart.http.HttpExecutor.HttpCallback;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.InputStream;

/**
 * Passes the string response body unchanged to the pull-to-refresh callback. Stream responses do
 * nothing here; a failure shows the net_error toast and ends the refresh or load-more as empty.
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
        Toast.makeText(adapter.context, adapter.context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        callback.a("");
    }
}
