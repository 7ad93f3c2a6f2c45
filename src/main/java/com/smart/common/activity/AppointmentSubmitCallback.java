/*
 * Reports the result of submitting an appointment. A reply whose "desc" is exactly "success" shows
 * a success toast. Any other reply, or a body that is not JSON, shows an error toast. The failure
 * and stream callbacks do nothing.
 */
package com.smart.common.activity;

import android.widget.Toast;

import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.Logger;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

class AppointmentSubmitCallback implements HttpCallback {
	AppointmentSubmitCallback(AppointmentActivity activity){
		this.activity = activity;
	}
	AppointmentActivity activity;
	@Override
	public void onSuccess(String content) {
		Logger.debug("dev", "appointment response:"+content);
		try {
			JSONObject object = new JSONObject(content);
			if("success".equals(object.optString("desc"))) {
				Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "提交异常", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(activity, "提交异常", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		// Leaves the screen after every reply that reaches onSuccess, whatever toast was shown.
		activity.onBackPressed();
	}

	@Override
	public void onSuccess(InputStream stream) {
		
	}

	@Override
	public void onFail(String err) {
		
	}
}
