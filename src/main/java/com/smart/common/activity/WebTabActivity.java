/*
 * onCreate reads the tab item, attaches an image handler to the custom web view, builds a header
 * with both buttons hidden and queries the item's URL. handleResponse stores the reply's HTML on
 * the web view before loading the bundled asset page. It shows a toast when "data" is absent and
 * only logs a body that is not JSON.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.common.data.TabItem;
import com.smart.common.view.WebViewUtil;
import com.smart.framework.tab.BaseTabItemActivity;
import com.sunny.SMfdNmxSoKSc.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab variant of the web module page. It reads its TabItem under "tab_intent" and has no back
 * button.
 */
public class WebTabActivity extends BaseTabItemActivity {

	private WebViewUtil webView;
	private TabItem tabItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		// tabItem must be set before loadHeaderBackground and the load, since both dereference it.
		tabItem = (TabItem) getIntent().getSerializableExtra("tab_intent");

		// Looked up before the query starts, so webView is already set whenever handleResponse
		// runs.
		webView = (WebViewUtil) findViewById(R.id.web_content);
		// Images tapped in the page open in the full-screen viewer.
		webView.setHandler(new WebTabImageHandler(this));

		// Runs after setContentView because it looks up the header views in the inflated layout.
		loadHeaderBackground();

		loadQuery(tabItem.getItemUrl(), new WebTabLoadCallback(this));
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		((TextView) findViewById(R.id.tv_header_title)).setText(tabItem.getItemName());
		((ImageView) findViewById(R.id.iv_header_left)).setVisibility(View.GONE);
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

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for every request and result code.
		return false;
	}
}
