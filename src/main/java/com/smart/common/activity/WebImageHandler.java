/*
 * Opens a tapped image full screen. A message with what 101 and a non-null obj starts
 * ImageScaleActivity with obj's text as the only image, marked as an HTTP resource. It holds a
 * plain Activity, so any screen can own it.
 */
package com.smart.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.smart.scale.ImageScaleActivity;
import com.smart.scale.resource.ResourceType;

import java.util.ArrayList;

class WebImageHandler extends Handler {
    final Activity activity;

    WebImageHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                if (msg.obj != null) {
                    ArrayList<String> imagePaths = new ArrayList<String>();
                    imagePaths.add(msg.obj.toString());
                    Intent intent = new Intent(activity, ImageScaleActivity.class);
                    // The enum is sent by its ordinal, so reordering ResourceType changes the
                    // number the receiving screen gets.
                    intent.putExtra("resource_type", ResourceType.RES_HTTP.ordinal());
                    intent.putExtra("resource_data", imagePaths);
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
