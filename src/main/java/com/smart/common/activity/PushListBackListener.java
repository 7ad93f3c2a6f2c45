/*
 * Closes the push list screen on a click, whatever view is passed.
 */
package com.smart.common.activity;

import android.view.View;

class PushListBackListener implements View.OnClickListener {
    final PushListActivity activity;

    PushListBackListener(PushListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
