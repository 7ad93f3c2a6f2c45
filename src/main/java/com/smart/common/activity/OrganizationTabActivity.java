/*
 * Tab version of the organization list. The TabItem from the "tab_intent" extra supplies the title
 * and the first URL, and seeds the distributor list with a 全部 entry for that URL before loadQuery
 * fetches it with an OrganizationTabResponse callback. The filter icon gets an
 * OrganizationTabClickListener. showFilterDialog lists the distributors, and a choice reaches
 * onDataUpdate, which reloads with that URL. OrganTabAdapter binds each row's name, telephone and
 * address.
 */
package com.smart.common.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.smart.common.data.TabItem;
import com.smart.dialog.ListDialog;
import com.smart.dialog.ListDialogAdapter;
import com.smart.framework.tab.BaseTabItemActivity;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OrganizationTabActivity extends BaseTabItemActivity
					implements DialogInterface.OnDismissListener, ListDialogAdapter.OnDataUpdateListener{

	private TabItem tabItem;
	
	ListView organList;
	/**
	 * Each entry is a String[] with name, telephone and address at indexes 0, 1 and 2.
	 */
	ArrayList organs = new ArrayList();
	
	ArrayList distributors = new ArrayList();
	
	private ListDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.organization_layout);
		
		// Read before loadHeaderBackground, which takes the title from it.
		tabItem = (TabItem) getIntent().getSerializableExtra("tab_intent");
		
		loadHeaderBackground();
		
		organList = (ListView) findViewById(R.id.list_organ);
		distributors.add(new Distributor("全部", tabItem.getItemUrl()));
		loadOrganizations(tabItem.getItemUrl());
	}
	
	private void loadOrganizations(String url){
		loadQuery(url, new OrganizationTabResponse(this));
	}
	
	final void showFilterDialog(){
		if (distributors != null && distributors.size() > 0) {

			ListDialogAdapter adapter = new ListDialogAdapter(this, distributors);
			adapter.setOnDataUpdateListenter(this);
			// The dialog is built on getParent(), the activity embedding this one, rather than on
			// this activity; the adapter above still uses this activity.
			dialog = new ListDialog.Builder(getParent()).setAdapter(adapter)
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
		titleView.setText(tabItem.getItemName());
		
		ImageView leftView = (ImageView) findViewById(R.id.iv_header_left);
		// The back icon is hidden on this tab; only the filter icon shows.
		leftView.setVisibility(View.GONE);
		
		ImageView rightView =(ImageView) findViewById(R.id.iv_header_right);
		rightView.setVisibility(View.VISIBLE);
		rightView.setImageResource(R.drawable.ic_filter_icon);
		rightView.setOnClickListener(new OrganizationTabClickListener(this));
	}
	
	class OrganTabAdapter extends BaseAdapter{
		// The row listeners open their screens from this activity.
		final OrganizationTabActivity activity = OrganizationTabActivity.this;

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
			
			// New listeners on each bind keep a recycled row's clicks tied to its current data.
			// The adapter passed in exposes the activity through its field.
			holder.telView.setOnClickListener(new OrganizationTabPhoneClickListener(this, data));
			holder.addressView.setOnClickListener(new OrganizationTabRouteClickListener(this, data));
			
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
	
	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Returns false for every result; this tab handles no child results.
		return false;
	}
}
