/*
 * Robolectric tests that start the whole app through AppHost and check the tab frame's behaviour:
 * banner and header taps, the back-to-exit prompt, the one-time device info upload, push handling
 * on the splash screen, the update offer, and the other home screen styles. Every test starts from
 * AppHost.prepare and then changes the replies of the shared AppHost.gateway before starting the
 * app, so those changes only reach screens started afterwards. Replies arrive asynchronously, so
 * the tests poll with AppHost.waitFor before they look at lists, pagers or toasts. ShadowToast and
 * ShadowAlertDialog keep only the latest toast or dialog, so each assertion reads whatever was
 * shown last.
 */
package com.smart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.smart.common.activity.CenterActivity;
import com.smart.common.activity.ContactWebActivity;
import com.smart.common.activity.ExpandListViewActivity;
import com.smart.common.activity.HomeActivity;
import com.smart.common.activity.HomeCycleActivity;
import com.smart.common.activity.HomePictureActivity;
import com.smart.common.activity.SplashActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.framework.tab.BaseTabActivityGroup;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow classes listed here are installed for every test in the class; the other test classes
 * use the same list, so all of them drive the same frame, tab and group behaviour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class })
public class FrameTest {

	// Used to read string resources, so the expected toast text follows the app's own resources.
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each test starts from what AppHost.prepare sets up rather
		// than from data an earlier test changed.
		AppHost.prepare();
	}

	@Test
	public void bannerTapOpensItsPageAndHeaderIconOpensAccountCentre() throws Exception {
		// startApp returns the frame, and screenOf gives the screen shown inside it, here the home
		// screen.
		final Activity home = AppHost.screenOf(AppHost.startApp());
		final ViewPager pager = (ViewPager) home.findViewById(R.id.banner_pager);
		// Banner pages are only added once the banner reply has been handled; without this wait
		// getChildAt(0) would return null.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pager.getChildCount() > 0;
			}
		});
		pager.getChildAt(0).performClick();
		// The banner's page has to arrive as a ContactWebActivity whose "url" extra points at the
		// gateway host.
		Activity page = AppHost.follow(home);
		assertTrue(page instanceof ContactWebActivity);
		assertTrue(page.getIntent().getStringExtra("url").startsWith("http://api.example/"));
		// The header's right icon on the home screen opens the account centre rather than a web
		// page.
		home.findViewById(R.id.iv_header_right).performClick();
		assertTrue(AppHost.follow(home) instanceof CenterActivity);
	}

	@Test
	public void backOnTabRootAsksOnceThenExitsWithinThreeSeconds() throws Exception {
		// A menu item of a mode this version has no tab for is skipped, here and on exit.
		JSONArray menu = AppHost.gateway.getTabMenu();
		// JSONArray.put returns the same array, so the extra item is appended to the current menu
		// and the whole menu is set back on the gateway before the app starts.
		AppHost.gateway.setTabMenu(menu.put(new JSONObject().put("mode", 99).put("name", "新栏目").put("modetag", "").put("img", "tab_new")));
		MPlusFrameActivityGroup frame = AppHost.startApp();
		// Only ACTION_DOWN events are dispatched, so each call counts as a single press of back.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		frame.dispatchKeyEvent(back);
		assertEquals(app.getString(R.string.toast_exit_confirm), ShadowToast.getTextOfLatestToast());
		// The first press only shows the confirmation toast; the frame stays open.
		assertFalse(frame.isFinishing());
		// After 3 s the prompt is armed again: the next back only asks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// After the 3 s window has passed, this press starts a new window and only asks again.
		frame.dispatchKeyEvent(back);
		assertFalse(frame.isFinishing());
		// This press falls inside the new window, so the frame finishes.
		frame.dispatchKeyEvent(back);
		assertTrue(frame.isFinishing());
	}

	@Test
	public void deviceInfoIsUploadedOnce() throws Exception {
		AppHost.startApp();
		// The upload runs in the background; the pending flag in PrefsManager clearing is the only
		// signal the test has that it is done.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !PrefsManager.getInstance(app).isBaseInfoUploadPending();
			}
		});
		// Exactly one device record reaches the gateway.
		assertEquals(1, AppHost.gateway.getDevices().length());
		// The record's "internet" field is compared with a fixed operator name.
		assertEquals("China Mobile", AppHost.gateway.getDevices().getJSONObject(0).getString("internet"));
		// A second start finds the flag already cleared, so no second record is sent and the count
		// stays at 1.
		AppHost.startApp();
		assertEquals(1, AppHost.gateway.getDevices().length());
	}

	@Test
	public void pushRegistersAndShowsMessagesWhileSplashIsUpAndLeavingItStartsNothing() throws Exception {
		// Clearing the log first means the search below can only match lines written by this
		// splash screen.
		ShadowLog.clear();
		// setup() runs the splash through create, start and resume in one call.
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Idling the main looper runs what the splash posted, including the result of the tag and
		// alias registration.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("SplashActivity").toString().contains("Set tag and alias success"));
		// The receiver builds its toast from both extras in the form "message : <text>\nextras :
		// <extras>\n", which the assertion compares in full.
		app.sendBroadcast(new Intent("com.smart.MESSAGE_RECEIVED_ACTION").putExtra("message", "新品上市")
				.putExtra("extras", "{}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("message : 新品上市\nextras : {}\n", ShadowToast.getTextOfLatestToast());
		// Leaving the splash before its second is up starts nothing more.
		splash.pause().stop().destroy();
		// Anything the splash posted to run after a delay would run during this idle; no activity
		// being started means destroying the splash cancelled it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void updateCheckAtHomeOffersNewerVersionOnly() throws Exception {
		// Waiting for banner pages makes sure the home screen's requests have been answered before
		// the update check is judged.
		final ViewPager banners = (ViewPager) AppHost.screenOf(AppHost.startApp()).findViewById(R.id.banner_pager);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return banners.getChildCount() > 0;
			}
		});
		// Ten rounds of a real 20 ms sleep and a main looper idle give background replies time to
		// be posted and handled; with the gateway's default version no dialog may appear.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A version code of 2 makes the gateway offer a newer build; the next start must then show
		// a dialog whose title holds the version name "2.0".
		AppHost.gateway.setApkVersion(2, "2.0");
		AppHost.startApp();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 2.0", shadowOf(offer).getTitle().toString());
	}

	@Test
	public void otherHomeStylesOpenInTheHomeGroup() throws Exception {
		MPlusFrameActivityGroup frame = AppHost.startApp();
		// The frame's current local activity is the home tab's group; pushActivity swaps the
		// screen shown inside that group.
		BaseTabActivityGroup group = (BaseTabActivityGroup) frame.getLocalActivityManager().getCurrentActivity();
		group.pushActivity(HomeActivity.class, null);
		// This home style builds its 15 menu entries into a grid.
		assertEquals(15, ((GridView) AppHost.screenOf(frame).findViewById(R.id.gv_menu)).getAdapter().getCount());
		group.pushActivity(HomeCycleActivity.class, null);
		assertTrue(AppHost.screenOf(frame) instanceof HomeCycleActivity);
		// A banner reply without data says so and takes the loading screen away.
		AppHost.gateway.setReply("News.banner", "{\"code\":1}");
		// The picture home style is pushed after the banner reply was changed, so it receives the
		// reply without data.
		group.pushActivity(HomePictureActivity.class, null);
		final Activity picture = AppHost.screenOf(frame);
		assertTrue(picture instanceof HomePictureActivity);
		// The header text is filled independently of the banner reply that failed.
		assertTrue(((TextView) picture.findViewById(R.id.home_text1)).getText().length() > 0);
		// The failure toast is shown once the reply without data has been handled.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "加载数据失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertNull(picture.findViewById(R.layout.loading_progress));
		// The list screen is started directly; the wait only ends once its adapter has at least
		// one group, and that wait is the test's final check.
		final Activity jobs = AppHost.start(new Intent(app, ExpandListViewActivity.class));
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ExpandableListView list = (ExpandableListView) jobs.findViewById(R.id.expandlist);
				return list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0;
			}
		});
	}
}
