/*
 * News-list screen. It reads a HomeItem from the "show_flag" extra and shows its name in the
 * header with a back button. It then fetches the item's URL with NetworkUtil.getData, handing the
 * response to a CorporateDynamicResponse. items and listLayout are package-visible, and listLayout
 * is bound before the request starts.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.common.data.HomeItem;
import com.smart.framework.BaseActivity;
import com.smart.util.NetworkUtil;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;

/**
 * 企业动态Activity
 * 
 */
public class CorporateDynamicActivity extends BaseActivity {

	ArrayList items = new ArrayList();
	PullListLayout listLayout;
	
	// 数据缓存
	HomeItem homeItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_show);
		
		homeItem = (HomeItem) getIntent().getSerializableExtra("show_flag");

		// loadHeaderBackground calls homeItem.getItemName() without a check, so a missing extra
		// throws here before loadDynamicList's null check is reached.
		loadHeaderBackground();
		listLayout = (PullListLayout) findViewById(R.id.pull_list);
		loadDynamicList(homeItem);
	}

	private void loadDynamicList(HomeItem item) {
		// Stores the same item again; a null item just skips the request.
		this.homeItem = item;

		if (homeItem != null) {
			NetworkUtil.getData(homeItem.getItemUrl(), new CorporateDynamicResponse(this));
		}
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		findViewById(R.id.product_cate_header).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_header_title)).setText(homeItem.getItemName());
		
		ImageView leftButton = (ImageView) findViewById(R.id.iv_header_left);
		leftButton.setVisibility(View.VISIBLE);
		// The back button delegates to CorporateBackClickListener with this activity.
		leftButton.setOnClickListener(new CorporateBackClickListener(this));
		
		((ImageView) findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}
}
