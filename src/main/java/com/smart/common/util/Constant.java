/*
 * Shared constants, plus two mutable static fields for the last known location. Any code can
 * overwrite those fields, and they hold 0.0 until something sets them.
 */
package com.smart.common.util;

/**
 * 常量
 */
public class Constant {
	/** 当前会话用户的 SharedPreferences 键, 与记住的用户 ("user_id" 等) 分开保存 */
	public static final String USER_ID_KEY = "constant_user_id";
	public static final String USER_NAME_KEY = "constant_user_name";
	public static final String USER_ACCOUNT_KEY = "constant_user_account";

	public static final String ERROR_MSG = "response error";
	public static final String DATA_ERROR = "data error";

	/** 列表样式: 大图, 图文, 纯文字 */
	public enum ListCategory {
		/**
		 * Declaration order gives the ordinals 0, 1 and 2.
		 */
		BIGIMG, IMGTEXT, TEXT
	}

	/** 邮箱后缀 */
	public static final String[] emailSuffixes = { "@qq.com", "@163.com", "@126.com", "@sina.com", "@gmail.com",
			"@hotmail.com" };

	/** 最近一次定位 */
	public static double locationLat;
	public static double locationLng;
}
