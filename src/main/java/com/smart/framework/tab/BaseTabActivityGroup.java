/*
 * Runs one tab's stack of screens inside an ActivityGroup. pushActivity and pushTabActivity start
 * a screen through the LocalActivityManager, using its class name as the tag, push a TabEntry for
 * it, and show its window as this group's content. popActivity destroys the top screen and shows
 * the one below it, or tears down the group when none is left. A screen fills in its TabEntry by
 * calling registerTabActivity from onCreate. BACK and MENU presses and activity results go to the
 * current screen. On the root screen, a first back press only shows an exit hint;
 * ExitConfirmHandler re-arms the hint after three seconds.
 */
package com.smart.framework.tab;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.smart.common.data.TabItem;
import com.smart.framework.IntentData;
import com.smart.util.Logger;
import com.sunny.app.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * TAB组界面框架 PushActivity，从Tab界面进入其他界面 PopActivity，返回Tab界面
 */
public abstract class BaseTabActivityGroup extends ActivityGroup implements ActivityResultListener {
	/**
	 * Entries are pushed before their screen starts and popped when it is destroyed, so the top
	 * entry matches the screen being shown.
	 */
	private TabEntryStack tabStack;
	// 系统退出时，进行提示
	boolean exitArmed = true;

	/**
	 * Bound to the looper of the thread that creates the activity; it delivers the delayed re-arm
	 * message.
	 */
	private Handler handler = new ExitConfirmHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info("devtag", this.getClass().getName() + ">>onCreate");
		// 还是通过栈结构来处理
		Activity parent = getParent();
		// Only a group hosted by BaseFrameActivityGroup registers, which is what lets openInTab
		// and destroyAllTabs reach it.
		if (parent instanceof BaseFrameActivityGroup) {
			BaseFrameActivityGroup frameActivityGroup = (BaseFrameActivityGroup) parent;
			// 向BaseFrameActivityGroup注册本Tab组
			frameActivityGroup.registerGroup(this);
		}
		tabStack = new TabEntryStack();
	}

	public boolean pushActivity(Class<?> cls, IntentData intentData) {
		boolean pushSuccess = false;
		// Refuses a class already in the stack and returns false. The lookup compares the class of
		// each entry's registered activity.
		if (tabStack.findByActivityClass(cls) == null) {
			TabEntry tabEntry = new TabEntry();
			String tag = cls.getName();
			tabEntry.setTag(tag);
			Logger.warn("devtag", getClass().getName() + " pushActivity>> " + tabEntry.getTag());
			// Pushed before startActivity, so the new screen's onCreate, which calls
			// registerTabActivity, finds this entry on top.
			tabStack.push(tabEntry);
			Intent intent = new Intent(this, cls);

			if (intentData != null) {
				intent.putExtra(IntentData.KEY_DATA, intentData);
			}
			// startActivity creates the screen under this tag. Its decor view, stretched to fill
			// the group, replaces the group's current content.
			Window window = getLocalActivityManager().startActivity(tag, intent);
			View view = window.getDecorView();
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			view.setLayoutParams(layoutParams);
			setContentView(view);

			pushSuccess = true;
		}
		return pushSuccess;
	}

	public boolean pushTabActivity(Class<?> cls, TabItem tabItem) {
		boolean pushSuccess = false;
		// Same steps as pushActivity, but the extra is the TabItem under "tab_intent", the key
		// that setupTabs also uses.
		if (tabStack.findByActivityClass(cls) == null) {
			TabEntry tabEntry = new TabEntry();
			String tag = cls.getName();
			tabEntry.setTag(tag);
			Logger.warn("devtag", getClass().getName() + " pushActivity>> " + tabEntry.getTag());
			tabStack.push(tabEntry);
			Intent intent = new Intent(this, cls);

			if (tabItem != null) {
				intent.putExtra("tab_intent", tabItem);
			}
			Window window = getLocalActivityManager().startActivity(tag, intent);
			View view = window.getDecorView();
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			view.setLayoutParams(layoutParams);
			setContentView(view);

			pushSuccess = true;
		}
		return pushSuccess;
	}

	protected void registerTabActivity(BaseTabItemActivity activity) {
		// Attaches the calling screen to the top entry, which pushActivity or pushTabActivity
		// pushed just before starting it.
		TabEntry tabEntry = (TabEntry) tabStack.peek();
		tabEntry.setActivity(activity);
	}

	protected boolean popActivity(IntentData intentData) {
		boolean popResult = true;
		// 只剩根界面时，第一次返回只做提示，3秒内再次返回才退出
		if (tabStack.size() == 1 && exitArmed) {
			exitArmed = false;
			Toast.makeText(getApplicationContext(), getString(R.string.toast_exit_confirm), Toast.LENGTH_SHORT)
					.show();
			Message message = new Message();
			// The handler ignores the message code; any message re-arms the hint.
			message.what = 200;
			handler.sendMessageDelayed(message, 3 * 1000);
			popResult = true;
		} else {
			// 根据tag栈来回收掉本地Activity
			TabEntry item = (TabEntry) tabStack.pop();
			Logger.warn("devtag", getClass().getName() + " popActivity>> " + item.getTag());
			destroyLocalActivity(item.getTag());
			if (tabStack.size() > 0) {
				// 回到上一个Activity
				TabEntry previousEntry = (TabEntry) tabStack.peek();
				// The previous screen is started again under its own tag with
				// FLAG_ACTIVITY_SINGLE_TOP, so the manager reuses the instance it already holds.
				// intentData lets the closing screen pass data back.
				Intent intent = new Intent(this, previousEntry.getActivity().getClass());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				if (intentData != null) {
					intent.putExtra(IntentData.KEY_DATA, intentData);
				}
				Window window = getLocalActivityManager().startActivity(previousEntry.getTag(), intent);
				View view = window.getDecorView();
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT);
				view.setLayoutParams(layoutParams);
				setContentView(view);
				popResult = true;
			} else {
				// Empty
				finishGroup();

				// This is the only branch that returns false, reached when the last entry has been
				// popped.
				popResult = false;
			}
		}
		return popResult;
	}

	protected void finishGroup() {
		Activity parent = getParent();
		if (parent instanceof BaseFrameActivityGroup) {
			BaseFrameActivityGroup frameGroup = (BaseFrameActivityGroup) parent;
			// The frame clears every registered group, including this one, and then finishes.
			frameGroup.destroyAllTabs();
		} else {
			// Without a frame parent, only this group's screens are destroyed; the group itself
			// stays open.
			clearStack(null);
		}
	}

	protected boolean clearStack(Class<?> cls) {
		while (!tabStack.isEmpty()) {
			TabEntry item = (TabEntry) tabStack.peek();
			// Example: with screens A, B, C (C on top) and cls equal to B's class, C is destroyed
			// and popped, then the loop stops at B and returns true. With cls null, all three are
			// removed and the result is false.
			if (cls != null && item.getActivity().getClass().equals(cls)) {
				return true;
			}
			Logger.warn("devtag", getClass().getName() + " clearStack>> " + item.getTag());
			destroyLocalActivity(item.getTag());
			tabStack.pop();
		}
		return false;
	}

	private boolean destroyLocalActivity(String tag) {
		LocalActivityManager manager = getLocalActivityManager();
		if (manager != null) {
			// Destroys the activity and lets it finish. The reflection below then removes the tag
			// from the manager's private mActivities map and mActivityArray list, so no record
			// stays under it.
			manager.destroyActivity(tag, true);

			try {
				Field activitiesField = LocalActivityManager.class.getDeclaredField("mActivities");
				if (activitiesField != null) {
					activitiesField.setAccessible(true);
					Map<String, ?> activities = (Map<String, ?>) activitiesField.get(manager);
					if (activities != null) {
						activities.remove(tag);
					}
					Field activityArrayField = LocalActivityManager.class.getDeclaredField("mActivityArray");
					if (activityArrayField != null) {
						activityArrayField.setAccessible(true);
						ArrayList<?> activityArrayList = (ArrayList<?>) activityArrayField.get(manager);
						if (activityArrayList != null) {
							for (Object item : activityArrayList) {
								// Each list element's private id field holds the tag it was
								// started under. Only the first match is removed, and the break
								// ends the loop right after the list changes.
								Field idField = item.getClass().getDeclaredField("id");
								if (idField != null) {
									idField.setAccessible(true);
									String id = (String) idField.get(item);
									if (tag.equals(id)) {
										activityArrayList.remove(item);
										break;
									}
								}
							}
						}
					}

				}
			} catch (Exception e) {
				// A reflection failure is only printed; the method still returns true, because
				// destroyActivity has already run.
				e.printStackTrace();
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 后退事件的分发
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Starts as true, so an exception during dispatch, which the catch drops, leaves the event
		// reported as handled.
		boolean result = true;
		try {
			// Only down presses of BACK or MENU are forwarded to the current screen and consumed;
			// everything else goes through the normal dispatch.
			if (event != null && event.getAction() == KeyEvent.ACTION_DOWN
					&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_MENU)) {
				LocalActivityManager localActivityManager = getLocalActivityManager();
				if (localActivityManager != null) {
					Activity activity = localActivityManager.getCurrentActivity();
					if (activity != null) {
						activity.dispatchKeyEvent(event);
						return true;
					}
				}
			}
			result = super.dispatchKeyEvent(event);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		dispatchActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
		// Forwards only when the current screen implements ActivityResultListener; this method
		// returns false in every case.
		Activity activity = getLocalActivityManager().getCurrentActivity();
		if (activity instanceof ActivityResultListener) {
			ActivityResultListener resultListener = (ActivityResultListener) activity;
			resultListener.dispatchActivityResult(requestCode, resultCode, intent);
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// The lifecycle hooks below only log the class name and then defer to the framework.
		Logger.info("devtag", this.getClass().getName() + ">>onDestroy");
		super.onDestroy();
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
}
