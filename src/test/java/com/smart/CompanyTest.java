/*
 * Checks the company profile screen when it is reached from Home item 6, when it is a tab built
 * from an edited tab menu, and when it is a News item whose reply is a page or an error. One test
 * also drives a LoadingProgress by hand to check re-showing and how long an error stays.
 * showsProfile waits until the name field is filled, then checks the name and the web view's asset
 * URL. The tab menu is changed through AppHost.gateway before startApp, so the frame builds its
 * tabs from the edited menu.
 */
package com.smart;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.smart.common.activity.CompanyIntroduceActivity;
import com.smart.common.activity.CompanyTabActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.common.data.HomeItem;
import com.smart.common.data.ItemMode;
import com.smart.common.view.LoadingProgress;
import com.smart.scale.ImageScaleActivity;
import com.smart.util.AppUtil;
import com.sunny.SMfdNmxSoKSc.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.smart.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company profile, from Home, as a tab and from a News item that is a page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class })
public class CompanyTest {

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	@Test
	public void profileFromHomeAndImageZoom() throws Exception {
		Activity company = AppHost.openHomeItem(AppHost.startApp(), 6);
		assertTrue(company instanceof CompanyIntroduceActivity);
		assertEquals("企业简介", text(company, R.id.tv_header_title));
		showsProfile(company, "企业简介");

		company.findViewById(R.id.img_company).performClick();
		Activity viewer = AppHost.follow(company);
		assertTrue(viewer instanceof ImageScaleActivity);
		// The image viewer receives the profile image URL as the first element of a serializable
		// list extra.
		assertEquals("http://api.example/img/company.png",
				((ArrayList<?>) viewer.getIntent().getSerializableExtra("resource_data")).get(0));
	}

	@Test
	public void profileTabAndNewsItemsThatArePages() throws Exception {
		JSONArray tabs = AppHost.gateway.getTabMenu();
		// Tab 1 is turned into a mode 7 entry with its own name and path, and the tab header shows
		// that name.
		tabs.getJSONObject(1).put("mode", 7).put("name", "关于我们")
				.put("modetag", "/biaozhun_way/gateway.php?mod=News&act=newsindex&catid=68");
		AppHost.gateway.setTabMenu(tabs);
		MPlusFrameActivityGroup frame = AppHost.startApp();
		Activity home = AppHost.screenOf(frame);
		frame.getTabHost().setCurrentTab(1);
		// The tab switch is posted to the main looper, so it is drained before the new screen is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Activity tab = AppHost.screenOf(frame);
		assertTrue(tab instanceof CompanyTabActivity);
		assertEquals("关于我们", text(tab, R.id.tv_header_title));
		// As a tab, the profile screen hides the left header button, since there is nothing to go
		// back to.
		assertEquals(View.GONE, tab.findViewById(R.id.iv_header_left).getVisibility());
		showsProfile(tab, "企业简介");
		tab.findViewById(R.id.img_company).performClick();
		assertTrue(AppHost.follow(tab) instanceof ImageScaleActivity);

		// A News item whose reply has neither categories nor a list is a page: the profile screen shows it.
		AppUtil.openHomeItem(new HomeItem(ItemMode.NEWS, "企业文化", "http://api.example/interface/gateway.php?mod=News&act=newsindex&catid=69", ""), home);
		// followWhenAsked waits until the News request has decided which screen to open, because
		// the choice depends on the reply.
		Activity page = AppHost.followWhenAsked(home);
		assertTrue(page instanceof CompanyIntroduceActivity);
		showsProfile(page, "企业文化");

		// So is an error reply (a category gone): the screen says so.
		AppUtil.openHomeItem(new HomeItem(ItemMode.NEWS, "旧栏目", "http://api.example/interface/gateway.php?mod=News&act=newsindex&catid=99", ""), home);
		Activity gone = AppHost.followWhenAsked(home);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "获取数据失败！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// After the error toast, the name field stays empty.
		assertEquals("", text(gone, R.id.txt_company_name));
	}

	/** A loading view shows again after it was dismissed; an error it shows stays past its timeout. */
	@Test
	public void loadingViewShowsAgainAndKeepsItsError() throws Exception {
		Activity company = AppHost.openHomeItem(AppHost.startApp(), 6);
		// The view is inflated with no parent, so show itself must attach it to the activity.
		LoadingProgress loading = (LoadingProgress) LayoutInflater.from(company).inflate(R.layout.loading_progress, null);
		loading.show(null);
		loading.dismiss();
		// Showing again after dismiss attaches it again, to the content view.
		loading.show(null);
		assertEquals(company.findViewById(android.R.id.content), loading.getParent());
		loading.showError(LoadingProgress.NETWORK_ERROR_TYPE.SERVER_ERROR);
		// Idling for 11 seconds lets any timers posted by showError run, and child 1, the error
		// page, must still be shown afterwards.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(1, loading.getDisplayedChild());
		// Dismissing removes the view so it does not stay in the activity.
		loading.dismiss();
	}

	/** Waits for the profile: name, and the intro page loaded into the web view. */
	private static void showsProfile(final Activity screen, String name) throws Exception {
		// The name field starts empty and is filled only when the reply arrives, so a non-empty
		// name marks the load.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(screen, R.id.txt_company_name).length() > 0;
			}
		});
		assertEquals(name, text(screen, R.id.txt_company_name));
		// The intro is always loaded from the bundled index.html asset, whatever profile was asked
		// for.
		assertEquals("file:///android_asset/index.html", ((WebView) screen.findViewById(R.id.iv_news_details_web)).getUrl());
	}
}
