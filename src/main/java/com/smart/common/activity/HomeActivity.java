/*
 * Shows the home screen as a grid of menu entries from MenuDbHelper over a background image whose
 * URL comes from PrefsManager. A tap maps the entry's item mode to a target screen. Most modes
 * build an Intent that also carries the tapped HomeItem under show_flag, while SMS and NEWS are
 * handed to AppUtil and launch nothing here. The header shows the app name, hides the left icon
 * and shows a right icon. The right icon's click listener is attached in onResume, which relies on
 * loadHeaderBackground having run in onCreate.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.adapter.MenuGridAdapter;
import com.smart.common.data.HomeItem;
import com.smart.common.util.MenuDbHelper;
import com.smart.framework.tab.BaseTabItemActivity;
import com.smart.util.AppUtil;
import com.smart.util.ImageOptions;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;
import com.umeng.analytics.MobclickAgent;

public class HomeActivity extends BaseTabItemActivity implements
		AdapterView.OnItemClickListener {
	private String TAG = HomeActivity.class.getSimpleName();
	
	private MenuGridAdapter menuAdapter;
	private TextView titleText;
	private ImageView headerRightImage;
    private GridView gridView;
    private HomeItem selectedItem;
	/**
	 * The layout must be set before loadHeaderBackground and initMenuGrid, because both look up
	 * views in it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.c(this);
		setContentView(R.layout.menu_layout);
		this.loadHeaderBackground();
		initMenuGrid();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// A new listener is attached on every resume and replaces the previous one;
		// headerRightImage is set by loadHeaderBackground during onCreate, which always runs
		// before onResume.
		headerRightImage.setOnClickListener(new HomeCenterClickListener(this));
	}
	
	private void initMenuGrid() {
		ImageView menuImg = (ImageView) findViewById(R.id.menu_img);
		ImageLoader.getInstance().displayImage(
				PrefsManager.getInstance(this).getHomeBg(), menuImg,
				ImageOptions.defaultOptions);
		gridView = (GridView) findViewById(R.id.gv_menu);
		gridView.setCacheColorHint(Color.TRANSPARENT);
		// The item list is read once, when the grid is built, and the adapter gets the application
		// context rather than this activity.
		menuAdapter = new MenuGridAdapter(this.getApplicationContext(),
				MenuDbHelper.getHomeItems(this.getApplicationContext()));
		gridView.setAdapter(menuAdapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		titleText = (TextView) findViewById(R.id.tv_header_title);
		headerRightImage = (ImageView) findViewById(R.id.iv_header_right);

		titleText.setText(getString(R.string.app_name));
		ImageView headerLeftImage = (ImageView) findViewById(R.id.iv_header_left);
		// The left icon is INVISIBLE rather than GONE, so it still takes up its space in the
		// header.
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the adapter through getItemAtPosition, so the adapter must hold
		// HomeItem objects or this cast fails.
		selectedItem = (HomeItem) parent.getItemAtPosition(position);
		Intent mIntent = null;
		switch (selectedItem.getItemMode()) {
		case SMS: {
			// SMS passes the activity returned by getParent, not this one, to
			// AppUtil.requestSmsContent and leaves mIntent null.
			AppUtil.requestSmsContent(HomeActivity.this.getParent());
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
		case DEVELOPMENT: {
			mIntent = new Intent(this, ImageGroupActivity.class);
		}
			break;
		case NEWS: {
			AppUtil.openHomeItem(selectedItem, HomeActivity.this);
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
			mIntent = new Intent(this, CallActivity.class);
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
			// WEB is the only mode that adds an extra besides show_flag: webintent set to
			// WEB_INSIDE1.
			mIntent.putExtra("webintent", "WEB_INSIDE1");
			break;
		}
		
		// SMS, NEWS and modes without a case leave mIntent null, so nothing is started.
		if (mIntent != null) {
			mIntent.putExtra("show_flag", selectedItem);
			this.startActivity(mIntent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
