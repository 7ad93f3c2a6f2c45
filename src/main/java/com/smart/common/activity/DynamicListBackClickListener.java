/*
 * Finishes the owning DynamicListActivity when its view is clicked, taking the user back one
 * screen.
 */
package com.smart.common.activity;

import android.view.View;

	class DynamicListBackClickListener implements View.OnClickListener {
        final DynamicListActivity activity;
        
        DynamicListBackClickListener(DynamicListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
