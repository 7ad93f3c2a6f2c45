/*
 * Downloads banner images in turn using the given file, and each download reports progress through
 * a new BannerImageProgressCallback.
 */
package com.smart.common.activity;

import com.smart.download.DownloadTask;
import com.smart.util.Logger;

import java.io.File;
import java.util.ArrayList;

class BannerImageLoadTask implements Runnable{
	BannerImageLoadTask(BannerActivity activity, ArrayList list, File file){
		this.activity = activity;
		this.list = list;
		this.file = file;
	}
	BannerActivity activity;
	ArrayList list;
	File file;
	@Override
	public void run() {
		try {
			// The loop runs list.size() times but reads URLs from activity.bannerUrls, so that
			// list needs at least as many entries. Otherwise the exception stops the loop and is
			// logged.
			int count = list.size();
			for (int i = 0; i < count; i++) {
				// Replaced on each pass, so downloadTask always holds the latest task.
				activity.downloadTask = new DownloadTask(activity, activity.bannerUrls.get(i), file, 1);
				activity.downloadTask.download(new BannerImageProgressCallback(this));
			}
		} catch (Exception e) {
			Logger.error(activity.TAG, e.toString());
		}
	}
	
}
