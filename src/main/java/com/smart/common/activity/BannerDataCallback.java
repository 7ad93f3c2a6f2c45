/*
 * Hands the text body of the banner request to BannerActivity.parseBanners. A failure is only
 * logged under the activity's tag, and stream replies are ignored.
 */
package com.smart.common.activity;

import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.Logger;

import java.io.InputStream;

class BannerDataCallback implements HttpCallback {
	BannerDataCallback(BannerActivity activity){
		this.activity = activity;
	}
	BannerActivity activity;
	@Override
	public void onSuccess(String content) {
		activity.parseBanners(content);
	}

	@Override
	public void onSuccess(InputStream stream) {
		
	}

	@Override
	public void onFail(String err) {
		Logger.error(activity.TAG, "error: " + err);
	}
}
