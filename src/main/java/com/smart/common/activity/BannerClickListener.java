/*
 * Any click on the attached view leaves the banner screen for the main screen through
 * AppUtil.goToMain.
 */
package com.smart.common.activity;

import android.view.View;

import com.smart.util.AppUtil;

class BannerClickListener implements View.OnClickListener{
	BannerClickListener(BannerActivity activity){
		this.activity = activity;
	}
	BannerActivity activity;
	@Override
	public void onClick(View arg0) {
		AppUtil.goToMain(activity);
	}
	
}
