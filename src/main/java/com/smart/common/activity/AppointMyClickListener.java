/*
 * Opens AppointMyActivity on click and passes it the owning AppointMainTabActivity's tabItem under
 * the "tab_intent" extra.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

	class AppointMyClickListener implements View.OnClickListener {
		final AppointMainTabActivity activity;
		
        AppointMyClickListener(AppointMainTabActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onClick(View v) {
			Intent intent = new Intent(activity,
					AppointMyActivity.class);
			// tabItem is read on each click, so its latest value is sent.
			intent.putExtra("tab_intent", this.activity.tabItem);
			activity.startActivity(intent);
		}
	}
