/*
 * Listens for a broadcast that names another package and, when that package is a different app
 * signed with the same certificate, writes the locally stored user's id into that app's
 * "shared_user_id" preferences. Before writing, it deletes this app's own file of that name.
 * Nothing is written when no user is stored or the target package cannot be found.
 */
package com.smart.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.smart.common.data.User;
import com.smart.util.Logger;
import com.smart.util.PrefsManager;

import java.io.File;

public class PackageReceiver extends BroadcastReceiver {

	/**
	 * Overwritten on every broadcast, so it holds only the package named by the most recent one.
	 */
	private String sharedPackageName;

	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取Intent携带的数据
		Bundle bundle = intent.getExtras();
		// The broadcast must carry "share_packagename", because the next check calls equals on it.
		sharedPackageName = bundle.getString("share_packagename");

		// Requires both conditions: a broadcast naming this app itself is ignored, and the target
		// must pass PackageManager's signature-match check.
		if (!sharedPackageName.equals(context.getPackageName())
				&& context.getPackageManager().checkSignatures(
						context.getPackageName(), sharedPackageName) == PackageManager.SIGNATURE_MATCH) {
			Logger.debug("zsl", "BroadcastReceiver---packageName---:"
					+ sharedPackageName);

			PrefsManager manager = PrefsManager.getInstance(context);
			User user = manager.getUser();
			if (user != null) {
				Context packageContext;
				// 删除本应用中旧的共享用户文件
				File oldSharedFile = new File("/data/data/"
						+ context.getPackageName().toString()
						+ "/shared_prefs", "shared_user_id" + ".xml");

				// The local path is built from the fixed "/data/data/<package>/shared_prefs"
				// layout.
				if (oldSharedFile.exists()) {
					oldSharedFile.delete();
				}

				// If the named package is not installed, createPackageContext throws
				// NameNotFoundException and nothing is written.
				try {
					// 将用户ID写入目标应用的共享配置
					packageContext = context.getApplicationContext()
							.createPackageContext(sharedPackageName,
									Context.CONTEXT_IGNORE_SECURITY);
					Logger.debug("zsl",
							"mContext---:" + packageContext.getPackageName());
					SharedPreferences prefs = packageContext.getSharedPreferences(
							"shared_" + "user_id", Context.MODE_PRIVATE);
					// commit writes synchronously on the receiver's thread before onReceive
					// returns.
					prefs.edit().putString("user_id", user.getId()).commit();
					Logger.debug("zsl", "write-sharepreferences-done---x");
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

			}
		}

	}
}
