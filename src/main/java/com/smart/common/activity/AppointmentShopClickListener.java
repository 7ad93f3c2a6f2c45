/*
 * Opens the activity's selection dialog in "shop" mode when the attached view is clicked.
 */
package com.smart.common.activity;

import android.view.View;

class AppointmentShopClickListener implements View.OnClickListener{
	AppointmentShopClickListener(AppointmentActivity activity){
		this.activity = activity;
	}
	AppointmentActivity activity;
	@Override
	public void onClick(View v) {
		activity.showSelectDialog("shop");
	}
	
}
