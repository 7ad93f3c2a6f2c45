/*
 * onCreate reads the item, attaches an image handler to the custom web view, builds the header and
 * queries the item's URL. handleResponse takes a reply body, stores its HTML on the web view and
 * only then loads the bundled asset page. It shows a toast when the reply has no "data", and only
 * logs a body that is not JSON.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.common.data.HomeItem;
import com.smart.common.view.WebViewUtil;
import com.smart.framework.BaseActivity;
import com.sunny.SMfdNmxSoKSc.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web module page for the HomeItem passed under "show_flag". The item URL answers with
 * "data".content_intro (HTML), which is shown in the bundled index.html page.
 */
public class WebActivity extends BaseActivity {

	private WebViewUtil webView;
	private HomeItem homeItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		// The item must be read before loadHeaderBackground and the load, since both use it.
		homeItem = (HomeItem) getIntent().getSerializableExtra("show_flag");

		// Looked up before the query starts, so webView is already set whenever handleResponse
		// runs.
		webView = (WebViewUtil) findViewById(R.id.web_content);
		// Images tapped in the page open in the full-screen viewer.
		webView.setHandler(new WebImageHandler(this));

		// Runs after setContentView because it looks up the header views in the inflated layout.
		loadHeaderBackground();

		loadQuery(homeItem.getItemUrl(), new WebLoadCallback(this));
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		((TextView) findViewById(R.id.tv_header_title)).setText(homeItem.getItemName());
		ImageView backBtn = (ImageView) findViewById(R.id.iv_header_left);
		backBtn.setVisibility(View.VISIBLE);
		// A new back listener instance is bound to this activity each time the header is built.
		backBtn.setOnClickListener(new WebBackClickListener(this));
		((ImageView) findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}

	/**
	 * Shows "data".content_intro; a reply without "data" shows a toast.
	 */
	final void handleResponse(String response) {
		try {
			// A body that is not JSON throws here and is only logged, leaving the page as it was
			// with no toast.
			JSONObject data = new JSONObject(response).optJSONObject("data");
			if (data != null) {
				webView.setHtmlContent(data.optString("content_intro"));
				// The content is stored before this load, so the page is loaded only after the
				// HTML is in place.
				webView.loadUrl("file:///android_asset/index.html");
			} else {
				Toast.makeText(getApplicationContext(), "加载数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
