/*
 * Switches the push list screen to the all tab. It highlights the all header and resets the
 * in-progress one, then shows pullListAll and hides pullList with INVISIBLE so that pullList keeps
 * its layout space.
 */
package com.smart.common.activity;

import android.view.View;

import com.sunny.SMfdNmxSoKSc.R;

class PushListAllClickListener implements View.OnClickListener {
    final PushListActivity activity;

    PushListAllClickListener(PushListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.allText.setBackgroundResource(R.drawable.all_push_head_bg_onfcus);
        activity.ingText.setBackgroundResource(R.drawable.underway_push_head_bg_nomorl);
        activity.pullListAll.setVisibility(View.VISIBLE);
        activity.pullList.setVisibility(View.INVISIBLE);
    }
}
