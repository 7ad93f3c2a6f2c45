/*
 * Base for a screen hosted inside a BaseTabActivityGroup, which in turn sits inside a
 * BaseFrameActivityGroup. It registers with its group in onCreate. finish and the BACK key both
 * become popActivity on the group, so leaving a screen goes through the group's stack.
 * startActivityForResult is routed to the frame group, and the result comes back down through the
 * tab group to the current screen.
 */
package com.smart.framework.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.smart.framework.BaseActivity;
import com.smart.framework.IntentData;
import com.smart.util.ImageOptions;
import com.smart.util.Logger;
import com.smart.util.PrefsManager;
import com.sunny.app.R;

public abstract class BaseTabItemActivity extends BaseActivity implements ActivityResultListener {

	// 返回父Activity，然后再返回父的父Activity
	public BaseFrameActivityGroup getFrameGroup() {
		// Assumes two levels of nesting, with the tab group as parent and the frame group above
		// it; otherwise the cast throws ClassCastException.
		return (BaseFrameActivityGroup) getParent().getParent();
	}

	public BaseTabActivityGroup getTabGroup() {
		return (BaseTabActivityGroup) getParent();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.info("devtag", this.getClass().getName() + ">>onCreate");
		super.onCreate(savedInstanceState);
		// Must come after the group pushes this screen's entry, because this call fills in that
		// top entry.
		getTabGroup().registerTabActivity(this);
	}

	@Override
	protected void onDestroy() {
		Logger.info("devtag", this.getClass().getName() + ">>onDestroy");
		super.onDestroy();
	}

	/**
	 * 加载自定义的背景图片
	 */
	@Override
	protected void loadHeaderBackground() {
		ImageLoader.getInstance().displayImage(PrefsManager.getInstance(this).getHeaderBg(),
				(ImageView) findViewById(R.id.iv_header_bg), ImageOptions.createOptions(R.drawable.head_bg));
	}

	public void popActivity(IntentData intentData) {
		Activity parent = getParent();
		if (parent instanceof BaseTabActivityGroup) {
			BaseTabActivityGroup activityGroup = (BaseTabActivityGroup) parent;
			activityGroup.popActivity(intentData);
		}
	}

	public Context getHostContext() {
		Context context = this;
		if (getParent() != null) {
			// With a parent, returns the grandparent, which is the frame group. Outside any group,
			// returns the activity itself.
			context = getParent().getParent();
		}
		return context;
	}

	@Override
	public void finish() {
		// Does not call super.finish; the screen is closed only through its group, which destroys
		// it when popping.
		this.popActivity(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// BACK pops this screen from its group and reports the key as handled; other keys take
			// the default path.
			this.popActivity(null);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		Logger.info("devtag", this.getClass().getName() + ">>onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		Logger.info("devtag", this.getClass().getName() + ">>onResume");
		super.onResume();
	}

	@Override
	protected void onStart() {
		Logger.info("devtag", this.getClass().getName() + ">>onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Logger.info("devtag", this.getClass().getName() + ">>onStop");
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		dispatchActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Started from the frame group, so the result arrives in the frame group's
		// onActivityResult rather than here.
		getFrameGroup().startActivityForResult(intent, requestCode);
	}

}
