/*
 * Tab page for appointments. It reads the TabItem from the tab_intent extra and shows the order
 * header titled with its name, with both side icons hidden. It then wires the two buttons to
 * listener classes for placing an order and for the user's own orders. tabItem must be set before
 * loadHeaderBackground runs, because that method reads it.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabItemActivity;
import com.sunny.SMfdNmxSoKSc.R;

public class AppointMainTabActivity extends BaseTabItemActivity{

	TabItem tabItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		tabItem = (TabItem) getIntent().getSerializableExtra("tab_intent");
		
		loadHeaderBackground();
		
		this.findViewById(R.id.btn_order).setOnClickListener(new AppointClickListener(this));
		this.findViewById(R.id.btn_my_order).setOnClickListener(new AppointMyClickListener(this));
	}
	
	
	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		findViewById(R.id.order_header).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.tv_header_title)).setText(tabItem.getItemName());
		((ImageView)findViewById(R.id.iv_header_left)).setVisibility(View.GONE);
		((ImageView)findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}
}
