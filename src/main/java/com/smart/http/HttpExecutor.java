/*
 * Runs one HttpConfig request, either on a new thread or inline. It reads a 200 reply fully into
 * memory as UTF-8 text and posts exactly one callback to the main looper: onSuccess with the text,
 * or onFail with the status or the exception. execute picks the thread, send handles the
 * connection, body and reply, and encodeParams builds the POST body.
 */
package com.smart.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends one request described by an HttpConfig through HttpURLConnection and hands the reply to a
 * callback on the main thread.
 */
public class HttpExecutor {

	/** Receives the reply of one request, always on the main thread. */
	public interface HttpCallback {
		void onSuccess(String result);

		void onSuccess(InputStream result);

		void onFail(String errMsg);
	}

	public void execute(final HttpConfig config, final HttpCallback callback) {
		Runnable request = new Runnable() {
			@Override
			public void run() {
				send(config, callback);
			}
		};
		// Even in SYNC mode the callback is posted, not called directly. A SYNC request made on
		// the main thread therefore gets its answer only after execute returns and the looper runs
		// again.
		if (config.netMethod == HttpConfig.NetMethod.ASYNC) {
			new Thread(request).start();
		} else {
			request.run();
		}
	}

	/** Only a 200 reply counts as success; any other status or exception goes to onFail. */
	private void send(HttpConfig config, final HttpCallback callback) {
		// One handler per request on the main looper, so callbacks never run on the request
		// thread, whichever NetMethod was chosen.
		Handler handler = new Handler(Looper.getMainLooper());
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(config.url)
					.openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(15 * 1000);
			if (config.httpMethod == HttpConfig.HttpMethod.POST) {
				// The body is encoded before the connection is configured, so an encoding error
				// ends in onFail with nothing sent.
				byte[] body = encodeParams(config.params).getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			// getResponseCode sends the request and waits for the status line, so for POST it must
			// come after the body is written and closed.
			final int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFail("HTTP " + code);
					}
				});
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// The whole body is buffered before decoding, so a multi-byte UTF-8 character split
			// across two reads still decodes correctly.
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			final String result = new String(bytes.toByteArray(), "UTF-8");
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(result);
				}
			});
		} catch (final Exception e) {
			e.printStackTrace();
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onFail(e.toString());
				}
			});
		}
	}

	/** name=value pairs joined by '&', both URL-encoded as UTF-8 (a null value sends the name alone); a null list gives "". */
	private static String encodeParams(List<NameValuePair> params)
			throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			// For example, [("q", "a b"), ("flag", null)] gives "q=a+b&flag", since URLEncoder
			// turns a space into '+'.
			for (NameValuePair pair : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(pair.getName(), "UTF-8"));
				if (pair.getValue() != null) {
					sb.append('=');
					sb.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
		}
		return sb.toString();
	}
}
