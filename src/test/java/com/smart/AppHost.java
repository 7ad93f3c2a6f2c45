/*
 * Test support for running the app under Robolectric: shadows that hand tab and activity-group
 * behaviour to the framework, per-test setup, and the navigation and view helpers the UI tests
 * share. Tests call prepare first. It drains leftover app threads, resets the static gateway and
 * the app's singletons, and patches the activity thread. Most later helpers rely on waitFor, which
 * pumps the main looper between polls because background requests post their answers there. follow
 * and start turn an activity's last started intent into a live activity. The list and gesture
 * helpers take a PullListLayout's header to be child 0 and its list child 1.
 */
package com.smart;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullListLayout;
import com.smart.common.activity.BannerActivity;
import com.smart.common.activity.LoginActivity;
import com.smart.common.activity.SplashActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.common.data.TabItem;
import com.smart.common.util.MenuDbHelper;
import com.sunny.SMfdNmxSoKSc.R;

import gateway.GatewayServer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric as the app's host. Its own TabHost, TabActivity and ActivityGroup shadows start no tab
 * content and know no parent, so these shadows let the real framework code run, as on a device; and
 * the SDK 35 activity thread needs a system context and an answer for the SDK sandbox package before
 * LocalActivityManager can start a tab's activities. The gateway stand-in is started once.
 * Below them, the user's steps that several tests share.
 */
public final class AppHost {

	/**
	 * Started on the first prepare and shared by every later test in the same JVM; its data is
	 * reset at each prepare.
	 */
	public static GatewayServer gateway;

	private AppHost() {
	}

