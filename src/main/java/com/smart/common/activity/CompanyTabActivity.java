/*
 * Tab screen that shows a company introduction. onCreate binds the views and reads a TabItem from
 * the "tab_intent" extra. It then requests that item's URL through loadQuery with a
 * CompanyTabCallback, and sets the header title from the same item. showCompany fills the banner
 * image, the name and the HTML introduction from the company field, so company must be set before
 * it runs. Pause and resume are reported to MobclickAgent so usage time is counted.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.common.data.Company;
import com.smart.common.data.TabItem;
import com.smart.common.util.ImageClickListener;
import com.smart.common.view.WebViewUtil;
import com.smart.framework.tab.BaseTabItemActivity;
import com.smart.util.ImageOptions;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 公司介绍Activity
 */
public class CompanyTabActivity extends BaseTabItemActivity {

	private ImageView companyImage;
	private TextView companyName;
	private WebViewUtil introWeb;

	/**
	 * Package-visible and unset within this class; showCompany reads it without a null check.
	 */
	Company company;
	private TabItem tabItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_introduce_layout);
		
		bindViews();
		
		// tabItem must be read before loadCompanyInfo and loadHeaderBackground, because both
		// dereference it; a missing extra makes them throw a NullPointerException.
		tabItem = (TabItem) getIntent().getSerializableExtra("tab_intent");
		
		loadCompanyInfo();
		
		loadHeaderBackground();
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		// Both header buttons are hidden, so this tab screen has no back control in its header.
		findViewById(R.id.company_header).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_header_title)).setText(tabItem.getItemName());		
		((ImageView) findViewById(R.id.iv_header_left)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.iv_header_right)).setVisibility(View.GONE);
	}

	private void loadCompanyInfo() {
		loadQuery(tabItem.getItemUrl(), new CompanyTabCallback(this));
	}

	private void bindViews() {
		companyImage = (ImageView) findViewById(R.id.img_company);
		companyName = (TextView) findViewById(R.id.txt_company_name);

		introWeb = (WebViewUtil) findViewById(R.id.iv_news_details_web);
	}

	/**
	 * 显示公司介绍内容
	 */
	final void showCompany() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) companyImage
				.getLayoutParams();
		// The image height becomes half its current width, e.g. a 720 px wide view gets 720 * 36 /
		// 72 = 360 px. If the view has not been laid out yet, getWidth is 0 and the height becomes
		// 0.
		params.height = companyImage.getWidth() * 36 / 72;
		companyImage.setLayoutParams(params);
		ImageLoader.getInstance().displayImage(company.getImgUrl(), companyImage,
				ImageOptions.defaultOptions);
		// Tapping the image passes the same image URL to ImageClickListener.
		companyImage.setOnClickListener(new ImageClickListener(this, company
				.getImgUrl()));

		// Only a null name hides the label; an empty string still leaves it visible with no text.
		if (company.getName() == null) {
			companyName.setVisibility(View.GONE);
		} else {
			companyName.setText(company.getName());
		}
		// The introduction HTML is handed to the view before the bundled index.html asset page is
		// loaded into it.
		introWeb.setHtmlContent(company.getIntroduce());
		introWeb.loadUrl("file:///android_asset/index.html");
	}

	protected void onPause() {
		super.onPause();
		// 统计时长
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		// 统计时长
		MobclickAgent.onResume(this);
	}

	/**
	 * Always returns false, so no activity result is reported as handled by this tab.
	 */
	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}

}
