/*
 * Finishes the owning JoinUsActivity when the view this listener is attached to is clicked.
 */
package com.smart.common.activity;

import android.view.View;

	class JoinUsBackClickListener implements View.OnClickListener {
        final JoinUsActivity activity;
        
        JoinUsBackClickListener(JoinUsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
