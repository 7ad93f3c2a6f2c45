/*
 * Click handler for a call row: on tap it takes the number currently shown in the holder's
 * phoneText and hands it, with the adapter's activity, to AppUtil.callPhone.
 */
package com.smart.adapter;

import android.view.View;

import com.smart.util.AppUtil;

class CallItemClickListener implements View.OnClickListener {

	final CallAdapter adapter;
	
	final CallAdapter.CallViewHolder holder;
	
	CallItemClickListener(CallAdapter adapter,CallAdapter.CallViewHolder holder) {

		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		AppUtil.callPhone(adapter.activity, (holder.phoneText.getText().toString()));
	}

}
