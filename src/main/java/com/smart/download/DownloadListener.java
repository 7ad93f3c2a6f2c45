package com.smart.download;

/**
 * Hears the progress of a DownloadTask.
 */
public interface DownloadListener {

	/**
	 * Called on the downloading thread after each chunk written.
	 * @param bytesSoFar bytes saved so far; equals DownloadTask.getTotalSize() once the file is complete
	 */
	void onProgress(int bytesSoFar);
}
