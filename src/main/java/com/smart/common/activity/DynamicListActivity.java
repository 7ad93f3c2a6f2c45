/*
 * List screen built from a TitleContent passed in the "details" extra. The header shows its title
 * with a back button. Its content string is handed to a ProductListAdapter, which the
 * PullListLayout receives together with a DynamicListItemClickListener.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.adapter.ProductListAdapter;
import com.smart.common.data.TitleContent;
import com.smart.framework.BaseActivity;
import com.sunny.SMfdNmxSoKSc.R;

/**
 * 动态列表
 * 
 */
public class DynamicListActivity extends BaseActivity {

	private PullListLayout listLayout;
	private TitleContent titleContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamiclist);
		titleContent = (TitleContent) getIntent()
				.getSerializableExtra("details");
		// 头部背景
		loadHeaderBackground();
		String content = titleContent.getContent();
		listLayout = (PullListLayout) findViewById(R.id.pull_list);
		// The adapter gets the application context, not the activity.
		listLayout.a(new ProductListAdapter(this.getApplicationContext(),
				content), new DynamicListItemClickListener(this));
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		((TextView) findViewById(R.id.tv_header_title)).setText(titleContent
				.getTitle());
		ImageView leftButton = (ImageView) findViewById(R.id.iv_header_left);
		leftButton.setVisibility(View.VISIBLE);
		// The back button delegates to DynamicListBackClickListener with this activity.
		leftButton.setOnClickListener(new DynamicListBackClickListener(this));
		((ImageView) findViewById(R.id.iv_header_right))
				.setVisibility(View.GONE);
	}
}
