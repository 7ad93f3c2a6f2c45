/*
 * Handles the reply from AppUtil.requestSmsContent: code 0 opens the SMS composer with the
 * returned text, and any other code shows that text as a toast.
 */
package com.smart.util;

import android.app.Activity;
import android.widget.Toast;

import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

final class SmsCallback implements HttpCallback {
    final Activity activity;

    SmsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InputStream inputStream) {
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // Both code and smscontent are required even on error; if either is missing the getter
            // throws and the reply is only printed.
            int code = obj.getInt("code");
            String content = obj.getString("smscontent");
            if (code == 0) {
                AppUtil.sendSms(this.activity, content);
            } else {
                Toast.makeText(this.activity.getApplicationContext(), content,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFail(String errMsg) {
    }
}
