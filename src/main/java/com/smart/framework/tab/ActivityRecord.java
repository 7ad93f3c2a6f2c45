/*
 * Holds, for one frame tab, the activity class that the tab starts and, once that tab's group
 * registers itself, the running activity. The callback is set when the tab is created.
 */
package com.smart.framework.tab;

import android.app.Activity;

/**
 * BaseFrameActivityGroup中记录Tab页的节点元素
 */
public class ActivityRecord {

	private Activity activity;
	private Class<?> activityClass;
	private NoOpTabCallback callback;

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Class<?> getActivityClass() {
		return activityClass;
	}

	public void setActivityClass(Class<?> activityClass) {
		this.activityClass = activityClass;
	}

	public void setCallback(NoOpTabCallback callback) {
		this.callback = callback;
	}
}
