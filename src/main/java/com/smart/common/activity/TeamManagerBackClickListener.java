/*
 * Finishes the team manager screen on any click, ignoring the view.
 */
package com.smart.common.activity;

import android.view.View;

class TeamManagerBackClickListener implements View.OnClickListener {
	final TeamManagerActivity activity;

	TeamManagerBackClickListener(TeamManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
