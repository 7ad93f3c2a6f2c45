/*
 * Checks the server's latest APK version against the installed one and, if it is newer, offers a
 * dialog whose confirm button starts DownloadService for that APK. getInstance keeps one manager
 * but swaps in each caller's context. checkUpdateInfo hands a request to NetworkUtil with an
 * UpdateCallback. The callback parses the JSON reply and shows the dialog, a toast or nothing. The
 * dialog's button builds the target file path from the package name and the version code. The auto
 * flag alone decides whether the user sees toasts for "already newest" and for failures.
 */
package com.smart.config.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;

import com.smart.common.service.DownloadService;
import com.smart.common.util.ApiUrls;
import com.smart.http.HttpExecutor.HttpCallback;
import com.smart.util.NetworkUtil;

import java.io.File;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the latest APK. A newer version code than the installed one is offered in a
 * dialog and downloaded by DownloadService.
 */
public class UpdateMgr {
	/**
	 * Built by the first getInstance and kept for the life of the process; it holds whichever
	 * context was passed last.
	 */
	private static UpdateMgr instance;
	/** The latest caller's context; the dialog needs a live activity. */
	private Context context;

	private UpdateMgr(Context context) {
		this.context = context;
	}

	public static UpdateMgr getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateMgr(context);
		} else {
			// Replacing the context on every call makes the manager work with the newest caller
			// rather than the one that first created it.
			instance.context = context;
		}
		return instance;
	}

	/**
	 * Starts the check. mode: callers pass null, which asks the user (as USER_SELECT). auto: the
	 * check at start stays quiet when there is nothing new or the request fails; a check by the
	 * user says so in a toast.
	 */
	public void checkUpdateInfo(UpdateMode mode, boolean auto) {
		// The callback captures context and auto now, so a later getInstance with another context
		// does not move this check's dialog or toast.
		NetworkUtil.getData(ApiUrls.getApkUrl(), new UpdateCallback(context,
				auto));
	}

	/**
	 * Reads the getapk reply: "versioncode" (int), "version" (name), "url" (the APK) and
	 * optionally "des" (what is new).
	 */
	static final class UpdateCallback implements HttpCallback {
		final Context context;
		final boolean auto;

		UpdateCallback(Context context, boolean auto) {
			this.context = context;
			this.auto = auto;
		}

		@Override
		public void onSuccess(InputStream result) {
		}

		@Override
		public void onSuccess(String result) {
			try {
				JSONObject obj = new JSONObject(result);
				int versionCode = obj.getInt("versioncode");
				// installedVersionCode gives 0 when the package is not found, so any positive
				// server code, e.g. 1, then counts as newer. An equal or lower code, e.g. 7
				// against an installed 7, falls to the toast branch.
				if (versionCode > installedVersionCode()) {
					// optString gives an empty string when "des" is missing, so the dialog just
					// has an empty message. A missing "version" or "url" throws JSONException
					// instead and goes to onFail.
					showUpdateDialog(versionCode, obj.getString("version"),
							obj.getString("url"), obj.optString("des"));
				} else if (!auto) {
					Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed reply or a missing versioncode is reported like a network failure,
				// so an automatic check stays silent about it as well.
				onFail(e.toString());
			}
		}

		@Override
		public void onFail(String errMsg) {
			if (!auto) {
				Toast.makeText(context, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT)
						.show();
			}
		}

		private int installedVersionCode() {
			try {
				return context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				return 0;
			}
		}

		private void showUpdateDialog(int versionCode, String version,
				String url, String des) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("发现新版本 " + version);
			builder.setMessage(des);
			// The negative button has no listener, so "later" only dismisses the dialog and stores
			// nothing; the next check offers the same version again.
			builder.setPositiveButton("立即更新", new DownloadClickListener(
					context, url, versionCode));
			builder.setNegativeButton("以后再说", null);
			builder.create().show();
		}
	}

	/**
	 * Starts DownloadService for the APK; the file is named by the version code, so a partial
	 * download of the same version is resumed.
	 */
	static final class DownloadClickListener implements
			DialogInterface.OnClickListener {
		final Context context;
		final String url;
		final int versionCode;

		DownloadClickListener(Context context, String url, int versionCode) {
			this.context = context;
			this.url = url;
			this.versionCode = versionCode;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// For example, package a.b and version code 12 give download/a.b_12.apk under external
			// storage. Only the path and URL go to the service, which does the fetching.
			File file = new File(Environment.getExternalStorageDirectory(),
					"download/" + context.getPackageName() + "_" + versionCode
							+ ".apk");
			Intent intent = new Intent(context, DownloadService.class);
			intent.putExtra(DownloadService.EXTRA_URL, url);
			intent.putExtra(DownloadService.EXTRA_PATH, file.getPath());
			context.startService(intent);
		}
	}
}
