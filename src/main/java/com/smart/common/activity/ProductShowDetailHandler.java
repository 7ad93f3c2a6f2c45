/*
 * Handles messages for ProductShowDetailActivity. Only code 101 acts: the message object's string
 * form becomes the single URL in a list passed to ImageScaleActivity. Other codes are ignored.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.smart.scale.ImageScaleActivity;
import com.smart.scale.resource.ResourceType;

import java.util.ArrayList;

class ProductShowDetailHandler extends Handler {
    final ProductShowDetailActivity activity;

    ProductShowDetailHandler(ProductShowDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        ArrayList<String> imageUrls;
        switch (msg.what) {
            case 101:  //  大图预览
                // A message without an object opens nothing.
                if (msg.obj == null)
                    break;
                imageUrls = new ArrayList<String>();
                imageUrls.add(msg.obj.toString());
                Intent intent = new Intent(activity, ImageScaleActivity.class);
                // The resource type travels as the enum's ordinal, so the receiver must decode it
                // with the same ResourceType order. Reordering the enum changes its meaning.
                intent.putExtra("resource_type", ResourceType.RES_HTTP.ordinal());
                intent.putExtra("resource_data", imageUrls);
                activity.startActivity(intent);
                break;
        }
    }
}
