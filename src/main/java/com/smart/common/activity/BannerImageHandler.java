/*
 * Handles the what-900 download progress messages. It counts finished downloads off
 * VSmartApplication.downloadingBannerUrls. Once that list is empty, it replaces the stored banner
 * URLs with activity.bannerUrls and records activity.bannerDate.
 */
package com.smart.common.activity;

import android.os.Handler;
import android.os.Message;

import com.smart.download.DownloadTask;
import com.smart.util.Logger;
import com.sunny.app.R;

class BannerImageHandler extends Handler{
	BannerImageHandler(BannerActivity activity){
		this.activity = activity;
	}
	BannerActivity activity;
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 900:
			activity.downloadedSize = msg.getData().getInt("size");
			activity.progressTask = (DownloadTask)msg.obj;
			// A download reaching its total size removes one entry from the front of
			// VSmartApplication.downloadingBannerUrls.
			if (activity.downloadedSize == activity.progressTask.getTotalSize()) {
				VSmartApplication.downloadingBannerUrls.remove(0);
			}
			
			// This check runs on every 900 message. With two pending URLs, saving waits until both
			// downloads reach their totals.
			if (VSmartApplication.downloadingBannerUrls.size() == 0) {
				
				VSmartApplication.newBannerUrls.clear();
				
				activity.userManager.clearBannerUrls();
				activity.userManager.saveBannerUrls(activity.bannerUrls);
				
				activity.userManager.setBannerDate(activity.bannerDate);
				
				Logger.error(activity.TAG, activity.getString(R.string.banner_finish));
				
			}
			break;
		}
	};
}
