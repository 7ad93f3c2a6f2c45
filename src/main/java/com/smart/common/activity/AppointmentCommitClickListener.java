/*
 * Forwards every click to AppointmentActivity.onRightClick. The listener keeps no state beyond the
 * activity it was built with.
 */
package com.smart.common.activity;

import android.view.View;

/**
 * Forwards the clicked view so onRightClick can tell which view fired.
 */
class AppointmentCommitClickListener implements View.OnClickListener{
	AppointmentCommitClickListener(AppointmentActivity activity){
		this.activity = activity;
	}
	AppointmentActivity activity;
	@Override
	public void onClick(View v) {
		activity.onRightClick(v);
	}
	
}
