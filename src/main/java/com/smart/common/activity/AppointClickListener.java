/*
 * Each click starts AppointmentActivity with an explicit intent and passes the owning tab
 * activity's tabItem under the "tab_intent" extra. The item is read when the click happens, not
 * when the listener is built.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

/**
 * Book button of the order tab; it opens the booking form for the tab's item.
 */
class AppointClickListener implements View.OnClickListener {
	final AppointMainTabActivity activity;

	AppointClickListener(AppointMainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AppointmentActivity.class);
		// The extra holds whatever tabItem refers to at click time.
		intent.putExtra("tab_intent", this.activity.tabItem);
		activity.startActivity(intent);
	}
}
