/*
 * Top-level tab host. setupTabs builds one tab per item whose mode maps to an activity class and
 * keeps an ActivityRecord per tab in a stack. Each tab's BaseTabActivityGroup registers itself
 * through registerGroup when it is created, which lets openInTab and destroyAllTabs clear that
 * group's own screen stack. BACK and MENU down presses and activity results are passed on to the
 * current tab's activity. setupTabs must run first, because it creates the stack and the item list
 * that the other methods use.
 */
package com.smart.framework.tab;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.smart.common.data.TabItem;
import com.smart.common.data.TabMode;
import com.smart.common.util.MenuDbHelper;
import com.smart.util.Logger;
import com.sunny.app.R;

import java.util.List;

public abstract class BaseFrameActivityGroup extends TabActivity implements ActivityResultListener {
	private TabHost tabHost;
	private TabChangeLogger tabChangeListener;
	/**
	 * The list passed to setupTabs; destroyAllTabs walks it again to find each tab's activity
	 * class.
	 */
	private List items;

	// 记录每个Tab页对应的Activity
	private ActivityRecordStack stack;

	public abstract void handleTabSwitch(View view);

	// 添加Tab页
	public void setupTabs(List tabItems) {
		items = tabItems;
		int tabCount = tabItems.size();
		tabHost = getTabHost();
		tabChangeListener = new TabChangeLogger();
		stack = new ActivityRecordStack();
		for (int i = 0; i < tabCount; i++) {
			TabItem tabItem = (TabItem) tabItems.get(i);
			tabItem.getImgUrl();// 获取选项卡的图标url
			Class tabActivityClass = TabMode.getActivity(tabItem.getTabMode());

			if (tabActivityClass != null) {
				Intent itemIntent = new Intent().setClass(this, tabActivityClass);
				itemIntent.putExtra("tab_intent", tabItem);

				LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
				View tabView = inflater.inflate(R.layout.tab, null);

				ImageView tabIconView = (ImageView) tabView.findViewById(R.id.iv_tab);
				// Only the first five positions in the item list get an icon from menuIcons.
				// Skipped items still advance i.
				if (i < 5) {
					tabIconView.setImageResource(MenuDbHelper.menuIcons[i]);
				}

				ActivityRecord record = new ActivityRecord();
				NoOpTabCallback callback = new NoOpTabCallback();
				record.setActivityClass(tabActivityClass);
				record.setCallback(callback);
				// push adds at the head, so records are held in reverse tab order; lookups go by
				// class, not by position.
				stack.push(record);

				tabHost.addTab(tabHost.newTabSpec(tabItem.getItemName()).setIndicator(tabView).setContent(itemIntent));

				Logger.error("tabtag", itemIntent.toString());

				tabHost.setOnTabChangedListener(tabChangeListener);
			}
		}

		tabHost.setCurrentTab(0);
	}

	public void destroyAllTabs() {
		int count = items.size();
		for (int i = 0; i < count; i++) {
			TabItem tabItem = (TabItem) items.get(i);
			Class tabActivityClass = TabMode.getActivity(tabItem.getTabMode());
			// Items whose mode maps to no activity class got no tab in setupTabs.
			if (tabActivityClass != null) {
				openInTab(tabActivityClass, null);
			}
		}
		// Runs after each registered group has cleared its own stack; then the frame itself
		// finishes.
		stack.clear();
		finish();
	}

	public void openInTab(Class tabActivityClass, Class targetClass) {
		// The record's activity is set only after the group has called registerGroup. A null
		// targetClass makes clearStack empty the whole group; otherwise it stops at the first
		// screen of that class.
		ActivityRecord record = stack.findByActivityClass(tabActivityClass);
		Activity activity = record.getActivity();
		if ((activity != null) && ((activity instanceof BaseTabActivityGroup))) {
			((BaseTabActivityGroup) activity).clearStack(targetClass);
		}
	}

	// 返回键拦截
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		if (this.getLocalActivityManager().getCurrentActivity() != null) {
			// Down presses of BACK and MENU go to the
			// current tab and are consumed here; up events fall through.
			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				this.getLocalActivityManager().getCurrentActivity().dispatchKeyEvent(keyEvent);
				return true;
			}

			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				this.getLocalActivityManager().getCurrentActivity().dispatchKeyEvent(keyEvent);
				return true;
			}
		}

		return super.dispatchKeyEvent(keyEvent);
	}

	// 这里注册 BaseTabActivityGroup
	protected void registerGroup(BaseTabActivityGroup group) {
		// Called from BaseTabActivityGroup.onCreate. The record is found by the group's class,
		// which is the class setupTabs stored for its tab.
		ActivityRecord record = stack.findByActivityClass(group.getClass());
		record.setActivity(group);
	}

	// Tab切换日志
	private class TabChangeLogger implements TabHost.OnTabChangeListener {
		@Override
		public void onTabChanged(String s) {
			Logger.warn("devtag", "onTabChanged>>" + s);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results for requests started by tab screens arrive here, because BaseTabItemActivity
		// starts them through the frame group.
		dispatchActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
		// The current activity is the tab's group, which passes the result on to its own current
		// screen.
		Activity activity = getLocalActivityManager().getCurrentActivity();
		if (activity instanceof ActivityResultListener) {
			((ActivityResultListener) activity).dispatchActivityResult(requestCode, resultCode, intent);
		}
		return false;
	}
}
