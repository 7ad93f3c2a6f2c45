/*
 * Closes the owning CorporateDynamicActivity on click by calling finish on the activity reference
 * stored at construction.
 */
package com.smart.common.activity;

import android.view.View;

	class CorporateBackClickListener implements View.OnClickListener {
        final CorporateDynamicActivity activity;
        
        CorporateBackClickListener(CorporateDynamicActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
