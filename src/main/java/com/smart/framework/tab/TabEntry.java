/*
 * One screen in a tab group's stack: the tag it runs under in the LocalActivityManager, and its
 * activity, filled in when that screen registers.
 */
package com.smart.framework.tab;

public class TabEntry {

	private String tag;
	private BaseTabItemActivity activity;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public BaseTabItemActivity getActivity() {
		return activity;
	}

	public void setActivity(BaseTabItemActivity activity) {
		this.activity = activity;
	}
}
