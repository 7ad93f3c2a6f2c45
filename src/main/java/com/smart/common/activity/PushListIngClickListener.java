/*
 * Switches the push list screen to the in-progress tab. It highlights that header and resets the
 * all header, then shows pullList while pullListAll becomes INVISIBLE and keeps its layout space.
 */
package com.smart.common.activity;

import android.view.View;

import com.sunny.SMfdNmxSoKSc.R;

class PushListIngClickListener implements View.OnClickListener {
    final PushListActivity activity;

    PushListIngClickListener(PushListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.ingText.setBackgroundResource(R.drawable.underway_push_head_bg_onfcus);
        activity.allText.setBackgroundResource(R.drawable.all_push_head_bg_nomarl);
        activity.pullListAll.setVisibility(View.INVISIBLE);
        activity.pullList.setVisibility(View.VISIBLE);
    }
}
