/*
 * Tab version of the product list. The TabItem from the "tab_intent" extra supplies the header
 * title and the URL for the ProductImgTextAdapter, which the pull list receives with an
 * MMPTabItemClickListener.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.adapter.ProductImgTextAdapter;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabItemActivity;
import com.sunny.SMfdNmxSoKSc.R;

public class MMPTabActivity extends BaseTabItemActivity {

	private TabItem tabItem;
	
	private PullListLayout pullList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_show);
		
		tabItem = (TabItem) getIntent().getSerializableExtra("tab_intent");
		
		// Must run after tabItem is read, because the header title comes from it.
		loadHeaderBackground();
		
		pullList = (PullListLayout) findViewById(R.id.pull_list);
		pullList.a(new ProductImgTextAdapter(this, tabItem.getItemUrl()),
				new MMPTabItemClickListener(this));
	}

	@Override
	protected void loadHeaderBackground() {
		// Shows the product_cate_header view and hides both header icons, so this tab screen has
		// no back or action icon.
		super.loadHeaderBackground();
		
		View header = findViewById(R.id.product_cate_header);
		header.setVisibility(View.VISIBLE);
		
		TextView titleView = (TextView) findViewById(R.id.tv_header_title);
		titleView.setText(tabItem.getItemName());
		
		ImageView leftView = (ImageView) findViewById(R.id.iv_header_left);
		leftView.setVisibility(View.GONE);
		
		ImageView rightView =(ImageView) findViewById(R.id.iv_header_right);
		rightView.setVisibility(View.GONE);
	}
	
	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		// No child result is handled here; false is returned for every code.
		return false;
	}

}
