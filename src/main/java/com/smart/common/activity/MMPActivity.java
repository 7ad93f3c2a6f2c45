/*
 * Shows the products of one home item. The HomeItem from the "show_flag" extra gives the header
 * title and the URL for a ProductImgTextAdapter, which the pull list receives together with an
 * MMPItemClickListener. The left header icon goes back; the right one does nothing.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.adapter.ProductImgTextAdapter;
import com.smart.common.data.HomeItem;
import com.smart.framework.BaseHeaderActivity;
import com.sunny.SMfdNmxSoKSc.R;

public class MMPActivity extends BaseHeaderActivity {

	private HomeItem homeItem;
	
	private PullListLayout pullList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_show);
		
		homeItem = (HomeItem) getIntent().getSerializableExtra("show_flag");
		
		setHeaderWithText(0, homeItem.getItemName(), -1);
		
		pullList = (PullListLayout) findViewById(R.id.pull_list);
		pullList.a(new ProductImgTextAdapter(this, homeItem.getItemUrl()),
				new MMPItemClickListener(this));
	}

	@Override
	protected void onLeftClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onRightClick(View view) {
		
	}

}
