/*
 * Hosts the home tab: after the base setup it runs an update check through UpdateMgr, using the
 * parent activity as context. It then pushes one home screen style, with no TabItem, onto this
 * group's stack.
 */
package com.smart.common.activity.tab;

import android.os.Bundle;

import com.smart.common.activity.HomeActivity;
import com.smart.common.activity.HomeBannerActivity;
import com.smart.common.activity.HomeCycleActivity;
import com.smart.common.activity.HomePictureActivity;
import com.smart.config.manager.UpdateMgr;
import com.smart.framework.tab.BaseTabActivityGroup;

public class HomeActivityGroup extends BaseTabActivityGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		//checkUpdateInfo
		UpdateMgr.getInstance(this.getParent()).checkUpdateInfo(null, true);
	
		/** 选择展现风格 */
		switch (2) {
		case 1:
			pushActivity(HomeCycleActivity.class, null);
			break;
			
		// The switch selector is the constant 2, so this branch always runs and HomeBannerActivity
		// is shown; another style is used only if that constant is edited.
		case 2:
			pushActivity(HomeBannerActivity.class, null);
			break;
		case 3:
			pushActivity(HomePictureActivity.class, null);
			break;
		default:
			pushActivity(HomeActivity.class, null);
			break;
		}
		
		
	}
}
