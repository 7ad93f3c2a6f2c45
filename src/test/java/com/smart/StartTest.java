/*
 * Robolectric tests of app start: the splash screen syncs the tab and home menus from AppHost's
 * gateway into MenuDbHelper, the banner screen follows, and the main tab frame comes last. The
 * banner URLs saved in PrefsManager and the files in BannerActivity's cache dir carry over from
 * one start to the next, so later starts show the cached slideshow and send the saved banner date
 * with their request. Each test begins with AppHost.prepare() and waits on asynchronous work by
 * polling with AppHost.waitFor, or by idling the main looper for queued or delayed steps.
 */
package com.smart;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TabHost;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.smart.common.activity.BannerActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.common.activity.HomeBannerActivity;
import com.smart.common.activity.SplashActivity;
import com.smart.common.util.MenuDbHelper;
import com.smart.util.PrefsManager;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.File;
import java.time.Duration;
import java.util.List;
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
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class })
public class StartTest {

	// The application context through which prefs and the menu database are read.
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	@Test
	public void firstStartSyncsMenuAndCachesBanners() throws Exception {
		final PrefsManager prefs = PrefsManager.getInstance(app);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The menu sync is complete once all 15 home items are stored; the 5 tabs are
				// checked after that.
				return MenuDbHelper.getHomeItems(app).size() == 15;
			}
		});
		assertEquals(5, MenuDbHelper.getTabItems(app).size());
		// Idling for a second lets steps the splash schedules within that time run, including
		// starting the banner screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Activity banner = AppHost.follow(splash);
		assertTrue(banner instanceof BannerActivity);
		// No banners saved yet: straight on to the main frame, while the slideshow is cached.
		assertTrue(AppHost.follow(banner) instanceof MPlusFrameActivityGroup);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				List<String> urls = prefs.getBannerUrls();
				return urls != null && urls.size() > 0;
			}
		});
		for (String url : prefs.getBannerUrls()) {
			File cached = new File(BannerActivity.getBannerCacheDir(), url.substring(url.lastIndexOf('/') + 1));
			assertTrue(cached + " cached", cached.length() > 0);
		}
	}

	@Test
	public void aMenuFetchThatFailsKeepsTheMenuAndIsTriedAgain() throws Exception {
		// The first start stores the full five-tab menu.
		AppHost.startApp();
		JSONArray menu = AppHost.gateway.getTabMenu();
		// The served menu drops its fifth tab, so a fetch that works would give four.
		menu.remove(4);
		AppHost.gateway.setTabMenu(menu);
		// The module_resource call now answers with an HTML error page instead of JSON.
		AppHost.gateway.setReply("Module.module_resource", "<html>502 Bad Gateway</html>");
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The saved update time being gone is what lets the next start fetch the menu
				// again.
				return PrefsManager.getInstance(app).getUpdateTimeConfig() == null;
			}
		});
		splash.pause().stop().destroy();
		// The failed fetch left the stored menu alone: five tabs remain.
		assertEquals(5, MenuDbHelper.getTabItems(app).size());
		AppHost.gateway.setReply("Module.module_resource", null);
		// With the forced reply set to null, the next start fetches the four-tab menu, and the
		// frame shows it.
		assertEquals(4, AppHost.startApp().getTabHost().getTabWidget().getTabCount());
	}

	@Test
	public void homeTabShowsBannersAndGrid() throws Exception {
		MPlusFrameActivityGroup frame = AppHost.startApp();
		assertEquals(5, frame.getTabHost().getTabWidget().getTabCount());
		final Activity home = AppHost.screenOf(frame);
		assertTrue(home instanceof HomeBannerActivity);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ViewPager pager = (ViewPager) home.findViewById(R.id.banner_pager);
				// The banners load asynchronously, so the test waits until the pager has at least
				// one page.
				return pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
			}
		});
		GridView grid = (GridView) home.findViewById(R.id.banner_menu);
		assertEquals(15, grid.getAdapter().getCount());
	}

	@Test
	public void nextStartShowsCachedBannersThenSkipOrFlingOpensMain() throws Exception {
		AppHost.startApp();
		final PrefsManager prefs = PrefsManager.getInstance(app);
		// The banner URLs have to be saved before the splash is started again, so that both passes
		// find the slideshow cached.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return prefs.getBannerUrls() != null && prefs.getBannerUrls().size() > 0;
			}
		});
		int banners = prefs.getBannerUrls().size();
		// Clearing the log means only the two passes below are counted.
		ShadowLog.clear();
		for (int pass = 0; pass < 2; pass++) {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Activity banner = AppHost.follow(splash);
			ViewPager pager = (ViewPager) banner.findViewById(R.id.pager);
			assertEquals(banners, pager.getAdapter().getCount());
			// The first pass leaves through the skip button; the second flings left from the last
			// page.
			if (pass == 0) {
				banner.findViewById(R.id.iv_skip).performClick();
			} else {
				pager.setCurrentItem(banners - 1);
				long t = SystemClock.uptimeMillis();
				// A leftward swipe at the last page, going from x 300 to 200 to 20 within 20 ms,
				// is what opens the main frame.
				banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
				banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
				banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20, 200, 0));
			}
			assertTrue(AppHost.follow(banner) instanceof MPlusFrameActivityGroup);
		}
		// The saved banner date went with the request: nothing new to download.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				int none = 0;
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BannerActivity")) {
					none += item.msg.equals(app.getString(R.string.Banner_toast1)) ? 1 : 0;
				}
				// One "nothing new" message is expected per pass, because each request carried the
				// saved banner date.
				return none == 2;
			}
		});
	}

	@Test
	public void everyTabModeOpensItsGroupScreen() throws Exception {
		// Each pair maps a tab mode to the simple class name of the screen it must open; mode 1 is
		// not among them.
		String[][] tabs = { { "0", "HomeBannerActivity" }, { "2", "AppointMainTabActivity" },
				{ "3", "PushListTabActivity" }, { "4", "ReplyTabActivity" }, { "5", "TeamManagerTabActivity" },
				{ "6", "OrganizationTabActivity" }, { "7", "CompanyTabActivity" }, { "8", "ImageGroupTabActivity" },
				{ "9", "CorporateDynamicTabActivity" }, { "10", "JoinUsTabActivity" },
				{ "11", "ContactUsTabActivity" }, { "12", "CallTabActivity" },
				{ "13", "ProductShowCateTabActivity" }, { "14", "MMPTabActivity" }, { "15", "WebTabActivity" },
				{ "16", "MoreActivity" } };
		// Modes go in groups of five, which gives menus of 5, 5, 5 and 1 tabs, each started
		// afresh.
		for (int first = 0; first < tabs.length; first += 5) {
			JSONArray menu = new JSONArray();
			for (int i = first; i < Math.min(first + 5, tabs.length); i++) {
				// The name is set to the expected class name only as a label. Every tab gets the
				// same web-list modetag and its own image name.
				menu.put(new JSONObject().put("mode", Integer.parseInt(tabs[i][0])).put("name", tabs[i][1])
						.put("modetag", "/biaozhun_way/gateway.php?mod=Web&act=weblist").put("img", "tab" + i));
			}
			AppHost.gateway.setTabMenu(menu);
			MPlusFrameActivityGroup frame = AppHost.startApp();
			TabHost host = frame.getTabHost();
			assertEquals(menu.length(), host.getTabWidget().getTabCount());
			for (int i = 0; i < menu.length(); i++) {
				host.setCurrentTab(i);
				// Idling after the switch lets the tab's screen be created before its class is
				// read.
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(tabs[first + i][1], AppHost.screenOf(frame).getClass().getSimpleName());
			}
		}
	}
}
