/*
 * Handles the reply to a verification code request for FindPassActivity. Code 0 stores the
 * returned authcode as a string in verifyCode; any other code toasts the server's desc, clears the
 * phone field and zeros the countdown that FindPassCountdownHandler ticks down.
 */
package com.smart.common.activity;

import android.widget.Toast;

import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

	class FindPassCodeResponse implements HttpCallback {
	    final FindPassActivity activity;
	    
        FindPassCodeResponse(FindPassActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onSuccess(InputStream in) {
		}

		@Override
		public void onSuccess(String msg) {
			JSONObject json;
			try {
				json = new JSONObject(msg);
				// getInt throws when code or authcode is missing, and the catch then leaves
				// verifyCode and the countdown unchanged.
				if (json.getInt("code") == 0) {
					// 发送的验证码
					activity.verifyCode = String.valueOf(json.getInt("authcode"));
				} else {
					Toast.makeText(activity.getApplicationContext(),
							json.getString("desc"), Toast.LENGTH_SHORT)
							.show();
					activity.phoneEdit.setText("");
					// A refused phone ends the countdown at its next tick, which re-enables the link.
					activity.countdown = 0;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFail(String msg) {
			// A failed request zeros countdown just like a refused number, but shows no toast.
			activity.countdown = 0;
		}

	}
