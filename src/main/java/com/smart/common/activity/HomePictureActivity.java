/*
 * Builds the home tab screen: a header with the app name and a login icon, a banner pager half as
 * tall as the screen is wide, and a fixed grid of nine menu tiles read from MenuDbHelper. onCreate
 * sets up the header and views, starts the banner request with a HomePictureResponse given this
 * activity, and then fills the tiles. showBanners turns homeBanners into pager pages. onClick
 * sends a banner tap to the entry at currentBannerIndex and a tile tap to the homeItems entry
 * whose index is the tile's view id.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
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
import com.smart.util.StringUtil;
import com.sunny.app.R;

import java.util.ArrayList;
import java.util.List;

public class HomePictureActivity extends BaseTabItemActivity implements View.OnClickListener {
	private List imageUrls;
	private int bannerCount;
	private TextView titleText;
	private ImageView headerRightImage;
	private BannerInfo[] bannerInfos;
	private List homeItems;
	String logTag = HomePictureActivity.class.getSimpleName();
	private ViewPager picturePager;
	/**
	 * Banner records that showBanners turns into pages and that onClick reads by
	 * currentBannerIndex; they must be filled before showBanners runs.
	 */
	ArrayList homeBanners = new ArrayList();
	/**
	 * Page that showBanners opens on, and the entry onClick uses for any banner tap; it starts at
	 * 0, the first banner.
	 */
	int currentBannerIndex = 0;
	/**
	 * Nine tile slots, filled by initViews from home_item1..9 into indexes 0..8; initItems relies
	 * on all three arrays having nine entries.
	 */
	private RelativeLayout[] itemLayouts = new RelativeLayout[9];
	private TextView[] itemTexts = new TextView[9];
	private ImageView[] itemImages = new ImageView[9];
	private FrameLayout pictureFrame;
	/**
	 * Gets one BannerInfo per banner as showBanners builds them.
	 */
	protected ArrayList bannerInfoList = new ArrayList();
	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout1);
		// Runs before initViews and before onResume, which relies on headerRightImage being found
		// here.
		loadHeaderBackground();
		initViews();

		// Only starts the request; the pager gets its adapter only in showBanners, so it has no
		// pages until that runs.
		loadBanners();

		initItems();
	}

	private void initViews() {
		ImageView homePictureImg = (ImageView)findViewById(R.id.home_picture_img);
		// The background URL comes from stored preferences, and the shared ImageLoader loads it
		// asynchronously.
		imageLoader.displayImage(PrefsManager.getInstance(this).getHomeBg(), homePictureImg, ImageOptions.defaultOptions);

		picturePager = (ViewPager)findViewById(R.id.picture_pager);
		itemLayouts[0] = (RelativeLayout)findViewById(R.id.home_item1);
		itemLayouts[1] = (RelativeLayout)findViewById(R.id.home_item2);
		itemLayouts[2] = (RelativeLayout)findViewById(R.id.home_item3);
		itemLayouts[3] = (RelativeLayout)findViewById(R.id.home_item4);
		itemLayouts[4] = (RelativeLayout)findViewById(R.id.home_item5);
		itemLayouts[5] = (RelativeLayout)findViewById(R.id.home_item6);
		itemLayouts[6] = (RelativeLayout)findViewById(R.id.home_item7);
		itemLayouts[7] = (RelativeLayout)findViewById(R.id.home_item8);
		itemLayouts[8] = (RelativeLayout)findViewById(R.id.home_item9);
		itemImages[0] = (ImageView)findViewById(R.id.home_img1);
		itemImages[1] = (ImageView)findViewById(R.id.home_img2);
		itemImages[2] = (ImageView)findViewById(R.id.home_img3);
		itemImages[3] = (ImageView)findViewById(R.id.home_img4);
		itemImages[4] = (ImageView)findViewById(R.id.home_img5);
		itemImages[5] = (ImageView)findViewById(R.id.home_img6);
		itemImages[6] = (ImageView)findViewById(R.id.home_img7);
		itemImages[7] = (ImageView)findViewById(R.id.home_img8);
		itemImages[8] = (ImageView)findViewById(R.id.home_img9);
		itemTexts[0] = (TextView)findViewById(R.id.home_text1);
		itemTexts[1] = (TextView)findViewById(R.id.home_text2);
		itemTexts[2] = (TextView)findViewById(R.id.home_text3);
		itemTexts[3] = (TextView)findViewById(R.id.home_text4);
		itemTexts[4] = (TextView)findViewById(R.id.home_text5);
		itemTexts[5] = (TextView)findViewById(R.id.home_text6);
		itemTexts[6] = (TextView)findViewById(R.id.home_text7);
		itemTexts[7] = (TextView)findViewById(R.id.home_text8);
		itemTexts[8] = (TextView)findViewById(R.id.home_text9);

		pictureFrame = (FrameLayout)findViewById(R.id.picture_frame);
		// The cast assumes picture_frame sits in a LinearLayout. Its height becomes half the
		// screen width, so a 720 px wide screen gives a 360 px tall frame, a 2:1 banner area.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)pictureFrame.getLayoutParams();
		layoutParams.height = (ScreenInfo.width)/2;
		pictureFrame.setLayoutParams(layoutParams);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		titleText = (TextView)findViewById(R.id.tv_header_title);
		headerRightImage = (ImageView)findViewById(R.id.iv_header_right);
		titleText.setText(getString(R.string.app_name));
		ImageView backBtn = (ImageView)findViewById(R.id.iv_header_left);
		// INVISIBLE, not GONE, so the left slot keeps its space in the header.
		backBtn.setVisibility(View.INVISIBLE);
		headerRightImage.setVisibility(View.VISIBLE);
		headerRightImage.setImageResource(R.drawable.head_login);
	}

	private void loadBanners() {
		// The request goes to the banner URL from ApiUrls, with the picture frame passed along and
		// a response object given this activity.
		loadDataWithView(ApiUrls.getBannerUrl(), null, new HomePictureResponse(this), (ViewGroup)findViewById(R.id.picture_frame));
	}

	final void showBanners() {

		// Rebuilds the URL list and BannerInfo array from homeBanners on each call, with
		// bannerCount fixing their sizes; with zero banners both stay empty and the pager gets no
		// pages.
		imageUrls = new ArrayList();
		bannerCount = homeBanners.size();
		bannerInfos = new BannerInfo[bannerCount];
		for (int i = 0; i < bannerCount; i++) {
			imageUrls.add(((HomeBanner)homeBanners.get(i)).getImgUrl());
			// Each BannerInfo is built from the banner's image URL in both arguments.
			bannerInfos[i] = new BannerInfo((String)imageUrls.get(i), (String)imageUrls.get(i));
			bannerInfoList.add(bannerInfos[i]);
		}


		ArrayList views = new ArrayList();
		// One LayoutParams instance, filling the pager both ways, is shared by every page.
		ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
		lp.height = ViewPager.LayoutParams.FILL_PARENT;
		lp.width = ViewPager.LayoutParams.FILL_PARENT;
		for (int i = 0; i < bannerCount; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(lp);
			imageView.setAdjustViewBounds(false);
			// fixed id that marks a banner image in onClick
			imageView.setId(273);
			imageView.setOnClickListener(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			views.add(imageView);
			// Each image loads asynchronously with a fade-in, so pages exist before their images
			// arrive.
			imageLoader.displayImage((String)imageUrls.get(i), imageView, ImageOptions.defaultOptions, ImageOptions.fadeInListener);
		}

		picturePager.setAdapter(new ViewAdapter(views));
		picturePager.setOnClickListener(this);
		// Opens on currentBannerIndex, which is 0 unless it was changed.
		picturePager.setCurrentItem(currentBannerIndex);
		IconPageIndicator pictureIndicator = (IconPageIndicator)findViewById(R.id.picture_indicator);
		pictureIndicator.setViewPager(picturePager);
		// The page-change listener is registered on the indicator after setViewPager, not on the
		// pager itself; it receives this activity.
		pictureIndicator.setOnPageChangeListener(new HomePicturePageChangeListener(this));
	}

	private void initItems() {
		// homeItems must hold at least nine entries; with fewer, get(i) throws
		// IndexOutOfBoundsException partway through the loop.
		homeItems = MenuDbHelper.getHomeItems(this);
		for(int i=0; i<9; i++) {
			imageLoader.displayImage(((HomeItem)homeItems.get(i)).getImgUrl(), itemImages[i], ImageOptions.companyProfileOptions);
			// Tile images are a quarter of the screen width less 4 px high, so a 720 px wide
			// screen gives 176 px.
			itemImages[i].getLayoutParams().height = ScreenInfo.width/4-4;

			String itemName = ((HomeItem)homeItems.get(i)).getItemName();
			if (StringUtil.isBlank(itemName)){
				// INVISIBLE, not GONE, so a tile with a blank name still keeps the text's space.
				itemTexts[i].setVisibility(View.INVISIBLE);
			} else {
				itemTexts[i].setVisibility(View.VISIBLE);
				itemTexts[i].setText(itemName);
			}

			itemLayouts[i].setOnClickListener(this);
			// The id is the tile's index 0..8, which onClick uses to look up homeItems; it never
			// equals the banner id 273.
			itemLayouts[i].setId(i);
		}
	}

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for every request code.
		return false;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// All banner pages share id 273, so the tapped page can't be told apart by its view. The
		// entry at currentBannerIndex supplies the URL and title, so that index must match the
		// page on screen.
		if (v.getId() == 273) {
			intent = new Intent(this, ContactWebActivity.class);
			intent.putExtra("url", ((HomeBanner)homeBanners.get(currentBannerIndex)).getWebUrl());
			intent.putExtra("title", ((HomeBanner)homeBanners.get(currentBannerIndex)).getTitle());
			startActivity(intent);
		} else {
			// Any other id is taken as a tile index set in initItems.
			HomeItem homeItem = (HomeItem)homeItems.get(v.getId());
			switch (homeItem.getItemMode()) {
			case COMPANY_INFORMATION:
				intent = new Intent(this, CompanyIntroduceActivity.class);
				break;
			case CONTACT:
				intent = new Intent(this, ContactUsActivity.class);
				break;
			case JOIN_US:
				intent = new Intent(this, JoinUsActivity.class);
				break;
			case PRODUCT:
				intent = new Intent(this, ProductShowCateActivity.class);
				break;
			case ORDER:
				intent = new Intent(this, AppointMyActivity.class);
				break;
			case SMS:
				// SMS and NEWS act directly and leave intent null, so no activity start and no
				// show_flag extra follow for them.
				AppUtil.requestSmsContent(this.getParent());
				break;
			case PUSH:
				intent = new Intent(this, PushListActivity.class);
				break;
			case DEVELOPMENT:
				intent = new Intent(this, ImageGroupActivity.class);
				break;
			case MYMESSAGE:
				intent = new Intent(this, ReplyActivity.class);
				break;
			case TEAMS:
				intent = new Intent(this, TeamManagerActivity.class);
				break;
			case ORGANIZATION:
				intent = new Intent(this, OrganizationActivity.class);
				break;
			case CALLING:
				intent = new Intent(this, CallActivity.class);
				break;
			case MMP:
				intent = new Intent(this, MMPActivity.class);
				break;
			case NEWS:
				AppUtil.openHomeItem(homeItem, this);
				break;
			case WEB:
				intent = new Intent(this, WebActivity.class);
				// WEB also passes a fixed webintent marker to WebActivity.
				intent.putExtra("webintent", "WEB_INSIDE1");
				break;
			// Modes not listed do nothing.
			default:
				break;
			}
			if (intent != null) {
				// The whole HomeItem travels as the show_flag extra; ImageGroupActivity and
				// JoinUsActivity read it back under that key.
				intent.putExtra("show_flag", homeItem);
				startActivity(intent);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets a new listener on each resume; headerRightImage is found in loadHeaderBackground,
		// called from onCreate, which runs before onResume.
		headerRightImage.setOnClickListener(new HomePictureCenterClickListener(this));
	}

}
