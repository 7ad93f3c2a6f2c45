/*
 * Tab-hosted variant of the category list. It reads a TabItem from the Intent key tab_intent, puts
 * its name in a custom header and fetches its URL through NetworkUtil.getData with a
 * ProductShowCateTabResponse holding this activity. After the base header is loaded, the
 * product_cate_header view is shown and both side icons are hidden. Activity results sent through
 * the tab frame are not handled here.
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
 * 
 * Description : Root Activity for product show. Extends BaseTabItemActivity.
 *
 */
public class ProductShowCateTabActivity extends BaseTabItemActivity {
	PullListLayout pullList;
	TabItem tabItem;
	ArrayList items = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_show);
		// tabItem must be set before loadHeaderBackground runs, because that method reads its name
		// for the title.
		tabItem = (TabItem) getIntent().getSerializableExtra("tab_intent");
		loadHeaderBackground();
		pullList = (PullListLayout) findViewById(R.id.pull_list);
		showItem(tabItem);
	}

	private void showItem(TabItem item) {
		this.tabItem = item;
		if (tabItem != null) {
			String url = tabItem.getItemUrl();
			NetworkUtil.getData(url, new ProductShowCateTabResponse(this));
		}
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		findViewById(R.id.product_cate_header).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_header_title)).setText(tabItem
				.getItemName());
		((ImageView) findViewById(R.id.iv_header_left)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Returns false for every request and result code without acting on the result.
		return false;
	}
}
