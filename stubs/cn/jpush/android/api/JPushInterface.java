/*
 * Stand-in for the JPush SDK's JPushInterface. There is no push service here: init does nothing and
 * setAliasAndTags answers its callback with code 0 (success) on the main thread.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

	/**
	 * 初始化推送服务
	 */
	public static void init(Context context) {
	}

	/**
	 * 设置别名与标签，结果在主线程回调
	 */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		// Here the answer is always code 0 with no server call; the SDK reports the server's
		// result, which can be an error code.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(0, alias, tags);
			}
		});
	}
}
