/*
 * Lists the user's replies with a ReplyAdapter in a pull-to-refresh layout after AppUtil.checkVip
 * runs for this activity. The header shows the optional HomeItem name from show_flag and an edit
 * icon on the right, and both header icons share one ReplyClickListener. When another screen
 * returns, the list gets a fresh ReplyAdapter if the result is 807 or if PrefsManager still holds
 * user data; otherwise the screen closes.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.adapter.ReplyAdapter;
import com.smart.common.data.HomeItem;
import com.smart.framework.BaseActivity;
import com.smart.util.AppUtil;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * Description : Activity for my reply list.
 *
 */
public class ReplyActivity extends BaseActivity {
	private PullListLayout pullList;
	private View.OnClickListener clickListener = new ReplyClickListener(this);
	private HomeItem homeItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply);
		// homeItem is read before loadHeaderBackground because the title comes from it.
		homeItem = (HomeItem) getIntent().getSerializableExtra("show_flag");
		AppUtil.checkVip(this);
		pullList = (PullListLayout) findViewById(R.id.pull_list);
		loadHeaderBackground();
		// No item-click listener is given, so taps on list rows are not handled here.
		pullList.a(new ReplyAdapter(getApplicationContext()), null);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		ImageView leftBtn = (ImageView) findViewById(R.id.iv_header_left);
		leftBtn.setVisibility(View.VISIBLE);
		ImageView right = (ImageView) findViewById(R.id.iv_header_right);
		right.setImageResource(R.drawable.head_edit);
		TextView textView = (TextView) findViewById(R.id.tv_header_title);
		if(homeItem != null){
			textView.setText(homeItem.getItemName());
		}
		
		right.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(clickListener);
		right.setOnClickListener(clickListener);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The branch depends only on resultCode; requestCode is not checked, so a result from any
		// screen started here leads to a reload or a finish.
		switch (resultCode) {
		case 807:
			pullList.a(new ReplyAdapter(getApplicationContext()), null);
			break;
		default:
			// Example: resultCode 0 reloads the list when user data is stored and finishes this
			// screen when it is not.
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
}
