/*
 * Turns each download progress value into a what-900 message that carries the size under "size",
 * and sends that message to the activity's handler.
 */
package com.smart.common.activity;

import android.os.Message;

import com.smart.download.DownloadListener;

class BannerImageProgressCallback implements DownloadListener{
	BannerImageProgressCallback(BannerImageLoadTask task){
		this.task = task;
	}
	BannerImageLoadTask task;
	@Override
	public void onProgress(int arg) {
		Message msg = new Message();
		msg.what = 900;
		msg.getData().putInt("size", arg);
		// The handler receives whatever downloadTask holds at send time.
		msg.obj = task.activity.downloadTask;
		task.activity.handler.sendMessage(msg);
	}
}
