/*
 * Callback for the splash screen's device-info request, where only the string success path acts
 * and stream replies are ignored.
 */
package com.smart.common.activity;

import java.io.InputStream;

import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.PrefsManager;

class DeviceInfoCallback implements HttpCallback {
  final SplashActivity activity;

  DeviceInfoCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {
    // Any successful response, whatever its body, calls markBaseInfoUploaded; a failure changes
    // nothing.
    PrefsManager.getInstance(activity).markBaseInfoUploaded();
  }

  @Override
  public void onSuccess(InputStream is) {
  }

  @Override
  public void onFail(String rawMessage) {
  }
}
