/*
 * Contact screen for a company. It takes a HomeItem from the "show_flag" extra, or builds a
 * CONTACT item titled 联系我们 for ApiUrls.getContactUrl() when none is passed. It then loads that
 * item's URL with loadDataWithView into the contact_scroll container, through a
 * ContactInfoCallback. showContacts fills the name, address and phone from the company field and
 * attaches one ContactClickListener to all five contact rows. The package-visible cache fields are
 * not assigned in this class; classes in the same package can reach them.
 */
package com.smart.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.common.data.Company;
import com.smart.common.data.HomeItem;
import com.smart.common.data.ItemMode;
import com.smart.common.util.ApiUrls;
import com.smart.framework.BaseActivity;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 联系我们界面
 * 
 * 
 */
public class ContactUsActivity extends BaseActivity {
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

	private HomeItem homeItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact_us_layout);

		homeItem = (HomeItem) getIntent().getSerializableExtra("show_flag");
		// With this fallback, homeItem is never null after this point, so the header and the load
		// call below can dereference it.
		if (homeItem == null)
			homeItem = new HomeItem(ItemMode.CONTACT, "联系我们",
					ApiUrls.getContactUrl(), "");

		// bindViews must run before showContacts, which uses the text views and row layouts it
		// assigns.
		bindViews();
		loadHeaderBackground();
		loadDataWithView(homeItem.getItemUrl(), null,
				new ContactInfoCallback(this), (ViewGroup) findViewById(R.id.contact_scroll));
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(homeItem.getItemName());

		leftButton = (ImageView) findViewById(R.id.iv_header_left);
		leftButton.setVisibility(View.VISIBLE);
		// The back button delegates to ContactBackListener with this activity.
		leftButton.setOnClickListener(new ContactBackListener(this));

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

	/**
	 * Requires company to be set; a null company throws here.
	 */
	final void showContacts() {
		nameText.setText(company.getName());
		// Address and phone are a resource prefix joined with the value; a null value shows as the
		// text "null".
		addressText.setText(getResources().getString(R.string.company_address)
				+ company.getAddress());
		telText.setText(getResources().getString(R.string.company_tel)
				+ company.getTel());

		// One listener instance serves all five rows, so it must tell them apart by the clicked
		// view.
		ContactClickListener mClickListener = new ContactClickListener(this);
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
}
