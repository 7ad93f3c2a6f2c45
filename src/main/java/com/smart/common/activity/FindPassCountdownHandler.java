/*
 * Counts down FindPassActivity's countdown field once a second, showing it on codeText and
 * reposting itself until it is used up, then restores and enables codeText. FindPassCodeResponse
 * can zero the field to stop early.
 */
package com.smart.common.activity;

import android.os.Handler;
import android.os.Message;

	class FindPassCountdownHandler extends Handler {
	    final FindPassActivity activity;
	    
        FindPassCountdownHandler(FindPassActivity activity) {
            this.activity = activity;
        }

        @Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FindPassActivity.sendWhat:
				// One tick of the resend countdown, rescheduled every second
				--activity.countdown;

				// Example: at 1 a tick drops it to 0, so the else branch ends the loop; from 0 it
				// drops to -1 and ends the same way.
				if (activity.countdown > 0) {
					activity.codeText.setText(activity.countdown + " 秒");
					Message m = obtainMessage();
					m.what = FindPassActivity.sendWhat;
					sendMessageDelayed(m, 1000);
				} else {
					activity.codeText.setText("重新获取验证码");
					activity.codeText.setEnabled(true);
				}
				break;
			}
		}
	}
