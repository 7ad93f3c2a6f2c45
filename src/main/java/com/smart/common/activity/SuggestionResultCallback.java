package com.smart.common.activity;

import android.widget.Toast;

import com.smart.http.HttpExecutor.HttpCallback;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.InputStream;

/**
 * Passes the response to the suggestion screen and then ends the request; a failure shows the
 * network error toast and ends it too, so the feedback can be sent again.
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
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }
}
