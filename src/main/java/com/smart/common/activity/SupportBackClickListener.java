/*
 * Finishes the support screen on any click passed to it, ignoring the view.
 */
package com.smart.common.activity;

import android.view.View;

class SupportBackClickListener implements View.OnClickListener {
    final SupportActivity activity;

    SupportBackClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
