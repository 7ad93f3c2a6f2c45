/*
 * Comment list screen. It picks a CommentMode from the "mod" query parameter of the "url" extra,
 * stores the URL on that mode, and hands the mode to a CommentAdapter placed in a PullListLayout.
 * The back icon and the edit icon in the header share one CommentHeaderClickListener. When a
 * result arrives for request 820 with a positive code, that code is kept for onBackPressed to
 * return, and listLayout.b() is called.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.adapter.CommentAdapter;
import com.smart.framework.BaseActivity;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 评论列表
 */
public class CommentActivity extends BaseActivity {
	String title;
	String url;
	/**
	 * Starts at 0. Only onActivityResult changes it, and onBackPressed passes it to setResult.
	 */
	int resultCode;
	private PullListLayout listLayout;
	private ImageView rightButton;
	private String tag = "CommentActivity";
	private View.OnClickListener clickListener = new CommentHeaderClickListener(this);
	private CommentMode mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");

		// With a null or empty url no mode is chosen, and mode is still null when passed to the
		// adapter below.
		if (url != null && url.length() != 0) {
			// Case-insensitive: mod=news or mod=NEWS picks NEWS. Any other value, or no mod at
			// all, picks PRODUCTS.
			mode = "News".equalsIgnoreCase(Uri.parse(url).getQueryParameter("mod")) ? CommentMode.NEWS : CommentMode.PRODUCTS;
			// Enum constants are single shared instances, so this url stays on the constant for
			// every later user until it is set again.
			mode.setUrl(url);
		}
		listLayout = (PullListLayout) findViewById(R.id.pull_list);
		loadHeaderBackground();
		listLayout.a(new CommentAdapter(getApplicationContext(), mode), null);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		ImageView leftImage = (ImageView) findViewById(R.id.iv_header_left);
		leftImage.setVisibility(View.VISIBLE);
		rightButton = (ImageView) findViewById(R.id.iv_header_right);
		rightButton.setImageResource(R.drawable.head_edit);
		rightButton.setVisibility(View.VISIBLE);
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(getString(R.string.comment_title));
		leftImage.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
	}

	@Override
	public void onBackPressed() {
		setResult(resultCode);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// E.g. requestCode 820 with resultCode 3 stores 3. A resultCode of 0 or below is ignored.
		if (requestCode == 820 && resultCode > 0) {
			this.resultCode = resultCode;
			listLayout.b();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume, so the analytics library can track each
		// visit.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Each constant holds four key strings and a url, and both constants start with the same four
	 * strings. They differ only as constants and by the url set on them. Every setter changes
	 * state shared by all users of that constant.
	 */
	public enum CommentMode {
		PRODUCTS ("comments", "username", "content", "time"),
		NEWS     ("comments", "username", "content", "time");

		private String root;
		private String name;
		private String content;
		private String time;
		private String url;

		CommentMode (String root, String name, String content, String time) {
			this.root = root;
			this.name = name;
			this.content = content;
			this.time = time;

		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getRoot() {
			return root;
		}

		public void setRoot(String root) {
			this.root = root;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}

}
