/*
 * Shows a list screen for a HomeItem passed under the Intent key show_flag. The item name becomes
 * the header title, and the item's URL is fetched through NetworkUtil.getData with a
 * ProductShowCateResponse holding this activity as the callback. The fields pullList, homeItem and
 * items have package access. The left header button goes back.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.common.data.HomeItem;
import com.smart.framework.BaseHeaderActivity;
import com.smart.util.NetworkUtil;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;

/**
 * 
 * Description : Root Activity for product show. Extends BaseHeaderActivity.
 *
 */
public class ProductShowCateActivity extends BaseHeaderActivity {
	PullListLayout pullList;
	HomeItem homeItem;
	ArrayList items = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_show);
		homeItem =(HomeItem) getIntent().getSerializableExtra("show_flag");
		setHeaderWithText(0, homeItem.getItemName(), -1);
		pullList = (PullListLayout) findViewById(R.id.pull_list);
		showItem(homeItem);
	}
	/**
	 * Stores the item and starts the fetch only when it is non-null; with a null item nothing is
	 * requested and the list stays as the layout left it.
	 */
	private void showItem(HomeItem item) {
		this.homeItem =item;
		if (homeItem != null) {
			String url = homeItem.getItemUrl();
			NetworkUtil
					.getData(url, new ProductShowCateResponse(
							ProductShowCateActivity.this));
		}
	}

	@Override
	protected void onLeftClick(View v) {
		onBackPressed();
	}

	@Override
	protected void onRightClick(View v) {

	}
}
