/*
 * Finishes the web screen on any click passed to it.
 */
package com.smart.common.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
	final WebActivity activity;

	WebBackClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
