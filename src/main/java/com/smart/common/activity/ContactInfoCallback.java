/*
 * Handles the contact-info reply for ContactUsActivity. It parses the body, copies the "data"
 * fields into a fresh Company and into the activity's e-mail, page URL and coordinate fields, then
 * asks the activity to show them and hides the loading view. The stream and failure callbacks do
 * nothing.
 */
package com.smart.common.activity;

import android.widget.Toast;

import com.smart.common.data.Company;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a new Company and the activity's contact rows from "data", or shows a toast when "data"
 * is missing.
 */
class ContactInfoCallback implements HttpCallback {
	final ContactUsActivity activity;

	ContactInfoCallback(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		// A new Company replaces the previous one even when "data" turns out to be absent, so old
		// values are dropped.
		activity.company = new Company();
		try {
			JSONObject data = new JSONObject(content).optJSONObject("data");
			if (data != null) {
				// optString never returns null for an absent key, so each setter gets a string.
				activity.company.setName(data.optString("name"));
				activity.company.setAddress(data.optString("address"));
				activity.company.setTel(data.optString("tel"));
				activity.email = data.optString("email");
				activity.xinlangUrl = data.optString("xinlang");
				activity.tencentUrl = data.optString("tencent");
				// The company's position for the route map; missing values give 0.
				activity.longitude = data.optDouble("x", 0);
				activity.latitude = data.optDouble("y", 0);
				activity.showContacts();
			} else {
				Toast.makeText(activity.getApplicationContext(), "获取数据失败！", Toast.LENGTH_SHORT).show();
			}
			// Runs on both branches, so the loading view is hidden after a reply whether or not it
			// had "data".
			activity.hideLoading();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(InputStream stream) {
	}

	@Override
	public void onFail(String err) {
	}
}
