/*
 * Opens CenterActivity from HomeActivity; FLAG_ACTIVITY_CLEAR_TOP closes the activities above an
 * existing CenterActivity in the task rather than stacking a new one.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

	class HomeCenterClickListener implements View.OnClickListener {
        final HomeActivity activity;
        
        HomeCenterClickListener(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, CenterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
