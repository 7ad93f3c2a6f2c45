/*
 * Follows one image download started by the activity's save button. The button stops taking clicks
 * once loading starts and takes them again on each end, whether failed, cancelled or complete; a
 * complete load first hands the bitmap to saveToAlbum.
 */
package com.smart.scale;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageDownloadListener implements ImageLoadingListener {

	final ImageScaleActivity activity;
	
	ImageDownloadListener(ImageScaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.downloadButton.setClickable(false);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.downloadButton.setClickable(true);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.saveToAlbum(loadedImage);
		activity.downloadButton.setClickable(true);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		activity.downloadButton.setClickable(true);
	}

}
