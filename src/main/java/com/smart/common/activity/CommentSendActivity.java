/*
 * Posts a new comment for the item given by the "url" extra. onCreate reads the stored user, then
 * takes the mode ("News" or "Product") and the item id from that URL's query. The header send icon
 * calls submit. submit builds username, content and newsid parameters and sends them to the news
 * or product insert URL through loadDataWithView with CommentSendCallback. handleResponse shows a
 * toast. If the reply has "desc", it also returns "count" as the result code and closes.
 * onActivityResult reloads the user after result 803; on any other result it closes the screen if
 * there is still no user.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.common.data.User;
import com.smart.common.util.ApiUrls;
import com.smart.framework.BaseActivity;
import com.smart.util.AppUtil;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentSendActivity extends BaseActivity {
	private EditText contentEdit;
	private CommentSendClickListener clickListener = new CommentSendClickListener();
	private User user = null;
	private String url;
	private String newsId;
	private String mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentsend);
		AppUtil.checkVip(this);
		PrefsManager prefsManager = PrefsManager.getInstance(this);
		// May be null. submit and onActivityResult both check it.
		user = prefsManager.getUserConstants();

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		// The "url" extra is required, because Uri.parse throws on null.
		Uri uri = Uri.parse(url);
		// Case-insensitive: mod=news gives "News". Any other value or no mod gives "Product", e.g.
		// mod=Products.
		mode = "News".equalsIgnoreCase(uri.getQueryParameter("mod")) ? "News" : "Product";
		// Null when the URL has no id parameter. It is sent as newsid as it stands.
		newsId = uri.getQueryParameter("id");
		loadHeaderBackground();
		contentEdit = (EditText) findViewById(R.id.commsend_et);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		ImageView leftImage = (ImageView) findViewById(R.id.iv_header_left);
		leftImage.setVisibility(View.VISIBLE);
		ImageView rightImage = (ImageView) findViewById(R.id.iv_header_right);
		rightImage.setImageResource(R.drawable.head_send);
		rightImage.setVisibility(View.VISIBLE);
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(getString(R.string.comment_title));
		leftImage.setOnClickListener(clickListener);
		rightImage.setOnClickListener(clickListener);
	}

	private void submit() {
		// Empty text shows suggestion_error and sends nothing. Text made only of spaces counts as
		// content.
		if (contentEdit.getText().length() == 0) {
			Toast.makeText(getApplicationContext(), getString(R.string.suggestion_error), Toast.LENGTH_SHORT).show();
		} else {
			String insertUrl = null;
			List params = new ArrayList();
			// Both branches send the same three parameters in the same order; only the endpoint
			// differs.
			if (mode.equals("Product") && user != null) {
				insertUrl = ApiUrls.getInsertProductCommentUrl();
				BasicNameValuePair nvp = new BasicNameValuePair("content", contentEdit.getText().toString());
				BasicNameValuePair nvpId = new BasicNameValuePair("newsid", newsId);
				BasicNameValuePair nvpUserId = new BasicNameValuePair("username", user.getAccount());
				params.add(nvpUserId);
				params.add(nvp);
				params.add(nvpId);
			} else if (mode.equals("News") && user != null) {
				insertUrl = ApiUrls.getInsertNewsCommentUrl();
				BasicNameValuePair nvpId = new BasicNameValuePair("newsid", newsId);
				BasicNameValuePair nvpContent = new BasicNameValuePair("content", contentEdit.getText().toString());
				BasicNameValuePair nvpUserId = new BasicNameValuePair("username", user.getAccount());
				params.add(nvpUserId);
				params.add(nvpContent);
				params.add(nvpId);
			}
			loadDataWithView(insertUrl, params, new CommentSendCallback(this), (ViewGroup) findViewById(R.id.comment_send));
		}
	}

	final void handleResponse(String content) {
		try {
			JSONObject result = new JSONObject(content);
			// With a null fallback, desc is null only when "desc" is absent, and that selects the
			// refusal branch.
			String desc = result.optString("desc", null);
			// optInt gives 0 when "count" is missing or not numeric, so the result code is 0 in
			// that case.
			int count = result.optInt("count");
			if (desc != null) {
				// Any reply with a "desc" key counts as success here, whatever its value.
				Toast.makeText(this, "评论成功！", Toast.LENGTH_SHORT).show();
				setResult(count);
				this.finish();
			} else {
				// A refused comment has no "desc"; the reason comes in "msg".
				Toast.makeText(this, result.optString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 803 reloads the user from preferences. Any other result closes the screen only
		// while no user is known.
		switch (resultCode) {
			case 803:
				PrefsManager prefsManager = PrefsManager.getInstance(this);
				user = prefsManager.getUserConstants();
				break;
			default:
				if (user == null) {
					this.finish();
				}
				break;
		}
	}

	private class CommentSendClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_header_left:
					finish();
					break;
				case R.id.iv_header_right:
					submit();
					break;
			}
		}
	}
}
