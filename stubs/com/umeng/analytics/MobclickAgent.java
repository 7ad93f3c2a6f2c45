/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent: there is no analytics service, so every
 * call is a no-op. c(Context) keeps the obfuscated name the app calls at start.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * 页面进入统计
	 */
	public static void onResume(Context context) {
	}

	/**
	 * 页面离开统计
	 */
	public static void onPause(Context context) {
	}

	/**
	 * 启动时的初始化调用
	 */
	public static void c(Context context) {
	}
}
