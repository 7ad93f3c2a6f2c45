/*
 * Opens MessageActivity for a result under request code 808 when the reply tab's right header icon
 * is clicked. There is no left-icon case, so other clicks do nothing.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

import com.sunny.SMfdNmxSoKSc.R;

class ReplyTabClickListener implements View.OnClickListener {
  final ReplyTabActivity activity;

  ReplyTabClickListener(ReplyTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_header_right: {
        Intent intent = new Intent(activity, MessageActivity.class);
        activity.startActivityForResult(intent, 808);
      }
      break;
    }
  }
}
