/*
 * Stand-in for the wheel time picker library's DateTimeHelper: screen metrics for TimePicker.
 */
package com.widget.time;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DateTimeHelper {

	private Activity activity;

	public DateTimeHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 屏幕高度（像素）
	 */
	public int getScreenHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}
}
