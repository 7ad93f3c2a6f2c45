/*
 * Tab-hosted copy of the push-message list screen. It uses the same layout, two PushListAdapter
 * instances built with "0" and "1", and separate tab-specific listeners for each list's item
 * clicks and for the two text tabs, all holding this activity. The title comes from an optional
 * TabItem under tab_intent, and both header icons are hidden. Results dispatched by the tab frame
 * are ignored.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.adapter.PushListAdapter;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabItemActivity;
import com.sunny.SMfdNmxSoKSc.R;

/**
 * 
 * Description : Root Activity for message push list. Extends BaseTabItemActivity.
 *
 */
public class PushListTabActivity extends BaseTabItemActivity {
	PullListLayout pullList;
	private PushListAdapter allAdapter;
	private PushListAdapter ingAdapter;
	PullListLayout pullListAll;
	TextView allText;
	TextView ingText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_list);
		loadHeaderBackground();

		allText = (TextView) findViewById(R.id.txt_push_all);
		ingText = (TextView) findViewById(R.id.txt_push_ing);
		pullListAll = (PullListLayout) findViewById(R.id.pull_list_all);
		pullList = (PullListLayout) findViewById(R.id.pull_list);

		// "0" feeds the list in pull_list_all and "1" feeds the one in pull_list, the same pairing
		// as in PushListActivity.
		allAdapter = new PushListAdapter(PushListTabActivity.this, "0");
		ingAdapter = new PushListAdapter(PushListTabActivity.this, "1");
		pullList.a(ingAdapter, new PushListTabItemClickListener(this));
		pullListAll.a(allAdapter, new PushListTabAllItemClickListener(this));
		allText.setOnClickListener(new PushListTabAllClickListener(this));
		ingText.setOnClickListener(new PushListTabIngClickListener(this));
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		TabItem item = (TabItem) getIntent().getSerializableExtra("tab_intent");
		TextView textView = (TextView) findViewById(R.id.tv_header_title);
		// A missing tab_intent extra leaves the title as the layout sets it.
		if (item != null) {
			textView.setText(item.getItemName());
		}
		((ImageView) findViewById(R.id.iv_header_left)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Returns false for every code and, unlike ReplyTabActivity, does not forward the result
		// to onActivityResult.
		return false;
	}
}
