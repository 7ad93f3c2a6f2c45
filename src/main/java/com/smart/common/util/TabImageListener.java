/*
 * Receives ImageLoader callbacks for the focused tab icons that ConfigCallback starts loading; the
 * normal tab icons are loaded without a listener. Only a completed load does anything: it logs the
 * image URI. Failures and cancellations are ignored.
 */
package com.smart.common.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.smart.util.Logger;

class TabImageListener implements ImageLoadingListener {
    final ConfigCallback owner;

    TabImageListener(ConfigCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // Logged at error level, the same as for home icons, so completed focused tab icon loads
        // are easy to find.
        Logger.error("zsl", "image----imageuri:" + imageUri);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

};
