/*
 * Streams one URL into a caller-supplied OutputStream on a new thread, optionally resuming from a
 * byte offset. download spawns the thread and fetch makes the request. fetch tells the
 * ResponseListener how the server answered before any byte is written, then copies the body and
 * reports progress, and the ResultListener gets fetch's boolean. fetch writes to the stream but
 * never closes it; with resumed false the stream receives the whole file from byte 0.
 */
package com.smart.http;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a stream on its own thread. With resume allowed and an offset above 0 it
 * asks only for the bytes from that offset on (an HTTP Range request).
 */
public class HttpClient {

	/** Told as bytes arrive; both counts include the resume offset, and total is -1 when unknown. */
	public interface ProgressListener {
		void onProgress(long done, long total);
	}

	/** Told once when the download ends, whether or not it succeeded. */
	public interface ResultListener {
		void onResult(boolean success);
	}

	/**
	 * Told once the server has answered: resumed is true when the stream gets only the bytes after
	 * the offset, false when it gets the whole file.
	 */
	public interface ResponseListener {
		void onResponse(boolean resumed, long total);
	}

	/**
	 * Off by default, in which case the offset is ignored and the whole file is requested.
	 */
	private boolean allowResume;
	private ProgressListener progressListener;
	private ResultListener resultListener;

	public void setAllowResume(boolean allowResume) {
		this.allowResume = allowResume;
	}

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public void setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Starts the download and returns at once; the listeners are called on the download thread.
	 */
	public void download(final String url, final OutputStream out,
			final long from, final ResponseListener responseListener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// fetch catches every exception and returns false, so a set result listener is
				// called exactly once per download.
				boolean success = fetch(url, out, from, responseListener);
				if (resultListener != null) {
					resultListener.onResult(success);
				}
			}
		}).start();
	}

	private boolean fetch(String url, OutputStream out, long from,
			ResponseListener responseListener) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(
					UrlHelper.toRealUrl(url)).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(15 * 1000);
			// An offset of 0 sends no Range header, since that request would ask for the whole
			// file anyway.
			boolean askResume = allowResume && from > 0;
			if (askResume) {
				conn.setRequestProperty("Range", "bytes=" + from + "-");
			}
			int code = conn.getResponseCode();
			// 416: nothing lies beyond the offset, so the local copy is already whole.
			if (askResume && code == 416) {
				conn.disconnect();
				responseListener.onResponse(true, from);
				return true;
			}
			// A server that ignores Range answers 200 with the whole body; resumed then stays
			// false and counting restarts at 0.
			boolean resumed = askResume
					&& code == HttpURLConnection.HTTP_PARTIAL;
			if (code != HttpURLConnection.HTTP_OK && !resumed) {
				conn.disconnect();
				return false;
			}
			long done = resumed ? from : 0;
			long length = conn.getContentLength();
			// For example, offset 1000 and a 206 carrying 500 bytes give a total of 1500. A 200
			// carrying 1500 bytes gives 1500 too, counted from 0.
			long total = length < 0 ? -1 : done + length;
			responseListener.onResponse(resumed, total);
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				if (progressListener != null) {
					progressListener.onProgress(done, total);
				}
			}
			in.close();
			conn.disconnect();
			// A connection closed early ends the stream without an error; a short count fails.
			return total < 0 || done == total;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
