/*
 * Universal Image Loader callback used by HttpImageResource. Only completion acts: it paints the
 * target view's background black so any area the bitmap does not cover shows black, while start,
 * cancel and failure do nothing.
 */
package com.smart.scale.resource;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class HttpImageLoadListener implements ImageLoadingListener {
	
	final HttpImageResource resource;
	
	HttpImageLoadListener(HttpImageResource res) {
		resource = res;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}


	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	    view.setBackgroundColor(Color.BLACK);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}


	@Override
	public void onLoadingFailed(String imageUri,
			View view, FailReason failReason) {
	}

}
