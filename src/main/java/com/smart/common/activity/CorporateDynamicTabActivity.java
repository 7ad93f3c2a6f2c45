/*
 * Tab version of the news list. The TabItem from the "tab_intent" extra supplies the header title
 * and the URL fetched with NetworkUtil.getData. The response goes to a
 * CorporateDynamicTabResponse. The header has no buttons, and activity results are never handled
 * here.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabItemActivity;
import com.smart.util.NetworkUtil;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;

/**
 * 企业动态Activity
 * 
 */
public class CorporateDynamicTabActivity extends BaseTabItemActivity {

	ArrayList items = new ArrayList();
	PullListLayout listLayout;
	
	// 数据缓存
	TabItem tabItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_show);
		
		tabItem = (TabItem) getIntent().getSerializableExtra("tab_intent");

		// The header reads tabItem.getItemName() unchecked, so a missing extra fails here even
		// though loadDynamicList tolerates null.
		loadHeaderBackground();
		listLayout = (PullListLayout) findViewById(R.id.pull_list);
		loadDynamicList(tabItem);
	}

	private void loadDynamicList(TabItem item) {
		this.tabItem = item;

		if (tabItem != null) {
			// listLayout is assigned before the request, so it is available to code that fills the
			// list from the response.
			NetworkUtil.getData(tabItem.getItemUrl(), new CorporateDynamicTabResponse(this));
		}
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		findViewById(R.id.product_cate_header).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_header_title)).setText(tabItem.getItemName());
		
		((ImageView) findViewById(R.id.iv_header_left)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
