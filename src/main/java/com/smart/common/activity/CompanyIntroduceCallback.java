package com.smart.common.activity;

import android.text.Html;
import android.widget.Toast;

import com.smart.common.data.Company;
import com.smart.http.HttpExecutor.HttpCallback;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a new Company from "data" and shows it, or shows a toast when "data" is missing.
 */
class CompanyIntroduceCallback implements HttpCallback{
	CompanyIntroduceCallback(CompanyIntroduceActivity activity){
		this.activity = activity;
	}
	CompanyIntroduceActivity activity;
	@Override
	public void onSuccess(String content) {
		// The old company is replaced before parsing, so a failed parse leaves an empty Company.
		activity.company = new Company();
		try {
			JSONObject object = new JSONObject(content);
			JSONObject data = object.optJSONObject("data");
			if (data != null) {
				// Without a title the name stays null, so the name row is hidden.
				activity.company.setName(data.optString("title", null));
				// fromHtml turns the HTML introduction into plain text.
				activity.company.setIntroduce(Html.fromHtml(data.optString("content_intro")).toString());
				activity.company.setImgUrl(data.optString("title_img"));
				activity.bindCompany();
			} else {
				Toast.makeText(activity.getApplicationContext(), "获取数据失败！", Toast.LENGTH_SHORT).show();
			}
			// Only reached after a successful parse. On JSONException loading stays visible.
			activity.hideLoading();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onSuccess(InputStream stream) {}

	@Override
	public void onFail(String err) {}
	
}
