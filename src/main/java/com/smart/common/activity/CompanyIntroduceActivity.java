/*
 * Shows a company's logo, name and HTML introduction. onCreate binds the views, then takes the
 * HomeItem extra or builds a fixed company-information item. It sets the header title from that
 * item and requests the item's URL through loadData with a CompanyIntroduceCallback. bindCompany
 * fills the views from the company field, which must be set before bindCompany runs.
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
import com.smart.common.data.HomeItem;
import com.smart.common.data.ItemMode;
import com.smart.common.util.ImageClickListener;
import com.smart.common.view.WebViewUtil;
import com.smart.framework.BaseHeaderActivity;
import com.smart.util.ImageOptions;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 企业信息
 */
public class CompanyIntroduceActivity extends BaseHeaderActivity {
	Company company;
	private ImageView    logoView;
	private TextView     nameView;
	private WebViewUtil  webView;
	private HomeItem     homeItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_introduce_layout);

		// Bound first, because bindCompany reads these view fields.
		initViews();
		Intent intent = getIntent();
		homeItem = (HomeItem) intent.getSerializableExtra("show_flag");
		// Fallback when the screen is launched without "show_flag", so the title and URL used
		// below are present.
		if (homeItem == null) {
			homeItem = new HomeItem(ItemMode.COMPANY_INFORMATION, "企业信息", "http://api.example/vplus_interface/gateway.php?mod=News&act=newsindex&catid=68", "");
		}
		initHeaderViews();

	}

	private void initHeaderViews() {
		setHeaderWithText(0, homeItem.getItemName(), 0);
		// 获取企业个人信息
		loadData(homeItem.getItemUrl(), null, new CompanyIntroduceCallback(this));
	}

	private void initViews() {
		logoView = (ImageView) findViewById(R.id.img_company);
		nameView = (TextView) findViewById(R.id.txt_company_name);
		webView = (WebViewUtil) findViewById(R.id.iv_news_details_web);
	}

	final void bindCompany() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logoView.getLayoutParams();
		// Height is half the current width by integer division, e.g. 720 gives 360. A view that
		// has not been laid out yet has width 0, which gives height 0.
		layoutParams.height = logoView.getWidth() * 36 / 72;
		logoView.setLayoutParams(layoutParams);
		ImageLoader.getInstance().displayImage(company.getImgUrl(), logoView, ImageOptions.defaultOptions);
		// Tapping the logo hands its image URL to ImageClickListener.
		logoView.setOnClickListener(new ImageClickListener(this, company.getImgUrl()));
		// A null name hides the label; an empty string still shows it.
		if (company.getName() == null) {
			nameView.setVisibility(View.GONE);
		} else {
			nameView.setText(company.getName());
		}
		// The HTML content is set before the local asset page is loaded.
		webView.setHtmlContent(company.getIntroduce());
		webView.loadUrl("file:///android_asset/index.html");
	}

	@Override
	protected void onLeftClick(View view) {
		onBackPressed();
	}

	@Override
	protected void onRightClick(View view) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume for analytics visit tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
