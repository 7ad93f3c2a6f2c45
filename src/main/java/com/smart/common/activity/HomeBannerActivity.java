/*
 * Builds a home screen with an image banner pager above a menu grid; the grid works as on the
 * other home screens, and banner taps open a web page. onCreate sets up screen metrics, the
 * header, the frame size and the grid. It then requests banner data through loadDataWithView,
 * passing a HomeBannerResponse bound to this activity and the banner frame. initBanner turns
 * bannerList, whose elements it casts to HomeBanner, into image views for the pager and wires an
 * IconPageIndicator with a HomeBannerPageChangeListener. A banner tap uses currentPosition to pick
 * which HomeBanner's URL and title go to ContactWebActivity.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.adapter.MenuGridAdapter;
import com.smart.adapter.ViewAdapter;
import com.smart.common.banner.BannerInfo;
import com.smart.common.data.HomeBanner;
import com.smart.common.data.HomeItem;
import com.smart.common.util.ApiUrls;
import com.smart.common.util.MenuDbHelper;
import com.smart.common.viewpagerindicator.IconPageIndicator;
import com.smart.framework.tab.BaseTabItemActivity;
import com.smart.util.AppUtil;
import com.smart.util.ImageOptions;
import com.smart.util.PrefsManager;
import com.smart.util.ScreenInfo;
import com.smart.util.ScreenMetricsHelper;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerActivity extends BaseTabItemActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ViewPager bannerPager;
	private GridView menuGrid;
	private MenuGridAdapter menuAdapter;

	private TextView titleText;
	private ImageView headerRightImage;
	private FrameLayout bannerFrame;

	/**
	 * bannerInfos is never cleared, so each call to initBanner appends another full set of
	 * BannerInfo objects.
	 */
	protected ArrayList bannerInfos = new ArrayList();
	String TAG = HomeBannerActivity.class.getSimpleName();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		// Screen metrics are initialised before initViews, which sizes the banner frame from
		// ScreenInfo.height.
		ScreenMetricsHelper.initScreen(this);
		this.loadHeaderBackground();
		initViews();
		loadBanners();	
	}

	private void loadBanners() {
		// No request parameters are sent; the banner frame is passed along with the response
		// handler.
		this.loadDataWithView(ApiUrls.getBannerUrl(), null,
				new HomeBannerResponse(this),
				(ViewGroup) this.findViewById(R.id.home_banner_frame));
	}

	/**
	 * A raw list: initBanner casts each element to HomeBanner and each collected image URL to
	 * String.
	 */
	ArrayList bannerList = new ArrayList();
	final void initBanner() {
		imgUrls = new ArrayList();
		// bannerCount sets the size of banners and the length of both loops; with an empty list no
		// views are built and the pager gets an empty adapter.
		bannerCount = bannerList.size();
		banners = new BannerInfo[bannerCount];
		for (int i = 0; i < bannerCount; i++) {
			imgUrls.add(((HomeBanner) bannerList.get(i)).getImgUrl());
			// Each BannerInfo receives the image URL for both of its constructor arguments.
			banners[i] = new BannerInfo(((String) imgUrls.get(i)),
					((String) imgUrls.get(i)));
			bannerInfos.add(banners[i]);
		}

		ArrayList bannerViewList = new ArrayList();
		// One LayoutParams instance is shared by every banner image, and each image fills the
		// pager.
		ViewPager.LayoutParams param = new ViewPager.LayoutParams();
		param.height = ViewPager.LayoutParams.MATCH_PARENT;
		param.width = ViewPager.LayoutParams.MATCH_PARENT;
		for (int i = 0; i < bannerCount; i++) {
			ImageView bannerImg = new ImageView(this);
			bannerImg.setLayoutParams(param);
			bannerImg.setAdjustViewBounds(false);
			// Every banner image gets the same id, 273, and this activity as click listener, so
			// onClick cannot tell them apart by view and relies on currentPosition instead.
			bannerImg.setId(273);
			bannerImg.setOnClickListener(this);
			bannerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bannerViewList.add(bannerImg);
			// Images load through the shared ImageLoader with a fade-in listener; views are added
			// in bannerList order, so page i shows banner i.
			imageLoader.displayImage((String) this.imgUrls.get(i), bannerImg,
					ImageOptions.defaultOptions, ImageOptions.fadeInListener);
		}
		bannerPager.setAdapter(new ViewAdapter(bannerViewList));
		bannerPager.setOnClickListener(this);
		// currentPosition starts at 0, so the first build opens the pager on the first banner.
		bannerPager.setCurrentItem(currentPosition);
		IconPageIndicator mIndicator = (IconPageIndicator) this
				.findViewById(R.id.banner_indicator);
		mIndicator.setViewPager(bannerPager);
		mIndicator.setOnPageChangeListener(new HomeBannerPageChangeListener(
				HomeBannerActivity.this));
	}	

	private void initViews() {
		ImageView menuImg = (ImageView) findViewById(R.id.home_banner_img);
		ImageLoader.getInstance().displayImage(
				PrefsManager.getInstance(this).getHomeBg(), menuImg,
				ImageOptions.defaultOptions);
		bannerPager = (ViewPager) findViewById(R.id.banner_pager);
		menuGrid = (GridView) findViewById(R.id.banner_menu);
		bannerFrame = (FrameLayout) findViewById(R.id.home_banner_frame);
		LinearLayout.LayoutParams bannerFrameParam = (LinearLayout.LayoutParams) bannerFrame
				.getLayoutParams();
		// The frame takes four elevenths of the screen height with integer arithmetic: a
		// 1100-pixel screen gives 1100 * 4 / 11 = 400. The cast requires the frame's parent to be
		// a LinearLayout.
		bannerFrameParam.height = ScreenInfo.height * 4 / 11;
		Log.i("Fly", "Image banner Height===="+bannerFrameParam.height);
		bannerFrame.setLayoutParams(bannerFrameParam);
		menuGrid.setCacheColorHint(Color.TRANSPARENT);
		menuAdapter = new MenuGridAdapter(this.getApplicationContext(),
				MenuDbHelper.getHomeItems(this.getApplicationContext()));
		menuGrid.setAdapter(menuAdapter);
		menuGrid.setOnItemClickListener(this);

	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		titleText = (TextView) this.findViewById(R.id.tv_header_title);
		headerRightImage = (ImageView) this.findViewById(R.id.iv_header_right);

		titleText.setText(this.getString(R.string.app_name));
		ImageView headerLeftImage = (ImageView) this
				.findViewById(R.id.iv_header_left);
		headerLeftImage.setVisibility(View.INVISIBLE);

		headerRightImage.setVisibility(View.VISIBLE);
		headerRightImage.setImageResource(R.drawable.head_login);
	}

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}		

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Same dispatch as the grid home screen: the tapped item's mode selects a target screen or
		// an AppUtil call.
		HomeItem selectedItem = (HomeItem) parent.getItemAtPosition(position);
		Intent mIntent = null;
		switch (selectedItem.getItemMode()) {
		case SMS:
			AppUtil.requestSmsContent(HomeBannerActivity.this.getParent());
			break;
		case ORDER:
			mIntent = new Intent(this, AppointMyActivity.class);
			break;
		case PUSH:
			mIntent = new Intent(this, PushListActivity.class);
			break;
		case MYMESSAGE:
			mIntent = new Intent(this, ReplyActivity.class);
			break;
		case TEAMS:
			mIntent = new Intent(this, TeamManagerActivity.class);
			break;
		case ORGANIZATION:
			mIntent = new Intent(this, OrganizationActivity.class);
			break;
		case COMPANY_INFORMATION:
			mIntent = new Intent(this, CompanyIntroduceActivity.class);
			break;
		case DEVELOPMENT:
			mIntent = new Intent(this, ImageGroupActivity.class);
			break;
		case NEWS:
			AppUtil.openHomeItem(selectedItem, HomeBannerActivity.this);
			break;
		case JOIN_US:
			mIntent = new Intent(this, JoinUsActivity.class);
			break;
		case CONTACT:
			mIntent = new Intent(this, ContactUsActivity.class);
			break;
		case CALLING:
			mIntent = new Intent(this, CallActivity.class);
			break;
		case PRODUCT:
			mIntent = new Intent(this, ProductShowCateActivity.class);
			break;
		case MMP:
			mIntent = new Intent(this, MMPActivity.class);
			break;
		case WEB:
			mIntent = new Intent(this, WebActivity.class);
			mIntent.putExtra("webintent", "WEB_INSIDE1");
			break;
		}
		// Only a non-null intent is started, and it carries the tapped HomeItem under show_flag.
		if (mIntent != null) {
			mIntent.putExtra("show_flag", selectedItem);
			this.startActivity(mIntent);
		}
	}

	/**
	 * Index into bannerList of the page treated as current; in this class only the pager setup and
	 * onClick read it.
	 */
	int currentPosition = 0;
	protected void onResume() {
		super.onResume();
		// The listener is replaced on every resume; headerRightImage is already set by
		// loadHeaderBackground from onCreate.
		headerRightImage
				.setOnClickListener(new HomeBannerCenterClickListener(this));
	}

	private List imgUrls;
	private int bannerCount;
	private BannerInfo[] banners;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void onClick(View v) {
		// Any click routed here, from a banner image or from the pager, opens the banner at
		// currentPosition, so the index must lie within bannerList; with an empty list, get
		// throws.
		Intent toContactWebActivity = new Intent(this, ContactWebActivity.class);
		toContactWebActivity.putExtra("url",
				((HomeBanner) bannerList.get(currentPosition)).getWebUrl());
		toContactWebActivity.putExtra("title",
				((HomeBanner) bannerList.get(currentPosition)).getTitle());
		startActivity(toContactWebActivity);
	}
}
