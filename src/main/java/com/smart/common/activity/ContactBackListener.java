/*
 * Calls finish() on ContactUsActivity, which removes the screen and returns to the one below it on
 * the back stack.
 */
package com.smart.common.activity;

import android.view.View;

/**
 * Back button of the contact screen; it closes the screen.
 */
class ContactBackListener implements View.OnClickListener {
	final ContactUsActivity activity;

	ContactBackListener(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
