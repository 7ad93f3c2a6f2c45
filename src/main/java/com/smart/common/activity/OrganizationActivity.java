/*
 * Lists organizations for a home item and lets the user narrow them by distributor. onCreate seeds
 * the distributor list with an entry labelled 全部 pointing at the item's own URL, then loads that
 * URL through loadQuery with an OrganizationResponse callback. The header filter icon gets an
 * OrganizationQueryListener. showFilterDialog shows the distributors in a ListDialog, and a choice
 * arrives in onDataUpdate, which reloads with that distributor's URL.
 */
package com.smart.common.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.common.data.Distributor;
import com.smart.common.data.HomeItem;
import com.smart.dialog.ListDialog;
import com.smart.dialog.ListDialogAdapter;
import com.smart.framework.BaseActivity;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OrganizationActivity extends BaseActivity
					implements DialogInterface.OnDismissListener, ListDialogAdapter.OnDataUpdateListener{
	
	ListView organList;
	/**
	 * Rows for OrganAdapter; each entry is a String[] holding name, telephone and address at
	 * indexes 0, 1 and 2.
	 */
	ArrayList organs = new ArrayList();
	
	/**
	 * Filter choices for showFilterDialog; the list starts with the 全部 entry added in onCreate.
	 */
	ArrayList distributors = new ArrayList();
	
	private HomeItem homeItem;
	
	private ListDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.organization_layout);
		
		// Must be read before loadHeaderBackground, which takes the title from it.
		homeItem = (HomeItem) getIntent().getSerializableExtra("show_flag");
		
		loadHeaderBackground();
		
		organList = (ListView) findViewById(R.id.list_organ);
		distributors.add(new Distributor("全部", homeItem.getItemUrl()));
		loadOrganizations(homeItem.getItemUrl());
	}
	
	/**
	 * Every load, whether initial or filtered, goes through this query with a fresh
	 * OrganizationResponse.
	 */
	private void loadOrganizations(String url){
		loadQuery(url, new OrganizationResponse(this));
	}
	
	final void showFilterDialog(){
		if (distributors != null && distributors.size() > 0) {

			// The adapter reports a selection to onDataUpdate, which relies on dialog having been
			// set in this same call.
			ListDialogAdapter adapter = new ListDialogAdapter(this,
					distributors);
			adapter.setOnDataUpdateListenter(this);
			dialog = new ListDialog.Builder(this).setAdapter(adapter)
					.setOnDismissListener(this).build();
			dialog.show();
		} else {
			Toast.makeText(getApplicationContext(),
					getString(R.string.net_error), Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		TextView titleView = (TextView) findViewById(R.id.tv_header_title);
		titleView.setText(homeItem.getItemName());
		
		ImageView leftView = (ImageView) findViewById(R.id.iv_header_left);
		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(new OrganizationBackListener(this));
		
		ImageView rightView =(ImageView) findViewById(R.id.iv_header_right);
		rightView.setVisibility(View.VISIBLE);
		rightView.setImageResource(R.drawable.ic_filter_icon);
		rightView.setOnClickListener(new OrganizationQueryListener(this));
	}
	
	class OrganAdapter extends BaseAdapter{
		// The row listeners open their screens from this activity.
		final OrganizationActivity activity = OrganizationActivity.this;

		@Override
		public int getCount() {
			return organs.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated and its views cached in a ViewHolder tag only when no recycled
			// view is given.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.organ_list_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.txt_organ_item_name);
				holder.telView = (TextView) convertView.findViewById(R.id.txt_organ_item_tel);
				holder.addressView = (TextView) convertView.findViewById(R.id.txt_organ_item_address);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			String[] data = (String[]) organs.get(position);
			holder.nameView.setText(data[0]);
			holder.telView.setText("电话："+data[1]);
			holder.addressView.setText(data[2]);
			
			// New listeners are made on each bind, so a recycled row's phone and address clicks
			// use this row's data. They receive the adapter, whose activity field gives them the
			// screen.
			holder.telView.setOnClickListener(new OrganizationPhoneClickListener(this, data));
			holder.addressView.setOnClickListener(new OrganizationRouteClickListener(this, data));
			
			return convertView;
		}
		
		class ViewHolder{
			TextView nameView;
			TextView telView;
			TextView addressView;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onDataUpdate(String filterText, String url) {
		this.loadOrganizations(url);
		dialog.dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}
}
