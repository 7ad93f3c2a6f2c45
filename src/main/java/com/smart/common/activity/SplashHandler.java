/*
 * Dispatches splash screen messages by their what value. A value of 200 finishes the activity, 256
 * calls checkConfigChange, and any other value is ignored.
 */
package com.smart.common.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
  final SplashActivity activity;

  SplashHandler(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 200: {
        activity.finish();
      }
      break;
      case 256: {
        activity.checkConfigChange();
      }
      break;
    }
  }
}
