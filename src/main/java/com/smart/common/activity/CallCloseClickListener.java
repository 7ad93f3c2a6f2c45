/*
 * Closes the call screen by finishing CallActivity when the attached view is clicked.
 */
package com.smart.common.activity;

import android.view.View;

class CallCloseClickListener implements View.OnClickListener{
	CallCloseClickListener(CallActivity activity){
		this.activity = activity;
	}
	CallActivity activity;
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
