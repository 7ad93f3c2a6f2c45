/*
 * Tab-hosted reply list. After AppUtil.checkVip, a ReplyAdapter fills the pull-to-refresh list.
 * The header shows the TabItem name from tab_intent with only the right edit icon visible, wired
 * to ReplyTabClickListener. Results arrive through dispatchActivityResult, which forwards them to
 * onActivityResult. A result of 807, or any other result while PrefsManager still holds user data,
 * rebuilds the list with a new ReplyAdapter; otherwise the activity finishes.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.adapter.ReplyAdapter;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabItemActivity;
import com.smart.util.AppUtil;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * Description : Root Activity for my reply list. Extends BaseTabItemActivity.
 *
 */
public class ReplyTabActivity extends BaseTabItemActivity {
	private PullListLayout pullList;
	private View.OnClickListener clickListener = new ReplyTabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply);
		AppUtil.checkVip(this);
		pullList = (PullListLayout) findViewById(R.id.pull_list);
		loadHeaderBackground();
		// The adapter is created here and replaced with a new instance on each qualifying result
		// rather than refreshed in place.
		pullList.a(new ReplyAdapter(getApplicationContext()), null);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		// The tab_intent extra is required, because getItemName is called on it below without a
		// null check.
		TabItem tip = ((TabItem) getIntent().getSerializableExtra("tab_intent"));
		((ImageView) findViewById(R.id.iv_header_left)).setVisibility(View.GONE);
		ImageView right = (ImageView) findViewById(R.id.iv_header_right);
		right.setImageResource(R.drawable.head_edit);
		((TextView) findViewById(R.id.tv_header_title)).setText(tip.getItemName());
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(clickListener);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The branch depends only on resultCode. Example: 807 always reloads, while 0 reloads only
		// when user data is stored and finishes the tab screen when it is not.
		switch (resultCode) {
		case 807:
			pullList.a(new ReplyAdapter(getApplicationContext()), null);
			break;
		default:
			boolean exist = PrefsManager.getInstance(
					getApplicationContext()).getUserConstants() != null;
			if (exist) {
				pullList.a(new ReplyAdapter(getApplicationContext()), null);
			} else {
				finish();
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Results come through the frame (see BaseTabItemActivity.startActivityForResult) and are
	 * handled here; returns false for every request and result code.
	 */
	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {
		onActivityResult(requestCode, resultCode, data);
		return false;
	}
	
}
