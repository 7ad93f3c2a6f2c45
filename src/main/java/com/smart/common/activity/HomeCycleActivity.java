/*
 * Shows the home menu as a SatelliteMenu over a background image from PrefsManager, with one entry
 * per HomeItem from MenuDbHelper. The items list is kept as a field because the menu callback
 * a(int) uses the position it receives as a direct index into it. The selected item's mode picks
 * either a target screen, launched with the item under show_flag, or an AppUtil action for SMS and
 * NEWS. The header is set up as on the other home screens, and the right icon's listener is
 * attached in onResume.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ext.SatelliteMenu;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.common.data.HomeItem;
import com.smart.common.util.MenuDbHelper;
import com.smart.framework.tab.BaseTabItemActivity;
import com.smart.util.AppUtil;
import com.smart.util.ImageOptions;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeCycleActivity extends BaseTabItemActivity implements
		SatelliteMenu.b {
	private String TAG=HomeCycleActivity.class.getSimpleName();
	private TextView titleText;
	private ImageView headerRightImage;
	/**
	 * Filled in initSatelliteMenu; the callback below indexes it, so it must keep the same order
	 * as the entries handed to the menu.
	 */
	private ArrayList items;	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.c(this);
		setContentView(R.layout.activity_home_cycle);
		// loadHeaderBackground must run here, before onResume attaches a listener to
		// headerRightImage.
		this.loadHeaderBackground();
		initSatelliteMenu();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		headerRightImage.setOnClickListener(new HomeCycleCenterClickListener(this));
	}
	
	private void initSatelliteMenu() {
		ImageView menuImg = (ImageView) findViewById(R.id.img_bg);
		ImageLoader.getInstance().displayImage(
				PrefsManager.getInstance(this).getHomeBg(), menuImg,
				ImageOptions.defaultOptions);
		// A raw list of menu entries built in items order, each from the loop index i and that
		// item's image URL.
		List list = new ArrayList();
		 SatelliteMenu menu = (SatelliteMenu) findViewById(R.id.menu);
		 items=MenuDbHelper.getHomeItems(this);
	        for (int i = 0; i < items.size(); i++) {
	            list.add(new android.view.ext.g(i,((HomeItem)items.get(i)).getImgUrl()));
	        }
	        // The entries and this activity as listener are passed through two menu.a overloads,
	        // with the list passed first.
	        menu.a(list);
	        menu.a(this);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// Called by the satellite menu with the index of the tapped item
	@Override
	public void a(int position) {
		Intent mIntent = null;
		// position indexes items directly, so a value outside the list throws.
		HomeItem selectedItem =(HomeItem)items.get(position);
		switch (selectedItem.getItemMode()) {
		case SMS: {

			AppUtil.requestSmsContent(HomeCycleActivity.this.getParent());
		}
			break;
		case ORDER: {
			mIntent = new Intent(this, AppointMyActivity.class);
		}
			break;
		case PUSH: {
			mIntent = new Intent(this, PushListActivity.class);
		}
			break;
		case MYMESSAGE: {
			mIntent = new Intent(this, ReplyActivity.class);
		}
			break;
		case TEAMS: {
			mIntent = new Intent(this, TeamManagerActivity.class);
		}
			break;
		case ORGANIZATION: {
			mIntent = new Intent(this, OrganizationActivity.class);
		}
			break;
		case COMPANY_INFORMATION: {
			mIntent = new Intent(this, CompanyIntroduceActivity.class);
		}
			break;
		case NEWS: {
			AppUtil.openHomeItem(selectedItem, HomeCycleActivity.this);
		}
			break;
		case JOIN_US: {
			mIntent= new Intent(this, JoinUsActivity.class);
		}
			break;
		case CONTACT: {
			mIntent = new Intent(this, ContactUsActivity.class);

		}
			break;
		case CALLING: {
			mIntent= new Intent(this, CallActivity.class);
		}
			break;
		case PRODUCT: {
			mIntent = new Intent(this, ProductShowCateActivity.class);
		}
		break;
		case MMP:
			mIntent= new Intent(this, MMPActivity.class);
			break;
		case WEB:
			mIntent= new Intent(this, WebActivity.class);
			mIntent.putExtra("webintent", "WEB_INSIDE1");
			break;
		// DEVELOPMENT is matched last here but behaves as on the other home screens and opens
		// ImageGroupActivity.
		case DEVELOPMENT: {
			mIntent = new Intent(this, ImageGroupActivity.class);
		}
			break;
		}
		// SMS, NEWS and modes without a case leave mIntent null and start nothing.
		if (mIntent != null) {
			mIntent.putExtra("show_flag", selectedItem);
			this.startActivity(mIntent);
		}
	}

	
}
