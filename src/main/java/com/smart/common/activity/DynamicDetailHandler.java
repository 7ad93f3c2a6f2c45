/*
 * Acts on messages sent to DynamicDetailActivity's handler; only what 101 is handled, launching
 * ImageScaleActivity for a single HTTP image, and other codes pass through the switch unused.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.smart.scale.ImageScaleActivity;
import com.smart.scale.resource.ResourceType;

import java.util.ArrayList;

	class DynamicDetailHandler extends Handler {
	    final DynamicDetailActivity activity;
	    
        /**
         * Built with the no-argument Handler constructor, so messages run on the looper of the
         * thread that creates it.
         */
        DynamicDetailHandler(DynamicDetailActivity activity) {
            this.activity = activity;
        }

        @Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				// Opens the image carried in msg.obj full screen
				if (msg.obj != null) {
					// resource_data is sent as a list, so the one msg.obj string is wrapped in a
					// one-element ArrayList; the resource type travels as the enum's ordinal int.
					ArrayList<String> strs = new ArrayList<String>();
					strs.add(msg.obj.toString());
					Intent intent = new Intent(activity, ImageScaleActivity.class);
					intent.putExtra("resource_type",
							    ResourceType.RES_HTTP.ordinal());
					intent.putExtra("resource_data", strs);
					activity.startActivity(intent);
				}
				break;
			}
		}
	}
