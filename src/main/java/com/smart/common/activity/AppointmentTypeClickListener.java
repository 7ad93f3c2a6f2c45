/*
 * Opens the activity's selection dialog in "type" mode when the attached view is clicked.
 */
package com.smart.common.activity;

import android.view.View;

class AppointmentTypeClickListener implements View.OnClickListener{
	AppointmentTypeClickListener(AppointmentActivity activity){
		this.activity = activity;
	}
	AppointmentActivity activity;
	@Override
	public void onClick(View v) {
		activity.showSelectDialog("type");
	}
	
}
