/*
 * Relays the login request's outcome to LoginActivity. A text reply goes to handleLoginResponse. A
 * failure is logged and shown as a short network-error toast. Both paths make the login button
 * clickable again and hide loading.
 */
package com.smart.common.activity;

import android.widget.Toast;

import com.smart.util.AppUtil;
import com.smart.util.Logger;
import com.sunny.app.R;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

class LoginResponse
    implements HttpCallback
{

    final LoginActivity activity;

    LoginResponse(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String response)
    {
        activity.handleLoginResponse(response);
        AppUtil.makeClickable(activity.loginButton);
        activity.hideLoading();
    }

    /**
     * Stream replies are ignored; this request is handled only as text.
     */
    public void onSuccess(InputStream inputstream)
    {
    }

    public void onFail(String error)
    {
        Logger.error(activity.TAG, "error: " + error);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        AppUtil.makeClickable(activity.loginButton);
        activity.hideLoading();
    }
}
