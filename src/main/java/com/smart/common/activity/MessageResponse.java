/*
 * Relays the submit request's outcome to MessageActivity and re-enables its submit view in both
 * cases. A text reply is passed to handleSubmitResponse and loading is hidden. A failure is logged
 * and shown as a network-error toast.
 */
package com.smart.common.activity;

import android.widget.Toast;

import com.smart.util.AppUtil;
import com.smart.util.Logger;
import com.sunny.app.R;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

class MessageResponse
    implements HttpCallback
{

    final MessageActivity activity;

    MessageResponse(MessageActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(String response)
    {
        if(response.startsWith("\uFEFF"))
            response = response.substring(1);
        activity.handleSubmitResponse(response);
        AppUtil.makeClickable(activity.submitView);
        activity.hideLoading();
    }

    public void onSuccess(InputStream inputstream)
    {
    }

    public void onFail(String error)
    {
        AppUtil.makeClickable(activity.submitView);
        Logger.error(activity.TAG, "error: " + error);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }
}
