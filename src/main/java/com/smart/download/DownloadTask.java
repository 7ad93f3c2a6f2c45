/*
 * Fetches one HTTP URL with a blocking HttpURLConnection and streams it into a file named after
 * the URL's last path segment, reporting progress to a DownloadListener. The constructor fixes the
 * target file and download does the request, copy and size check. getTotalSize returns what
 * download recorded, so it means something only after download has connected.
 */
package com.smart.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a directory, under the URL's last path segment, on the calling thread.
 */
public class DownloadTask {

	/**
	 * 15 s to connect and between reads.
	 */
	private static final int TIMEOUT_MS = 15000;

	private String url;
	private File file;
	private int totalSize;

	/**
	 * @param context the caller
	 * @param url the URL (its toString() is used)
	 * @param dir directory the file goes into; created if missing
	 * @param threadCount number of download threads asked for; the download always runs as one
	 * stream on the calling thread
	 */
	public DownloadTask(Context context, Object url, File dir, int threadCount) {
		// lastIndexOf gives -1 when there is no slash, so the whole URL string then becomes the
		// file name.
		this.url = url.toString();
		// ".../img/a.jpg" is saved as "a.jpg", the name BannerInfo and AppUtil.deleteUnlisted use.
		this.file = new File(dir, this.url.substring(this.url.lastIndexOf("/") + 1));
	}

	/**
	 * Blocks until the whole file is saved. A failed download leaves no file behind and throws.
	 */
	public void download(DownloadListener listener) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);
		InputStream in = null;
		OutputStream out = null;
		boolean done = false;
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			// This is -1 when the server sends no Content-Length; then the in-loop reports never
			// fire, since no positive size is below -1.
			totalSize = conn.getContentLength();
			file.getParentFile().mkdirs();
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int size = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				size += n;
				// For a 20000-byte file read as 8192, 8192 and 3616 bytes, this reports 8192 and
				// 16384 and skips 20000, which is reported once after the close.
				if (size < totalSize)
					listener.onProgress(size);
			}
			// With no Content-Length (-1) the total is what arrived.
			if (totalSize < 0)
				totalSize = size;
			else if (size != totalSize)
				throw new IOException("Got " + size + " of " + totalSize + " bytes from " + url);
			out.close();
			// Clearing the reference keeps the finally block from closing the same stream a second
			// time.
			out = null;
			done = true;
			// The one report equal to the total comes after the file is closed.
			listener.onProgress(size);
		} finally {
			if (out != null)
				out.close();
			if (in != null)
				in.close();
			conn.disconnect();
			// done is set only after the size check and the close succeed, so any exception before
			// then deletes the partial file. An exception from the final listener call keeps the
			// file.
			if (!done)
				file.delete();
		}
	}

	/**
	 * @return the file's size in bytes, known once download has connected (0 before)
	 */
	public int getTotalSize() {
		return totalSize;
	}
}
