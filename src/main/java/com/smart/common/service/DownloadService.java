/*
 * Runs each download on its own thread. onStartCommand builds a DownloadTask from the url and path
 * extras and starts DownloadStarter with it on a new thread. DownloadTask receives the HttpClient
 * callbacks on that worker thread. It posts every notification and UI step to the main thread
 * through handler, so the finished flag is only read and written there. When a task ends, the
 * service stops for that task's startId. When the sdcard error broadcast arrives, the whole
 * service stops.
 */
package com.smart.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.smart.http.HttpClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads the file named by the "url" extra into the "path" extra, resuming a partial file,
 * shows the progress in a notification and then opens the APK in the installer.
 */
public class DownloadService extends Service {
	public static final String EXTRA_URL = "url";
	public static final String EXTRA_PATH = "path";
	/**
	 * Every download shares this id, so a later download's progress replaces the earlier one's
	 * notification.
	 */
	private static final int NOTIFY_ID = 1001;
	private static final String CHANNEL_ID = "download";

	final Handler handler = new Handler(Looper.getMainLooper());
	private final BroadcastReceiver sdcardErrorReceiver = new SdcardErrorReceiver();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter("com.imoyo.sdcardError");
		// From API 33 a receiver registered at run time must say whether other apps may reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(sdcardErrorReceiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(sdcardErrorReceiver, filter);
		}
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(sdcardErrorReceiver);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Expects a non-null intent. START_NOT_STICKY means the system does not restart a killed
		// service with a null intent.
		DownloadTask task = new DownloadTask(this, startId,
				intent.getStringExtra(EXTRA_URL),
				intent.getStringExtra(EXTRA_PATH));
		new Thread(new DownloadStarter(task)).start();
		return START_NOT_STICKY;
	}

	void showProgress(String msg) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From API 26 a notification needs a channel. Creating a channel that already exists does
		// no harm, so this runs on every call.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(
					CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("正在下载新版本")
				.setContentText(msg).setOngoing(true);
		manager.notify(NOTIFY_ID, builder.getNotification());
	}

	void cancelProgress() {
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(NOTIFY_ID);
	}

	/** DownloadStarter found too little free space or no file size on the server. */
	private class SdcardErrorReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Toast.makeText(context, "SD卡空间不足或文件无法下载", Toast.LENGTH_SHORT)
					.show();
			stopSelf();
		}
	}

	/**
	 * One download: DownloadStarter fills outputStream through httpClient, and the received bytes
	 * are then written to filePath, appended when the server resumed at the file's length.
	 */
	public static class DownloadTask implements HttpClient.ProgressListener,
			HttpClient.ResultListener, HttpClient.ResponseListener {
		final DownloadService service;
		final int startId;
		final String url;
		final String filePath;
		ByteArrayOutputStream outputStream;
		HttpClient httpClient;
		private boolean append;
		private int percent;
		/** Set on the main thread when the task ends; later messages are dropped. */
		private boolean finished;

		DownloadTask(DownloadService service, int startId, String url,
				String filePath) {
			this.service = service;
			this.startId = startId;
			this.url = url;
			this.filePath = filePath;
		}

		/** Shows msg in the progress notification (posted to the main thread). */
		void sendMessage(final String msg) {
			service.handler.post(new Runnable() {
				@Override
				public void run() {
					if (!finished) {
						service.showProgress(msg);
					}
				}
			});
		}

		@Override
		public void onResponse(boolean resumed, long total) {
			// true when the server continued from the partial file's length, in which case
			// onResult appends to the file instead of replacing it.
			append = resumed;
		}

		@Override
		public void onProgress(long done, long total) {
			// Only a change of the whole percentage is shown.
			if (total > 0 && done * 100 / total != percent) {
				percent = (int) (done * 100 / total);
				sendMessage(percent + "%");
			}
		}

		/**
		 * Writes what arrived even after a failure, so the next download resumes from it; a
		 * success then opens the APK in the installer.
		 */
		@Override
		public void onResult(boolean success) {
			final File file = new File(filePath);
			try {
				// Creates any missing folders of the path. The result is not checked, so a failure
				// shows up as the IOException from FileOutputStream.
				file.getParentFile().mkdirs();
				// With append, the new bytes are added after the partial file; without it, the
				// file is replaced by what arrived.
				FileOutputStream out = new FileOutputStream(file, append);
				outputStream.writeTo(out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed write turns even a complete download into a failure, so the installer
				// is not opened on that file.
				success = false;
			}
			// Copied into a final local because the anonymous Runnable can only capture
			// effectively final values, and success may have been reassigned above.
			final boolean installable = success;
			service.handler.post(new Runnable() {
				@Override
				public void run() {
					// Set first, so sendMessage runnables still queued behind this one do not
					// repost the notification that is being cancelled.
					finished = true;
					service.cancelProgress();
					if (installable) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file),
								"application/vnd.android.package-archive");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						service.startActivity(intent);
					} else {
						Toast.makeText(service, "下载失败，请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
					// Stops only if startId is the latest start request, so a newer download keeps
					// the service running.
					service.stopSelf(startId);
				}
			});
		}
	}
}
