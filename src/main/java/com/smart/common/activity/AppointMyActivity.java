/*
 * Lists the logged-in user's appointment orders. onCreate reads the user from PrefsManager and
 * titles the header from the show_flag HomeItem, or else from the tab_intent TabItem. It then
 * calls loadOrders, which queries the orders URL by user name and leaves AppointMyLoadCallback to
 * bind six keys to six row views. onActivityResult decides whether to reload or close.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.smart.common.data.HomeItem;
import com.smart.common.data.TabItem;
import com.smart.common.data.User;
import com.smart.common.util.ApiUrls;
import com.smart.framework.BaseHeaderActivity;
import com.smart.util.AppUtil;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.List;

public class AppointMyActivity extends BaseHeaderActivity {
	
	List orders;
	HomeItem homeItem;
	private User user;
	ListView listView;
	LinearLayout noDataArea;
	private Button orderButton;

	/**
	 * These keys are passed in the same order as toViewIds in loadOrders, and each key pairs
	 * with the view id at the same index.
	 */
	private final String orderNameKey 		= "ordername";
	private final String orderNumKey	 	= "ordernum";
	private final String orderDataKey	 	= "orderdata";
	private final String orderResKey	 	= "orderRes";
	private final String orderTypeKey		= "orderType";
	private final String orderRemarkKey 	= "orderRemark";

	private View.OnClickListener orderClickListener = new AppointMyOrderClickListener(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_myappoint);
		AppUtil.checkVip(this);
		
		user = PrefsManager.getInstance(this).getUserConstants();
		homeItem = (HomeItem) getIntent().getSerializableExtra("show_flag");
		TabItem tabItem = (TabItem)getIntent().getSerializableExtra("tab_intent");

		if(homeItem != null)
			setHeaderWithText(0, homeItem.getItemName(), R.drawable.add);
		else
			setHeaderWithText(0, tabItem.getItemName(), R.drawable.add);

		listView = (ListView) findViewById(R.id.list_myappoint);
		noDataArea = (LinearLayout) findViewById(R.id.no_data_load_area);
		
		orderButton = (Button) findViewById(R.id.order_button_id);
		// The button starts hidden, with its click listener already set.
		orderButton.setVisibility(View.GONE);
		orderButton.setOnClickListener(orderClickListener);

		loadOrders();
	}
	
	private void loadOrders() {
		// Index i of toViewIds receives the value of fromKeys[i]; for example, orderNumKey fills
		// txt_order_usr.
		int[] toViewIds		= {R.id.txt_order_name, R.id.txt_order_usr, R.id.txt_order_data, 
								   R.id.txt_order_res, R.id.txt_order_type, R.id.txt_order_remark};
		String[] fromKeys	= {orderNameKey, orderNumKey, orderDataKey, orderResKey, orderTypeKey, orderRemarkKey};
		
		// When no user is stored, no query is made.
		if(user != null)
			this.loadQuery(ApiUrls.getOrdersUrl(user.getName()), new AppointMyLoadCallback(this, fromKeys, toViewIds));	
	}


	@Override
	protected void onLeftClick(View v) {
		onBackPressed();
	}
	
	
	/**
	 * The right header button, given the add drawable in onCreate, opens the appointment form with
	 * both extras passed through.
	 */
	@Override
	protected void onRightClick(View v) {
		Intent intent = new Intent(this, AppointmentActivity.class);
		intent.putExtra("show_flag", this.homeItem);
		// From the order tab there is no homeItem; the form then takes the tab's item.
		intent.putExtra("tab_intent", getIntent().getSerializableExtra("tab_intent"));
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(resultCode) {
		// After result 803 the user is read again from preferences, so a newly stored login is
		// picked up before loadOrders runs.
		case 803:
			user = PrefsManager.getInstance(this.getApplicationContext()).getUserConstants();
			loadOrders();
			break;
		default:
			// Any other result closes the page, but only while no user is known.
			if(this.user == null)
				this.finish();
			break;
		}
	}
}
