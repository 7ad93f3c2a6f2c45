/*
 * Opens ImageScaleActivity for the image group page on screen, sending ImageGroupActivity's
 * showStyle as "show" and the TitleContent at startIndex as "titleContent".
 */
package com.smart.common.activity;

import android.content.Intent;
import android.view.View;

import com.smart.scale.ImageScaleActivity;

import java.io.Serializable;

	class ImageGroupScaleClickListener implements View.OnClickListener {
        final ImageGroupActivity activity;
        
        ImageGroupScaleClickListener(ImageGroupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, ImageScaleActivity.class);
            intent.putExtra("show", activity.showStyle);
            // The Serializable cast selects the matching putExtra overload; startIndex is kept
            // current by ImageGroupPageChangeListener.
            intent.putExtra("titleContent", (Serializable)activity.contents.get(activity.startIndex));
            activity.startActivity(intent);
        }
    }
