/*
 * Forwards every click to AppointmentActivity.showTimePicker. The clicked view is ignored, so one
 * instance can serve several views.
 */
package com.smart.common.activity;

import android.view.View;

/**
 * The date field opens the time picker.
 */
class AppointmentDateClickListener implements View.OnClickListener{
	AppointmentDateClickListener(AppointmentActivity activity){
		this.activity = activity;
	}
	AppointmentActivity activity;
	@Override
	public void onClick(View v) {
		activity.showTimePicker();
	}
	
}
