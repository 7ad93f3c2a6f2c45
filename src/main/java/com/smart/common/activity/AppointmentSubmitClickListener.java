package com.smart.common.activity;

import android.view.View;

/**
 * The submit button opens the time picker rather than calling showSubmit-style code directly.
 */
class AppointmentSubmitClickListener implements View.OnClickListener{
	AppointmentSubmitClickListener(AppointmentActivity activity){
		this.activity = activity;
	}
	AppointmentActivity activity;
	@Override
	public void onClick(View v) {
		activity.showTimePicker();
	}
	
}