	/** Shadows to name in {@code @Config(shadows = ...)}. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(Activity.class)
	public static class RealActivity extends ShadowActivity {
		@RealObject
		Activity real;

		@Implementation
		protected Activity getParent() {
			// The real Activity keeps its parent in mParent. Reading it lets screens started
			// inside an ActivityGroup find their group.
			return ReflectionHelpers.getField(real, "mParent");
		}
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends RealActivity {
		@RealObject
		ActivityGroup realGroup;

		@Implementation
		protected Activity getCurrentActivity() {
			// Answers from the group's LocalActivityManager, so a tab's top screen is the one
			// really started inside it.
			return realGroup.getLocalActivityManager().getCurrentActivity();
		}
	}

	/**
	 * TabActivity extends ActivityGroup, so it inherits both overrides.
	 */
	@Implements(android.app.TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	/** Starts the gateway stand-in (once) and readies the activity thread for tab content. */
	public static void prepare() throws Exception {
		// Requests and downloads the test before left running still answer into the main looper: let
		// them finish there, before this test's gateway data and app state are set up.
		waitFor(new Callable<Boolean>() {
			// Any other thread running com.smart code keeps the wait going. The gateway's threads,
			// in another package, do not. The current thread is excluded because this test code
			// also lives in com.smart.
			public Boolean call() {
				for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
					for (StackTraceElement frame : thread.getValue()) {
						if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.smart.")) {
							return false;
						}
					}
				}
				return true;
			}
		});
		// Started only once, which spares a server start per test; reset below gives each test
		// fresh data.
		if (gateway == null) {
			gateway = GatewayServer.start();
		}
		gateway.reset();
		// Each test has a new application; the app's singletons and database handles must not outlive it.
		for (String name : new String[] { "com.smart.util.PrefsManager", "com.smart.util.PerfUtil",
				"com.smart.util.ShareHelper", "com.smart.config.manager.UpdateMgr",
				"com.smart.scale.resource.ResourceFactory", "com.smart.common.util.MenuDbHelper",
				"com.smart.common.activity.CollectionActicity", "com.smart.common.activity.ProductShowDetailActivity",
				"com.smart.common.activity.DynamicDetailActivity" }) {
			// Only static, non-final reference fields are cleared. For example, UpdateMgr.instance
			// and PerfUtil.instance become null, so their next getInstance builds against this
			// test's application. Primitives and arrays keep their values.
			for (Field field : Class.forName(name).getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
						&& !field.getType().isPrimitive() && !field.getType().isArray()) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		// A phone with its SIM ready names its operator.
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSimOperatorName("China Mobile");
		// ... and has room on its SD card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers a card of 100000 blocks, with 50000 of them free and available.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		// Each new application brings a new base context and package manager, so both patches
		// below are redone in every prepare. The application's base context is installed as the
		// thread's system context.
		Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
		Context base = ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext();
		Field systemContext = thread.getClass().getDeclaredField("mSystemContext");
		systemContext.setAccessible(true);
		systemContext.set(thread, base);
		Object packageManager = base.getPackageManager();
		Field pmField = Class.forName("android.app.ApplicationPackageManager").getDeclaredField("mPM");
		pmField.setAccessible(true);
		final Object pm = pmField.get(packageManager);
		Class<?> ipm = Class.forName("android.content.pm.IPackageManager");
		// Proxies the package manager's binder interface: the SDK sandbox query gets a fixed
		// package name, and every other call goes to the original object.
		pmField.set(packageManager, Proxy.newProxyInstance(ipm.getClassLoader(), new Class<?>[] { ipm },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getName().equals("getSdkSandboxPackageName")) {
							return "com.android.sdksandbox";
						}
						try {
							return method.invoke(pm, args);
						} catch (InvocationTargetException e) {
							// Unwrapping rethrows the original exception, so callers see the same
							// exception type they would without the proxy.
							throw e.getCause();
						}
					}
				}));
	}

	/** Runs the main looper until the condition holds (background requests post back to it). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// A wall-clock deadline of 15 s; when it passes, the test fails with AssertionError.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Each round runs what is queued on the main looper, then sleeps 20 ms so background
			// threads can make progress.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more idle after success runs what was posted as the condition became true, such as a
		// toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Starts the app as a user does: splash (menu sync), then after its second the banner screen
	 * (skipped) and the main frame, whose first tab is Home.
	 */
	public static MPlusFrameActivityGroup startApp() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		// Drains the application's queue of started activities; each getNextStartedActivity
		// removes one intent, so the loop needs no body.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// what earlier screens asked for is not this start's
		}
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// On a device the sync is over well within the splash's second; here it is waited for.
		waitFor(new Callable<Boolean>() {
			// The sync counts as done when the stored tab items match the gateway's tab menu in
			// count and, in order, in name.
			public Boolean call() throws Exception {
				List tabs = MenuDbHelper.getTabItems(app);
				JSONArray served = gateway.getTabMenu();
				if (tabs.size() != served.length()) {
					return false;
				}
				for (int i = 0; i < tabs.size(); i++) {
					if (!((TabItem) tabs.get(i)).getItemName().equals(served.getJSONObject(i).getString("name"))) {
						return false;
					}
				}
				return true;
			}
		});
		// Advances the main looper's clock by one second, so the splash's delayed start of the
		// next screen runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Activity next = follow(splash);
		if (next instanceof BannerActivity) {
			// A banner screen that already finished needs no skip; either way, what it started
			// next is followed.
			if (!next.isFinishing()) {
				// banners saved by an earlier start: skip them
				next.findViewById(R.id.iv_skip).performClick();
			}
			next = follow(next);
		}
		return (MPlusFrameActivityGroup) next;
	}

	/** The screen on top of the current tab's stack. */
	public static Activity screenOf(MPlusFrameActivityGroup frame) {
		// The frame's current activity is the tab's own ActivityGroup, and its current activity is
		// the screen on top of that tab.
		ActivityGroup group = (ActivityGroup) frame.getLocalActivityManager().getCurrentActivity();
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** Starts the activity the given one last asked for, as the system would. */
	public static Activity follow(Activity from) {
		// Robolectric hands the most recent first.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			// The failure names the activity that started nothing.
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		}
		return start(next);
	}

	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) {
		try {
			// The class comes from the intent's component, so the intent must name an explicit
			// class. setup drives the new activity through its lifecycle until it is resumed and
			// visible.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// An unknown class fails the test instead of returning null.
			throw new AssertionError(e);
		}
	}

	/** Waits until the activity has asked for another screen, then starts it. */
	public static Activity followWhenAsked(final Activity from) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent queued, so follow can still take it.
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return follow(from);
	}

	/** Taps the Home grid item at this position (one per mode, in the seed's home_menu order). */
	public static void tapHomeItem(Activity home, int position) {
		((GridView) home.findViewById(R.id.banner_menu)).performItemClick(null, position, position);
	}

	/** Taps the Home grid item at this position and returns the screen it opens. */
	public static Activity openHomeItem(MPlusFrameActivityGroup frame, int position) throws Exception {
		Activity home = screenOf(frame);
		tapHomeItem(home, position);
		return followWhenAsked(home);
	}

	/**
	 * On the login screen just opened, logs in as the seed user (or backs out), and hands its
	 * result to the screen that asked.
	 */
	public static void answerLogin(Activity asker, boolean logIn) throws Exception {
		// The request is peeked before follow takes the started intent, and it is handed back
		// later with the login's result.
		Intent request = shadowOf(asker).peekNextStartedActivityForResult().intent;
		final Activity login = follow(asker);
		assertTrue(login instanceof LoginActivity);
		if (logIn) {
			set(login, R.id.login_name, "13800138000");
			set(login, R.id.login_pass, "123456");
			login.findViewById(R.id.login_login).performClick();
		} else {
			// Backing out finishes the login without logging in, and its result code is passed on
			// as it stands.
			login.onBackPressed();
		}
		waitFinished(login);
		// The asker receives a result even when the login was backed out.
		shadowOf(asker).receiveResult(request, shadowOf(login).getResultCode(), null);
	}

	public static void waitFinished(final Activity screen) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
	}

	/** Waits until the screen's loading overlay is gone: its request has been answered. */
	public static void waitLoaded(final Activity screen) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The overlay view carries its layout id as its view id, so a lookup by
				// R.layout.loading_progress finds it while it is shown.
				return screen.findViewById(R.layout.loading_progress) == null;
			}
		});
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Looks inside a view, for list rows rather than whole screens.
	 */
	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	public static void set(Activity screen, int id, String value) {
		((TextView) screen.findViewById(id)).setText(value);
	}

	/** The list of the screen's pull list (R.id.pull_list). */
	public static ListView listOf(Activity screen) {
		// Child 0 of the layout is the pull header and child 1 is the list.
		return (ListView) ((PullListLayout) screen.findViewById(R.id.pull_list)).getChildAt(1);
	}

	/** Waits until the list holds this many rows (its footer aside). */
	public static void waitRows(final ListView list, final int rows) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A null adapter keeps the wait going. Footer views are subtracted, e.g. 11
				// adapter items with one footer count as 10 rows.
				return list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == rows;
			}
		});
	}

	/** Waits until the screen's pull list holds this many rows, and returns it. */
	public static ListView rows(Activity screen, int rows) throws Exception {
		ListView list = listOf(screen);
		waitRows(list, rows);
		return list;
	}

	/** The text of the row's views, joined by "|". */
	public static String row(ListView list, int position, int... ids) {
		// A null convertView makes the adapter build a new row, so the list's own row views are
		// left alone.
		View row = list.getAdapter().getView(position, null, list);
		StringBuilder text = new StringBuilder();
		for (int id : ids) {
			// For example, two ids whose views read "a" and "b" give "a|b".
			text.append(text.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
		}
		return text.toString();
	}

	/** A finger pulling the list down from its top by 400 px, and letting go (at x 50: populateItems lays a list out 100 px wide). */
	public static void pullDown(View pull) {
		long t = SystemClock.uptimeMillis();
		// Down at y 10, then four moves of 100 px each, 20 ms apart, to y 410, and up there at 100
		// ms.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int i = 1; i <= 4; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, 10 + 100 * i, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 410, 0));
	}

	/** With the gateway down, pulls the screen's list down: the refresh ends (its header hides) and the screen says it failed. */
	public static void pullDownOffline(Activity screen) throws Exception {
		final View pull = screen.findViewById(R.id.pull_list);
		gateway.setDown(true);
		pullDown(pull);
		// The header, child 0, turning GONE marks the end of the refresh.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((PullListLayout) pull).getChildAt(0).getVisibility() == View.GONE;
			}
		});
		// The gateway is up again before the toast check; the failure toast was already posted
		// while waitFor ran.
		gateway.setDown(false);
		assertEquals(screen.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}
}
