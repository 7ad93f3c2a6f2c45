/*
 * Handles the comment screen's header buttons. The left button returns activity.resultCode to the
 * caller and finishes. The right button opens CommentSendActivity with the news title and url as
 * extras. Any other view is ignored.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

import com.sunny.app.R;

class CommentHeaderClickListener implements View.OnClickListener{
	CommentHeaderClickListener(CommentActivity activity){
		this.activity = activity;
	}
	CommentActivity activity;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			activity.setResult(activity.resultCode);
			activity.finish();
			break;
		case R.id.iv_header_right:
			Intent intent = new Intent(activity, CommentSendActivity.class);
            intent.putExtra("newstitle", activity.title);
            intent.putExtra("url", activity.url);
            // The result comes back to this activity with request code 820.
            activity.startActivityForResult(intent, 820);
			break;

		default:
			break;
		}
	}
}
