/*
 * Robolectric tests for news: category and article lists reached from Home or from a News tab, the
 * article detail page with its share, favourite and image link, and article comments with paging,
 * login and posting. Screens are reached through AppHost, and started intents are either followed
 * with AppHost.follow or rebuilt through reopen so the detail WebView can be awaited. The shared
 * gateway holds the articles and comments; post writes to it directly, as a second phone would.
 * Favourites are read back from the app's local titlecontent-db with the generated DAO.
 */
package com.smart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.common.activity.CommentActivity;
import com.smart.common.activity.CommentSendActivity;
import com.smart.common.activity.CorporateDynamicActivity;
import com.smart.common.activity.CorporateDynamicTabActivity;
import com.smart.common.activity.DynamicDetailActivity;
import com.smart.common.activity.DynamicListActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.common.data.DaoMaster;
import com.smart.common.data.TitleContent;
import com.smart.common.data.TitleContentDao;
import com.smart.scale.ImageScaleActivity;
import com.smart.util.ShareHelper;
import com.sunny.SMfdNmxSoKSc.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.smart.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News lists, news detail (share, favourite, image link), comments. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class, ProductTest.FileMediaStore.class })
public class NewsTest {

	// Prefix of every gateway URL the app is expected to build; page, detail and comment URLs are
	// compared as GW plus the query.
	private static final String GW = "http://api.example/biaozhun_way/gateway.php?";
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	@Test
	public void newsFromHomeShowsCategoriesThenArticles() throws Exception {
		// Home grid item 8 is the news entry, which opens the category list rather than the
		// articles.
		Activity news = AppHost.openHomeItem(AppHost.startApp(), 8);
		assertTrue(news instanceof CorporateDynamicActivity);
		assertEquals("新闻动态", text(news, R.id.tv_header_title));
		ListView categories = rows(news, 2);
		assertEquals("公司新闻", text(categories.getChildAt(0), R.id.txt_pro_name));
		assertEquals("行业动态", text(categories.getChildAt(1), R.id.txt_pro_name));
		// The offline pull-down is run on the category list while it still shows both rows, before
		// any category is opened.
		AppHost.pullDownOffline(news);

		// Position 0 with id 0 selects the first category; the articles screen it starts is taken
		// with follow.
		categories.performItemClick(categories.getChildAt(0), 0, 0);
		Activity articles = AppHost.follow(news);
		assertTrue(articles instanceof DynamicListActivity);
		assertEquals("公司新闻", text(articles, R.id.tv_header_title));
		ListView list = rows(articles, 2);
		assertEquals("新品发布会成功举行", text(list.getChildAt(0), R.id.txt_pro_name));
		assertEquals("公司荣获年度创新奖", text(list.getChildAt(1), R.id.txt_pro_name));
		// Both fit one page: loading more finds nothing new.
		assertEquals("没有更多了", loadMore(articles));
		// After the empty page the list must still hold exactly the same two rows, with nothing
		// added or lost.
		rows(articles, 2);

		// The second article is the one with id 2, as the page URL asserted below shows.
		list.performItemClick(list.getChildAt(1), 1, 1);
		final Activity detail = AppHost.follow(articles);
		assertTrue(detail instanceof DynamicDetailActivity);
		// The WebView receives its URL only after the detail has loaded, so reading it at once
		// would give null.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return web(detail).getUrl() != null;
			}
		});
		assertEquals(GW + "mod=News&act=page&id=2", web(detail).getUrl());
		assertEquals("0", text(detail, R.id.comment_num));
		assertEquals("详情", text(detail, R.id.tv_header_title));
	}

	@Test
	public void newsTabShowsArticlesWhenNoCategories() throws Exception {
		// Category 73 has no sub-categories, so the tab goes straight to its article list.
		Activity tab = newsTab(73);
		assertTrue(tab instanceof CorporateDynamicTabActivity);
		assertEquals("新闻", text(tab, R.id.tv_header_title));
		// Shown as a tab, the screen hides the header's back button.
		assertEquals(View.GONE, tab.findViewById(R.id.iv_header_left).getVisibility());
		// list_show 3: text rows, no image.
		ListView list = rows(tab, 1);
		assertEquals("移动互联网发展报告", text(list.getChildAt(0), R.id.txt_pro_name));
		// The text-row layout has no image view at all, so the lookup returns null rather than a
		// hidden view.
		assertEquals(null, list.getChildAt(0).findViewById(R.id.img_pro_item));

		list.performItemClick(list.getChildAt(0), 0, 0);
		// Inside a tab the click only records the start, so the recorded intent is rebuilt as a
		// standalone detail screen to read its URL.
		assertEquals(GW + "mod=News&act=page&id=3", web(reopen(shadowOf(tab).getNextStartedActivity()).get()).getUrl());
	}

	@Test
	public void articleShareFavouriteAndImageLink() throws Exception {
		// Row 0 is article 1, which has one comment in the gateway data.
		ActivityController<DynamicDetailActivity> first = openArticle(0);
		Activity detail = first.get();
		assertEquals("1", text(detail, R.id.comment_num));
		// Robolectric's WebView has no renderer and keeps a 0x0 frame; give it the page's room on a phone.
		ReflectionHelpers.setField(web(detail), "mRight", 320);
		ReflectionHelpers.setField(web(detail), "mBottom", 374);
		detail.findViewById(R.id.detail_share).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the article's HTML body, carried inside the chooser's EXTRA_INTENT.
		assertEquals("<p>本周我们发布了新一代产品。</p>", share.getStringExtra(Intent.EXTRA_TEXT));
		// With no view to capture, the text is still shared.
		ShareHelper.getInstance().shareContent(detail, "分享", "分享", "正文", true, null, 100);
		share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("正文", share.getStringExtra(Intent.EXTRA_TEXT));
		detail.findViewById(R.id.detail_like).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// favourites() is read only after pause(); the check relies on the row being in
		// titlecontent-db by then.
		first.pause();
		List<TitleContent> saved = favourites();
		assertEquals(1, saved.size());
		assertEquals("新品发布会成功举行", saved.get(0).getTitle());
		// The favourite's ImgUrl column holds the article's detail URL, and that is the same
		// column favourites() filters on.
		assertEquals(GW + "mod=News&act=detail&id=1", saved.get(0).getImgUrl());

		// Opened again, the article shows as a favourite; a second tap removes it.
		ActivityController<DynamicDetailActivity> again = reopen(detail.getIntent());
		ImageView like = (ImageView) again.get().findViewById(R.id.detail_like);
		// The liked state is recognised by the drawable having been created from tab_like_onfucs.
		assertEquals(R.drawable.tab_like_onfucs, shadowOf(like.getDrawable()).getCreatedFromResId());
		like.performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		again.pause();
		assertEquals(0, favourites().size());

		// A tapped picture in the page opens the full-screen viewer.
		WebView web = web(again.get());
		String img = "http://api.example/img/news1.png";
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "myun:///showImg:" + img));
		shadowOf(Looper.getMainLooper()).idle();
		Activity viewer = AppHost.follow(again.get());
		assertTrue(viewer instanceof ImageScaleActivity);
		// The viewer's resource_data extra is a serialized list whose first element is the tapped
		// picture's URL.
		assertEquals(img, ((ArrayList<?>) viewer.getIntent().getSerializableExtra("resource_data")).get(0));
	}

	@Test
	public void commentsListedPostedAfterLoginAndCounted() throws Exception {
		Activity detail = openArticle(0).get();
		detail.findViewById(R.id.detail_comment).performClick();
		// Peeking keeps the request intent so that the comments screen's result can be delivered
		// back to the detail later.
		Intent toComments = shadowOf(detail).peekNextStartedActivityForResult().intent;
		Activity comments = AppHost.follow(detail);
		assertTrue(comments instanceof CommentActivity);
		ListView list = rows(comments, 1);
		assertEquals("张三", text(list.getChildAt(0), R.id.comment_name));
		assertEquals("期待新品上市！", text(list.getChildAt(0), R.id.comment_content));
		assertEquals("2024-01-05 10:00", text(list.getChildAt(0), R.id.comment_time));

		// Not logged in: the login screen comes first, and leaving it closes the form.
		comments.findViewById(R.id.iv_header_right).performClick();
		Activity send = AppHost.follow(comments);
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		// The send form asks for login with startActivityForResult; the intent is kept to answer
		// that request.
		Intent toLogin = shadowOf(send).peekNextStartedActivityForResult().intent;
		AppHost.follow(send).findViewById(R.id.iv_header_left).performClick();
		// Answering the login request with RESULT_CANCELED is what finishes the form.
		shadowOf(send).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
		assertTrue(send.isFinishing());

		comments.findViewById(R.id.iv_header_right).performClick();
		Intent toSend = shadowOf(comments).peekNextStartedActivityForResult().intent;
		final Activity form = AppHost.follow(comments);
		// answerLogin(form, true) stands in for a successful login, so the second form stays open
		// for input.
		AppHost.answerLogin(form, true);
		form.findViewById(R.id.iv_header_right).performClick();
		// Empty text is refused on the form itself, before any request is sent.
		assertEquals("填写内容不能为空！", ShadowToast.getTextOfLatestToast());
		// Blank text passes the form but the server refuses it, and says why.
		assertEquals("评论失败", submit(form, "   "));
		assertFalse(form.isFinishing());

		assertEquals("评论成功！", submit(form, "写得好"));
		assertTrue(form.isFinishing());
		JSONArray stored = AppHost.gateway.getComments();
		JSONObject last = stored.getJSONObject(stored.length() - 1);
		// The stored comment's mod, newsid, username and content are joined by spaces and compared
		// as one string.
		assertEquals("news 1 张三 写得好", last.getString("mod") + " " + last.getString("newsid") + " "
				+ last.getString("username") + " " + last.getString("content"));

		// The list reloads with the new comment on top; back on the article the count follows.
		shadowOf(comments).receiveResult(toSend, shadowOf(form).getResultCode(), null);
		assertEquals("写得好", text(rows(comments, 2).getChildAt(0), R.id.comment_content));
		comments.findViewById(R.id.iv_header_left).performClick();
		// Passing the comments screen's result code back to the detail raises the shown count from
		// 1 to 2.
		shadowOf(detail).receiveResult(toComments, shadowOf(comments).getResultCode(), null);
		assertEquals("2", text(detail, R.id.comment_num));

		// A product's comments go to Product insertcomment.
		Intent product = new Intent(app, CommentSendActivity.class);
		// A CommentSendActivity started directly with a Product comments URL must post under mod
		// product with newsid 12.
		product.putExtra("url", GW + "mod=Product&act=comments&id=12");
		assertEquals("评论成功！", submit(AppHost.start(product), "不错"));
		// stored.length() was taken before this post, so that index names the first row after
		// those, which is the product comment.
		last = AppHost.gateway.getComments().getJSONObject(stored.length());
		assertEquals("product 12 不错", last.getString("mod") + " " + last.getString("newsid") + " " + last.getString("content"));
	}

	@Test
	public void commentsLoadMorePagesAndPullRefreshes() throws Exception {
		// Posts 24 comments, c1 to c24, on article 2 straight to the gateway, so the screen has
		// more than two pages of 10 to show.
		for (int i = 1; i <= 24; i++) {
			post("mod=News&act=insertcomment", "newsid=2&username=u&content=c" + i);
		}
		Activity detail = openArticle(1).get();
		detail.findViewById(R.id.detail_comment).performClick();
		Activity comments = AppHost.follow(detail);
		// Newest first, 10 to a page: page one starts at c24, two pages end at row 19 with c5, and
		// the third page adds c4 to c1, making 24 rows and nothing more to load.
		assertEquals("c24", text(rows(comments, 10).getChildAt(0), R.id.comment_content));
		assertEquals("加载更多", loadMore(comments));
		assertEquals("c5", text(rows(comments, 20).getChildAt(19), R.id.comment_content));
		assertEquals("加载更多", loadMore(comments));
		assertEquals("c1", text(rows(comments, 24).getChildAt(23), R.id.comment_content));
		assertEquals("没有更多了", loadMore(comments));

		// A comment added after the list was loaded appears only after a pull-down, on top, making
		// 25 rows.
		post("mod=News&act=insertcomment", "newsid=2&username=u&content=newest");
		AppHost.pullDown(comments.findViewById(R.id.pull_list));
		assertEquals("newest", text(rows(comments, 25).getChildAt(0), R.id.comment_content));
		AppHost.pullDownOffline(comments);
	}

	/** A category whose list names no style (list_show 0) lists its articles as text. */
	@Test
	public void categoryWithNoListStyleListsItsArticles() throws Exception {
		Activity tab = newsTab(75);
		// The click is made with a null view at position 0; the started intent is then started
		// with AppHost.start to reach the article list.
		rows(tab, 1).performItemClick(null, 0, 0);
		Activity articles = AppHost.start(shadowOf(tab).getNextStartedActivity());
		assertEquals("年会通知", text(rows(articles, 1).getChildAt(0), R.id.txt_pro_name));
	}

	/** The News tab, its menu item pointed at this category. */
	private static Activity newsTab(int catid) throws Exception {
		// The third tab menu entry's modetag is pointed at this category before startApp, so the
		// frame built next uses it.
		JSONArray tabs = AppHost.gateway.getTabMenu();
		tabs.getJSONObject(2).put("modetag", "/biaozhun_way/gateway.php?mod=News&act=newsindex&catid=" + catid);
		AppHost.gateway.setTabMenu(tabs);
		MPlusFrameActivityGroup frame = AppHost.startApp();
		frame.getTabHost().setCurrentTab(2);
		// Idling the main looper lets the tab switch finish before the current screen is read.
		shadowOf(Looper.getMainLooper()).idle();
		return AppHost.screenOf(frame);
	}

	/** Home, News, "公司新闻", then the article in this row, loaded. */
	private ActivityController<DynamicDetailActivity> openArticle(int row) throws Exception {
		Activity news = AppHost.openHomeItem(AppHost.startApp(), 8);
		// Category row 0 is the first category; its article list is then followed and the chosen
		// row's detail is rebuilt through reopen.
		rows(news, 2).performItemClick(null, 0, 0);
		Activity articles = AppHost.follow(news);
		rows(articles, 2).performItemClick(null, row, row);
		return reopen(shadowOf(articles).getNextStartedActivity());
	}

	private ActivityController<DynamicDetailActivity> reopen(Intent intent) throws Exception {
		// setup() takes the detail through create, start and resume; the controller is returned so
		// callers can pause it later.
		final ActivityController<DynamicDetailActivity> detail = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return web(detail.get()).getUrl() != null;
			}
		});
		return detail;
	}

	/** Waits until the screen's pull list shows this many rows, and lays them out. */
	static ListView rows(Activity screen, int count) throws Exception {
		ListView list = AppHost.rows(screen, count);
		// populateItems lays out the rows, so getChildAt returns views instead of null.
		shadowOf(list).populateItems();
		return list;
	}

	/** Taps the list's footer and returns what it says when the page is in. */
	static String loadMore(Activity screen) throws Exception {
		ListView list = AppHost.listOf(screen);
		shadowOf(list).populateItems();
		// The footer is the list's last child; its text is read after the click to learn whether
		// more was found.
		final TextView footer = (TextView) list.getChildAt(list.getChildCount() - 1);
		footer.performClick();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The condition turns true once the footer has left its loading text, whatever
				// text replaces it.
				return !footer.getText().toString().equals("正在加载...");
			}
		});
		return footer.getText().toString();
	}

	/** Types the text, taps send and returns the toast that answers. */
	private static String submit(final Activity form, String content) throws Exception {
		// Resetting toasts first means the wait below ends only on the toast this submit produces,
		// not an earlier one.
		ShadowToast.reset();
		AppHost.set(form, R.id.commsend_et, content);
		form.findViewById(R.id.iv_header_right).performClick();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	private List<TitleContent> favourites() {
		// Opens titlecontent-db directly; only rows with a non-null ImgUrl count as favourites.
		return new DaoMaster(new DaoMaster.DevOpenHelper(app, "titlecontent-db", null).getWritableDatabase())
				.newSession().getTitleContentDao().queryBuilder().where(TitleContentDao.Properties.ImgUrl.isNotNull()).list();
	}

	/** Sends a form to the gateway as another phone would. */
	private static void post(String query, String form) throws Exception {
		// The form body is written raw with no content type set; reading the response stream is
		// what completes the request.
		HttpURLConnection c = (HttpURLConnection) new URL(GW + query).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		c.getInputStream().close();
	}

	static WebView web(Activity detail) {
		return (WebView) detail.findViewById(R.id.dy_detail_content);
	}
}
