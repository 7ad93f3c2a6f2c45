/*
 * Account screen with two rows. One opens ChangePassActivity for a result under request code 806.
 * The other clears stored user data and leaves through AppUtil.goToMain. A single listener serves
 * both rows and the header back icon, dispatching on view id. onActivityResult rebinds the rows
 * after the password screen or after results 803 or 805, and finishes on any other result.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.framework.BaseActivity;
import com.smart.util.AppUtil;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;

public class CenterActivity extends BaseActivity {
	private RelativeLayout changeButton;
	private RelativeLayout exitButton;
	private CenterClickListener clickListener = new CenterClickListener();
	private PrefsManager userManager;

	public CenterActivity() {
		// Runs in the constructor, before onCreate, and the exit action uses this instance.
		userManager = PrefsManager.getInstance(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center);
		AppUtil.checkVip(this);
		loadHeaderBackground();
		initViews();
	}

	private void initViews() {
		changeButton = (RelativeLayout) findViewById(R.id.center_change);
		exitButton = (RelativeLayout) findViewById(R.id.center_exit);
		changeButton.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(R.string.center_title);
		ImageView leftImage = (ImageView) findViewById(R.id.iv_header_left);
		leftImage.setVisibility(View.VISIBLE);
		ImageView rightImage = (ImageView) findViewById(R.id.iv_header_right);
		rightImage.setVisibility(View.GONE);
		leftImage.setOnClickListener(clickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for request 806 rebinds the rows, including a cancel. ChangePassActivity sets
		// 805 when it succeeds.
		if (requestCode == 806) {
			initViews();
		} else {
			switch (resultCode) {
				case 803:
					initViews();
					break;
				case 805:
					initViews();
					break;
				default:
					// E.g. a result of 0 from any other request closes this screen.
					this.finish();
					break;
			}
		}
	}

	private class CenterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.center_change:
					Intent intent = new Intent(CenterActivity.this, ChangePassActivity.class);
					startActivityForResult(intent, 806);
					break;
				case R.id.center_exit:
					// Both stored user entries are cleared before navigating away.
					userManager.clearUser();
					userManager.clearUserConstants();
					AppUtil.goToMain(CenterActivity.this);
					break;
				case R.id.iv_header_left:
					finish();
					break;
			}
		}
	}
}
