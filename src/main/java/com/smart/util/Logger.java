package com.smart.util;

import android.util.Log;

/**
 * Wrapper class of <code>android.util.Log</code>
 */
public class Logger {
	
	/**
	 * Each level writes only while its flag is set, and all levels start enabled.
	 */
	private static boolean verboseEnabled = true;
	private static boolean debugEnabled = true;
	private static boolean infoEnabled = true;
	private static boolean warnEnabled = true;
	private static boolean errorEnabled = true;
	
	/**
	 * debug message
	 * @param tag
	 * @param msg
	 */
	public static void debug(String tag, String msg){
		if(debugEnabled)
			Log.d(tag, msg);
	}
	
	/**
	 * info message
	 * @param tag
	 * @param msg
	 */
	public static void info(String tag, String msg){
		if(infoEnabled)
			Log.i(tag, msg);
	}
	
	/**
	 * warn message
	 * @param tag
	 * @param msg
	 */
	public static void warn(String tag, String msg){
		if(warnEnabled)
			Log.w(tag, msg);
	}
	
	/**
	 * error message
	 * @param tag
	 * @param msg
	 */
	public static void error(String tag, String msg){
		if(errorEnabled)
			Log.e(tag, msg);
	}
}
