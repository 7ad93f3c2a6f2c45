/*
 * Shows one web page in a WebViewUtil. The URL and title come from the "url" and "title" extras.
 * The header shows the title and a back button that finishes the activity. The page is loaded only
 * when the URL is non-empty, and a ContactWebHandler bound to this activity is attached to the
 * view after loading starts.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.common.view.WebViewUtil;
import com.smart.framework.BaseActivity;
import com.sunny.SMfdNmxSoKSc.R;

public class ContactWebActivity extends BaseActivity {
	
	private String url;
	private String title;
	private WebViewUtil webView;
	private BackClickListener backListener = new BackClickListener();
	private Handler handler = new ContactWebHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactdetail);
		
		webView = (WebViewUtil) findViewById(R.id.contact_details_web);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");

		// The header is built before the URL check, so a missing URL still gives a working back
		// button over a blank page.
		loadHeaderBackground();

		if(url == null || url.length() == 0){
			return;
		}
		// isEnabled is a static field, so setting it affects every WebViewUtil, not just this one.
		WebViewUtil.isEnabled = true;
		webView.loadUrl(url);
		webView.setHandler(handler);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		// A null or empty title leaves whatever text the layout supplies.
		if (title != null && title.length() != 0)
			titleText.setText(title);

		ImageView leftButton = (ImageView) findViewById(R.id.iv_header_left);
		leftButton.setVisibility(View.VISIBLE);

		ImageView rightButton = (ImageView) findViewById(R.id.iv_header_right);
		rightButton.setVisibility(View.GONE);

		leftButton.setOnClickListener(backListener);
	}

	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Only the header's left button finishes the activity; any other id is ignored.
			switch (v.getId()) {
			case R.id.iv_header_left:
				finish();
				break;
			default:
				break;
			}
		}
	}
}
