/*
 * Starts a resumable download for a DownloadService task only when free storage exceeds the size
 * the server reports; otherwise it broadcasts "com.imoyo.sdcardError" through the task's service.
 */
package com.smart.common.service;

import android.content.Intent;

import com.smart.http.HttpClient;
import com.smart.util.NetworkUtil;
import com.smart.util.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

class DownloadStarter implements Runnable {
	final DownloadService.DownloadTask task;

	DownloadStarter(DownloadService.DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		long diskSize = StorageUtil.getAvailableStorageBytes();
		long serverSize = NetworkUtil.getContentLength(NetworkUtil
				.fetchHeaders(task.url));
		// Both conditions must hold: a server size of 0 takes the error branch, and so does free
		// space equal to the size (100 bytes free for a 100-byte file).
		if (serverSize > 0 && diskSize > serverSize) {
			task.outputStream = new ByteArrayOutputStream();
			task.httpClient = new HttpClient();
			task.httpClient.setAllowResume(true);
			task.httpClient.setProgressListener(task);
			task.httpClient.setResultListener(task);
			// The resume offset is the current length of the file at filePath, which File.length()
			// reports as 0 when the file does not exist.
			task.httpClient.download(task.url, task.outputStream, new File(
					task.filePath).length(), task);
			task.sendMessage("0%");
		} else {
			Intent intent = new Intent("com.imoyo.sdcardError");
			task.service.sendBroadcast(intent);
		}
	}
}
