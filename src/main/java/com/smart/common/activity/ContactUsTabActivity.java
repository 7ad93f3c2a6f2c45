/*
 * Tab version of the contact screen. The item comes only from the "tab_intent" extra, with no
 * default. Its URL is loaded into contact_scroll through a ContactTabInfoCallback. showContacts
 * fills the name, address and phone from company and attaches one ContactTabClickListener to the
 * phone, address, email and two social rows. Both header buttons are hidden.
 * dispatchActivityResult handles nothing, and pause and resume are reported to MobclickAgent.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.common.data.Company;
import com.smart.common.data.TabItem;
import com.smart.framework.tab.BaseTabItemActivity;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 联系我们界面
 * 
 * 
 */
public class ContactUsTabActivity extends BaseTabItemActivity {
	// 客户化控件
	private TextView nameText;
	private TextView addressText;
	private TextView telText;
	private RelativeLayout phoneLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout xinlangLayout;
	private RelativeLayout tencentLayout;
	private RelativeLayout emailLayout;

	private ImageView leftButton;
	private ImageView rightButton;
	private TextView titleText;

	// 数据缓存
	Company company;
	String pendingUrl;
	String pendingTitle;
	String email;
	String xinlangUrl;
	String tencentUrl;
	double longitude;
	double latitude;

	private TabItem tabItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact_us_layout);

		// A missing extra leaves tabItem null, and loadHeaderBackground then throws on
		// getItemName.
		tabItem = (TabItem) getIntent().getSerializableExtra("tab_intent");

		bindViews();
		loadHeaderBackground();
		// Views and header are set up before the request, so the callback target fields already
		// exist when data arrives.
		loadDataWithView(tabItem.getItemUrl(), null,
				new ContactTabInfoCallback(this), (ViewGroup) findViewById(R.id.contact_scroll));
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(tabItem.getItemName());

		leftButton = (ImageView) findViewById(R.id.iv_header_left);
		// With both buttons gone, this tab offers no back control in its header.
		leftButton.setVisibility(View.GONE);

		rightButton = (ImageView) findViewById(R.id.iv_header_right);
		rightButton.setVisibility(View.GONE);
	}

	private void bindViews() {
		nameText = (TextView) findViewById(R.id.txt_company_name);
		addressText = (TextView) findViewById(R.id.txt_company_address);
		telText = (TextView) findViewById(R.id.txt_company_tel);

		phoneLayout = (RelativeLayout) findViewById(R.id.contact_phone);
		addressLayout = (RelativeLayout) findViewById(R.id.contact_address);
		emailLayout = (RelativeLayout) findViewById(R.id.contact_email);
		xinlangLayout = (RelativeLayout) findViewById(R.id.contact_xinlang);
		tencentLayout = (RelativeLayout) findViewById(R.id.contact_tecent);
	}

	final void showContacts() {
		nameText.setText(company.getName());
		// A null address or phone is appended as the text "null" after the resource prefix.
		addressText.setText(getResources().getString(R.string.company_address)
				+ company.getAddress());
		telText.setText(getResources().getString(R.string.company_tel)
				+ company.getTel());

		// A single shared listener covers all five rows, so it must branch on the clicked view.
		ContactTabClickListener mClickListener = new ContactTabClickListener(
				this);
		phoneLayout.setOnClickListener(mClickListener);
		addressLayout.setOnClickListener(mClickListener);
		emailLayout.setOnClickListener(mClickListener);
		xinlangLayout.setOnClickListener(mClickListener);
		tencentLayout.setOnClickListener(mClickListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 统计时长
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 统计时长
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
