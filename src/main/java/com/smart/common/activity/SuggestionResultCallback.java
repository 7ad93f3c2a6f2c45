package com.smart.common.activity;

import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

/**
 * Passes the response to the suggestion screen and then ends the request; a failure is ignored.
 */
class SuggestionResultCallback implements HttpCallback {
    final SuggestionActivity activity;

    SuggestionResultCallback(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.handleResponse(response);
        activity.hideLoading();
    }

    @Override
    public void onSuccess(InputStream is) {
    }

    @Override
    public void onFail(String rawMessage) {
    }
}
