/*
 * Robolectric tests for the content modules reached from the home menu or from tabs: job openings
 * and their details, contact us with its call, mail, route and web rows, the web page module, the
 * team list, videos and the SMS item. Each test starts the app through AppHost, opens a module by
 * its home item index or by its tab, waits with the predicates filled and shown until the
 * asynchronous reply is on screen, and then compares texts and started intents. Gateway changes
 * such as change, withdraw and setSms are made before the request they are meant to affect.
 */
package com.smart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.smart.common.activity.ContactUsActivity;
import com.smart.common.activity.ContactWebActivity;
import com.smart.common.activity.JoinUsActivity;
import com.smart.common.activity.JoinUsDetailActivity;
import com.smart.common.activity.MMPActivity;
import com.smart.common.activity.RoutePlanActivity;
import com.smart.common.activity.TeamManagerActivity;
import com.smart.common.activity.VideoActivity;
import com.smart.common.activity.WebActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.scale.ImageScaleActivity;
import com.sunny.SMfdNmxSoKSc.R;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import static com.smart.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class })
public class ModulesTest {

	// Used as the application context in the tests below.
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Runs before every test so each starts from the state AppHost.prepare sets up.
		AppHost.prepare();
	}

	// A waitFor condition that holds once the list has an adapter with at least one row.
	static Callable<Boolean> filled(final ListView list) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		};
	}

	// A waitFor condition that holds once the given view's text is no longer empty.
	static Callable<Boolean> shown(final Activity screen, final int id) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) screen.findViewById(id)).getText().length() > 0;
			}
		};
	}

	@Test
	public void jobsListTheOpeningsAndOpenADetail() throws Exception {
		// Item 9 of the home menu is the job list.
		Activity jobs = AppHost.openHomeItem(AppHost.startApp(), 9);
		assertTrue(jobs instanceof JoinUsActivity);
		assertEquals("诚聘英才", text(jobs, R.id.tv_header_title));
		ListView list = (ListView) jobs.findViewById(R.id.list_jobs);
		AppHost.waitFor(filled(list));
		assertEquals(2, list.getAdapter().getCount());
		// Name, head count and date of the first opening, joined with "|".
		assertEquals("Android 开发工程师|招聘人数：2|发布时间：2024-01-10",
				AppHost.row(list, 0, R.id.txt_job_name, R.id.txt_job_num, R.id.txt_job_data));
		// The second opening, at position 1, opens its detail screen.
		list.performItemClick(null, 1, 1);
		Activity detail = AppHost.follow(jobs);
		assertTrue(detail instanceof JoinUsDetailActivity);
		// The note is the last detail field waited on; the other fields are read only after it is
		// filled.
		AppHost.waitFor(shown(detail, R.id.txt_joinus_detail_note));
		assertEquals("销售经理", text(detail, R.id.tv_header_title));
		// The note is trimmed before comparing, since only its text matters here.
		assertEquals("1|2024-01-12|负责华东区销售。|上海|2年以上|大专", text(detail, R.id.txt_joinus_detail_num) + "|"
				+ text(detail, R.id.txt_joinus_detail_data) + "|" + text(detail, R.id.txt_joinus_detail_note).trim() + "|"
				+ text(detail, R.id.txt_joinus_detail_address) + "|" + text(detail, R.id.txt_joinus_detail_experience) + "|"
				+ text(detail, R.id.txt_joinus_detail_education));
	}

	@Test
	public void aJobWithoutCountOrDateWithdrawnBeforeItsDetailStillOpens() throws Exception {
		// Both changes are made before the app starts, so the first opening is listed without a
		// count or a date.
		AppHost.gateway.change("hire", 0, "num", "");
		AppHost.gateway.change("hire", 0, "date", "");
		Activity jobs = AppHost.openHomeItem(AppHost.startApp(), 9);
		ListView list = (ListView) jobs.findViewById(R.id.list_jobs);
		AppHost.waitFor(filled(list));
		// withdrawn once the list is shown: the detail's reply has no data
		AppHost.gateway.withdraw("hire", 0);
		// The first opening is tapped after it was withdrawn, so the detail request gets a reply
		// without data.
		list.performItemClick(null, 0, 0);
		Activity detail = AppHost.follow(jobs);
		// The title still comes from the list item, while count, date and address stay empty.
		AppHost.waitLoaded(detail);
		assertEquals("Android 开发工程师", text(detail, R.id.tv_header_title));
		assertEquals("||", text(detail, R.id.txt_joinus_detail_num) + "|" + text(detail, R.id.txt_joinus_detail_data)
				+ "|" + text(detail, R.id.txt_joinus_detail_address));
	}

	@Test
	public void contactUsShowsTheCompanyAndItsRowsCallMailRouteOrOpenThePage() throws Exception {
		// Item 10 of the home menu is contact us.
		Activity contact = AppHost.openHomeItem(AppHost.startApp(), 10);
		assertTrue(contact instanceof ContactUsActivity);
		AppHost.waitFor(shown(contact, R.id.txt_company_name));
		assertEquals("示例科技有限公司", text(contact, R.id.txt_company_name));
		assertEquals("地址：北京市海淀区中关村大街1号", text(contact, R.id.txt_company_address));
		assertEquals("电话：01088886666", text(contact, R.id.txt_company_tel));

		// The phone row asks for confirmation in a dialog naming the number instead of dialling at
		// once.
		contact.findViewById(R.id.contact_phone).performClick();
		AlertDialog dial = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认拨打电话  01088886666  ？", shadowOf(dial).getMessage().toString());
		// The mail row starts an ACTION_SENDTO intent with a mailto address.
		contact.findViewById(R.id.contact_email).performClick();
		Intent mail = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:service@example.com", mail.getDataString());
		// The address row starts RoutePlanActivity and passes the coordinates in the "jingdu" and
		// "weidu" extras.
		contact.findViewById(R.id.contact_address).performClick();
		Intent route = shadowOf(contact).getNextStartedActivity();
		assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
		assertEquals(116.3105, route.getDoubleExtra("jingdu", 0), 1e-9);
		assertEquals(39.9826, route.getDoubleExtra("weidu", 0), 1e-9);

		// This row opens the company's page in ContactWebActivity, titled with the row's name.
		contact.findViewById(R.id.contact_xinlang).performClick();
		Activity page = AppHost.follow(contact);
		assertTrue(page instanceof ContactWebActivity);
		assertEquals("新浪微博", text(page, R.id.tv_header_title));
		WebView web = (WebView) page.findViewById(R.id.contact_details_web);
		assertEquals("http://weibo.example/company", shadowOf(web).getLastLoadedUrl());
		// A tapped image in the page opens the image viewer.
		String image = "http://api.example/img/news1.png";
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "myun:///showImg:" + image);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent viewer = shadowOf(page).getNextStartedActivity();
		assertEquals(ImageScaleActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(image, viewer.getStringArrayListExtra("resource_data").get(0));
	}

	@Test
	public void webModuleShowsItsPage() throws Exception {
		// Item 14 of the home menu is the web page module, which loads a bundled asset page.
		Activity web = AppHost.openHomeItem(AppHost.startApp(), 14);
		assertTrue(web instanceof WebActivity);
		assertEquals("企业网站", text(web, R.id.tv_header_title));
		WebView view = (WebView) web.findViewById(R.id.web_content);
		final ShadowWebView page = shadowOf(view);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "file:///android_asset/index.html".equals(page.getLastLoadedUrl());
			}
		});
		// Once the page is loaded, the module's text is put into it.
		page.getWebViewClient().onPageFinished(view, page.getLastLoadedUrl());
		// The text is put in by loading a javascript: URL into the view.
		assertTrue(page.getLastLoadedUrl().startsWith("javascript:"));
		// ... as a script string, apostrophe and line break kept.
		assertTrue(page.getLastLoadedUrl().contains("innerHTML = " + JSONObject.quote("欢迎访问我们的网站。</p>\nWe're open all week.</p>") + ";"));
	}

	@Test
	public void teamListsTheStaff() throws Exception {
		// Item 4 of the home menu is the team list; row 1 is the second staff member.
		Activity team = AppHost.openHomeItem(AppHost.startApp(), 4);
		assertTrue(team instanceof TeamManagerActivity);
		assertEquals("团队风采", text(team, R.id.tv_header_title));
		ListView list = (ListView) team.findViewById(R.id.list_staff);
		AppHost.waitFor(filled(list));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("王五|技术总监|负责产品研发。",
				AppHost.row(list, 1, R.id.txt_staff_name, R.id.txt_staff_position, R.id.txt_staff_describ));
	}

	@Test
	public void videoListOpensAVideoThatPlaysOrClosesOnError() throws Exception {
		// Item 13 of the home menu is the video list, which rows waits on until it holds two
		// videos.
		Activity videos = AppHost.openHomeItem(AppHost.startApp(), 13);
		assertTrue(videos instanceof MMPActivity);
		ListView list = AppHost.rows(videos, 2);
		assertEquals("产品演示", AppHost.row(list, 1, R.id.txt_pro_name));
		// The second video opens the player, which receives its address and starts playing.
		list.performItemClick(null, 1, 0);
		Activity player = AppHost.follow(videos);
		assertTrue(player instanceof VideoActivity);
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
		assertEquals("http://api.example/video/demo.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// The error listener is called directly; the player shows the error toast and finishes.
		video.getOnErrorListener().onError(null, 1, 0);
		assertEquals("播放错误！", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
	}

	@Test
	public void smsItemOpensTheComposerWithTheTextOrShowsTheRefusal() throws Exception {
		Activity home = AppHost.screenOf(AppHost.startApp());
		// Item 0 starts the SMS composer from the application context, so the started intent is
		// read from the application's shadow; the wait covers the reply that carries the text.
		AppHost.tapHomeItem(home, 0);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals("推荐你下载我们的应用：http://api.example/download", sms.getStringExtra("sms_body"));

		// With empty SMS text the same item shows a refusal toast instead of starting anything.
		AppHost.gateway.setSms("");
		AppHost.tapHomeItem(home, 0);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "暂无短信内容".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void tabVariantsShowJobsContactWebTeamAndVideos() throws Exception {
		// Each tab's mode is one more than the home item index used for the same module in the
		// tests above; the home tab has no modetag.
		JSONArray tabs = new JSONArray();
		String[][] menu = { { "0", "首页", "" }, { "10", "招聘", "Hire&act=hirelist" }, { "11", "联系", "Contact&act=contact" },
				{ "15", "网站", "Web&act=weblist" }, { "5", "团队", "Team&act=stafflist" }, { "14", "视频", "Video&act=videolist" } };
		for (String[] tab : menu) {
			tabs.put(new JSONObject().put("mode", Integer.parseInt(tab[0])).put("name", tab[1]).put("img", "tab_home")
					.put("modetag", tab[2].length() == 0 ? "" : "/biaozhun_way/gateway.php?mod=" + tab[2]));
		}
		AppHost.gateway.setTabMenu(tabs);
		MPlusFrameActivityGroup frame = AppHost.startApp();

		// The jobs tab is titled with the tab's name, and its first opening opens the detail
		// screen.
		frame.getTabHost().setCurrentTab(1);
		Activity jobs = AppHost.screenOf(frame);
		AppHost.waitFor(filled((ListView) jobs.findViewById(R.id.list_jobs)));
		assertEquals("招聘", text(jobs, R.id.tv_header_title));
		((ListView) jobs.findViewById(R.id.list_jobs)).performItemClick(null, 0, 0);
		assertTrue(AppHost.follow(jobs) instanceof JoinUsDetailActivity);

		// The contact tab's phone row shows the same confirmation dialog as the home item does.
		frame.getTabHost().setCurrentTab(2);
		Activity contact = AppHost.screenOf(frame);
		AppHost.waitFor(shown(contact, R.id.txt_company_name));
		contact.findViewById(R.id.contact_phone).performClick();
		assertEquals("确认拨打电话  01088886666  ？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// The web tab is checked only for loading the bundled asset page.
		frame.getTabHost().setCurrentTab(3);
		final ShadowWebView page = shadowOf((WebView) AppHost.screenOf(frame).findViewById(R.id.web_content));
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "file:///android_asset/index.html".equals(page.getLastLoadedUrl());
			}
		});

		// The team tab's header shows the tab's name, not the module's own title.
		frame.getTabHost().setCurrentTab(4);
		Activity team = AppHost.screenOf(frame);
		AppHost.waitFor(filled((ListView) team.findViewById(R.id.list_staff)));
		assertEquals("团队", text(team, R.id.tv_header_title));

		// The video tab lists the same two videos, and the first one opens the player.
		frame.getTabHost().setCurrentTab(5);
		Activity videos = AppHost.screenOf(frame);
		ListView list = AppHost.rows(videos, 2);
		list.performItemClick(null, 0, 0);
		assertTrue(AppHost.follow(videos) instanceof VideoActivity);
	}
}
