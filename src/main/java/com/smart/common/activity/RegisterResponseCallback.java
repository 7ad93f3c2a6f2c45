/*
 * Ends a registration request for RegisterActivity. The reply goes to onRegisterResponse, while a
 * failure logs the raw message under the activity's TAG and shows the network-error toast. Both
 * paths then make the submit button clickable and hide the loading indicator, and stream replies
 * are ignored.
 */
package com.smart.common.activity;

import android.widget.Toast;

import com.sunny.SMfdNmxSoKSc.R;
import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.AppUtil;
import com.smart.util.Logger;

import java.io.InputStream;

class RegisterResponseCallback implements HttpCallback {
    final RegisterActivity activity;

    RegisterResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.onRegisterResponse(response);
        AppUtil.makeClickable(activity.submitButton);
        activity.hideLoading();
    }

    @Override
    public void onSuccess(InputStream is) {
    }

    @Override
    public void onFail(String rawMessage) {
        Logger.error(activity.TAG, "error: " + rawMessage);
        Toast.makeText(activity.getApplicationContext(),
                activity.getString(R.string.net_error), Toast.LENGTH_SHORT)
                .show();
        AppUtil.makeClickable(activity.submitButton);
        activity.hideLoading();
    }
}
