/*
 * Shows a pull-to-refresh list for the TitleContent passed in the launching Intent under the key
 * titleContent. The header shows its title, and its content string goes to a ProductSearchAdapter.
 * Item clicks go to a ProductShowItemClickListener that holds this activity, and the left header
 * button goes back.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.adapter.ProductSearchAdapter;
import com.smart.common.data.TitleContent;
import com.smart.framework.BaseHeaderActivity;
import com.sunny.SMfdNmxSoKSc.R;

public class ProductShowActivity extends BaseHeaderActivity {
	private PullListLayout pullList;
	private TitleContent titleContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_show);
		pullList = (PullListLayout) findViewById(R.id.pull_list);
		// The extra must be present, because getTitle is called on it at once with no null check.
		titleContent =(TitleContent) getIntent().getSerializableExtra(
				"titleContent");
		setHeaderWithText(0, titleContent.getTitle(), -1);
		pullList.a(new ProductSearchAdapter(this, titleContent.getContent()),
				new ProductShowItemClickListener(this));
	}

	@Override
	protected void onLeftClick(View v) {
		onBackPressed();
	}

	@Override
	protected void onRightClick(View v) {

	}
}
