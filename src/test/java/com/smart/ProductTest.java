/*
 * Robolectric tests that drive the product screens against AppHost's gateway, from the home grid's
 * product item through category lists, paged product lists, the detail screen and the favourites
 * list. Each test first calls AppHost.prepare(), then starts the app with AppHost.startApp() and
 * moves from screen to screen with AppHost.follow, which takes up the activity the last screen
 * started. The static helpers below (openCategory, footer, title, waitForText, open) are shared
 * with other test classes. They select or click a row and then idle the main looper before reading
 * views, because list rows and started screens only appear once queued work has run.
 */
package com.smart;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.common.activity.CommentActivity;
import com.smart.common.activity.DynamicDetailActivity;
import com.smart.common.activity.ProductShowActivity;
import com.smart.common.activity.ProductShowCateActivity;
import com.smart.common.activity.ProductShowCateTabActivity;
import com.smart.common.activity.ProductShowDetailActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.common.data.TitleContent;
import com.smart.common.view.WebViewUtil;
import com.smart.scale.ImageScaleActivity;
import com.sunny.SMfdNmxSoKSc.R;


import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.smart.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * FileMediaStore is listed among the shadows, so every test in this class gets its insertImage in
 * place of the framework's, next to AppHost's tab and activity shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class, ProductTest.FileMediaStore.class })
public class ProductTest {

	/** Robolectric's legacy graphics have no ImageDecoder to read a picture file: the store takes its entry as it is. */
	@Implements(MediaStore.Images.Media.class)
	public static class FileMediaStore {
		/**
		 * The path is never read, so the picture file does not need to decode. Only the title and
		 * description go into the row, and the result is the new row's URI as a string, or null
		 * when the insert gives none.
		 */
		@Implementation
		protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, name);
			values.put(MediaStore.Images.Media.DESCRIPTION, description);
			// The insert reaches whichever provider is registered for the external images URI; the
			// detail test installs GalleryTest.MediaStoreProvider before it saves a picture.
			Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			return uri == null ? null : uri.toString();
		}
	}

	// The gateway base that the detail page, comment and favourite URLs are checked against; the
	// tab menu's modetag values carry only its path part.
	private static final String GW = "http://api.example/biaozhun_way/gateway.php";

	@Before
	public void setUp() throws Exception {
		AppHost.prepare();
	}

	/** Home grid PRODUCT item: the root category lists its subcategories; the tab shows a leaf's products. */
	@Test
	public void productHomeShowsCategoriesOrProducts() throws Exception {
		// Two tabs, home (mode 0) and a product tab (mode 13) on catid=2; the product tab is index
		// 1, which is switched to below.
		JSONArray tabs = new JSONArray("[{\"mode\":0,\"name\":\"首页\",\"modetag\":\"\",\"img\":\"tab_home\"},"
				+ "{\"mode\":13,\"name\":\"终端\",\"modetag\":\"/biaozhun_way/gateway.php?mod=Product&act=productindex&catid=2\",\"img\":\"tab_product\"}]");
		AppHost.gateway.setTabMenu(tabs);
		MPlusFrameActivityGroup frame = AppHost.startApp();
		// Position 12 on the home grid is the product item; openCategory relies on the same
		// position.
		Activity cate = AppHost.openHomeItem(frame, 12);
		assertTrue(cate instanceof ProductShowCateActivity);
		assertEquals("产品展示", text(cate, R.id.tv_header_title));
		ListView list = AppHost.rows(cate, 2);
		// fenlei_show 2: a small image beside the text
		assertEquals("智能终端", title(list, 0));
		// Being under half the list's width tells this small-image layout apart from list_show 1,
		// where the image takes the row's full width, as checked for the tab below.
		assertTrue(list.getChildAt(0).findViewById(R.id.img_pro_item).getWidth() < list.getWidth() / 2);

		frame.getTabHost().setCurrentTab(1);
		Activity tab = AppHost.screenOf(frame);
		assertTrue(tab instanceof ProductShowCateTabActivity);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.product_cate_header).getVisibility());
		assertEquals("终端", text(tab, R.id.tv_header_title));
		// fenlei_show 0: the products themselves, list_show 1 (big image)
		list = AppHost.rows(tab, 10);
		assertEquals("智能手机 A1", title(list, 0));
		assertEquals(list.getWidth(), list.getChildAt(0).findViewById(R.id.img_pro_item).getWidth());
		assertEquals(View.GONE, tab.findViewById(R.id.iv_header_left).getVisibility());
		// Clicks position 0 with id 0; follow then builds the screen the tab started, which must
		// be the product detail.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity detail = AppHost.follow(tab);
		assertTrue(detail instanceof ProductShowDetailActivity);
	}

	/** A category opens its paged list: load more adds the second page, then reports the end; pull refreshes. */
	@Test
	public void categoryListLoadsMoreUntilTheEnd() throws Exception {
		Activity products = openCategory(AppHost.startApp(), 0);
		assertTrue(products instanceof ProductShowActivity);
		assertEquals("智能终端", text(products, R.id.tv_header_title));
		// The first page holds 10 products, and the footer row comes after them in the adapter.
		ListView list = AppHost.rows(products, 10);
		TextView footer = footer(list);
		assertEquals("加载更多", footer.getText().toString());

		footer.performClick();
		// The footer click fetches the second page, which adds 2 rows: 10 + 2 = 12 products, so
		// index 11 is the last one.
		list = AppHost.rows(products, 12);
		assertEquals("游戏手柄 G1", title(list, 11));
		// The footer stays the same view after the page is added; only its text changes.
		assertEquals(footer, footer(list));
		assertEquals("加载更多", footer.getText().toString());
		footer.performClick();
		// The end is reported asynchronously, so the test polls the footer text rather than
		// reading it at once.
		waitForText(footer, "没有更多了");
		// getCount includes the footer row, so subtracting one leaves the product count; the end
		// report added no rows.
		assertEquals(12, list.getAdapter().getCount() - 1);

		// pull down from the top: the list is fetched again
		list.setSelection(0);
		// Idling after setSelection(0) puts the list at its top before the pull, because a pull
		// down only refreshes from the top.
		shadowOf(Looper.getMainLooper()).idle();
		AppHost.pullDown(products.findViewById(R.id.pull_list));
		// The row count is the same before and after the refetch, so the footer going back to its
		// load-more text is what shows the refresh has finished.
		waitForText(footer, "加载更多");
		assertEquals(12, list.getAdapter().getCount() - 1);
	}

	/** Detail: comment count opening its comments, share, favourite toggle, image link opening the viewer. */
	@Test
	public void productDetailCommentsShareFavouriteAndImage() throws Exception {
		Activity products = openCategory(AppHost.startApp(), 0);
		ListView list = AppHost.rows(products, 10);
		list.performItemClick(list.getChildAt(0), 0, 0);
		final ProductShowDetailActivity detail = (ProductShowDetailActivity) AppHost.follow(products);
		final TextView count = (TextView) detail.findViewById(R.id.comment_num);
		final WebViewUtil web = (WebViewUtil) detail.findViewById(R.id.wv_pro_detail_content);
		// The detail data arrives asynchronously; the web view getting a URL marks the point where
		// the comment count and page URL can be checked.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		assertEquals("1", count.getText().toString());
		// The first product of catid 2 has id 11; the second row of the same list has id 12, as
		// the favourites test shows.
		assertEquals(GW + "?mod=Product&act=page&id=11", shadowOf(web).getLastLoadedUrl());

		detail.findViewById(R.id.detail_comment).performClick();
		Intent comments = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
		// The comment screen gets its list URL as the "url" extra, built on the same product id.
		assertEquals(GW + "?mod=Product&act=comments&id=11", comments.getStringExtra("url"));

		// Robolectric's WebView has no renderer and keeps a 0x0 frame; give it the page's room on a phone.
		ReflectionHelpers.setField(web, "mRight", 320);
		ReflectionHelpers.setField(web, "mBottom", 374);
		detail.findViewById(R.id.detail_share).performClick();
		// Sharing goes through a chooser, and the real share intent is wrapped inside it as
		// EXTRA_INTENT; its text is the product's HTML description.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("<p>5.5 英寸屏幕，长续航。</p>", share.getStringExtra(Intent.EXTRA_TEXT));

		View like = detail.findViewById(R.id.detail_like);
		like.performClick();
		// The first click reports the product saved and the second reports it removed, so the
		// favourite is a toggle on the same button.
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		like.performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());

		// the page's image link
		String img = "http://api.example/img/product1.png";
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "myun:///showImg:" + img));
		shadowOf(Looper.getMainLooper()).idle();
		ImageScaleActivity viewer = (ImageScaleActivity) AppHost.follow(detail);
		// The viewer must show exactly one page, the image from the link; with that single page
		// its footer is hidden.
		GalleryTest.waitForPages(viewer, R.id.pager, 1);
		assertEquals(View.GONE, viewer.findViewById(R.id.pager_footer).getVisibility());
		// this photo came with the intent: saving it works as for an album's
		GalleryTest.MediaStoreProvider.install();
		viewer.findViewById(R.id.img_download).performClick();
		// Saving runs asynchronously, so the test polls until the success toast is the latest one.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "图片保存成功！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** A product withdrawn once its list is shown: the detail's reply has no data, and the screen stays empty. */
	@Test
	public void withdrawnProductOpensAnEmptyDetail() throws Exception {
		Activity products = openCategory(AppHost.startApp(), 0);
		ListView list = AppHost.rows(products, 10);
		// The first product is removed from the gateway after its row is already on screen, so the
		// click still opens a detail but the detail request finds nothing.
		AppHost.gateway.withdraw("product", 0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity detail = AppHost.follow(products);
		AppHost.waitLoaded(detail);
		// No page URL was ever loaded, which shows the detail did not fill its content from the
		// empty reply.
		assertEquals(null, shadowOf((WebViewUtil) detail.findViewById(R.id.wv_pro_detail_content)).getLastLoadedUrl());
	}

	/** More -> favourites: empty at first; then lists the marked product and news, opens each, deletes a row. */
	@Test
	public void favouritesListMarkedDetailsOpensAndDeletes() throws Exception {
		MPlusFrameActivityGroup frame = AppHost.startApp();
		Activity favourites = MoreTest.open(frame, R.id.more_collection);
		// On a fresh start the favourites screen shows its no-data area and hides the list.
		assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_data_load_area).getVisibility());
		assertEquals(View.GONE, favourites.findViewById(R.id.collect_list).getVisibility());

		// The app goes back to the home tab first, because openCategory opens an item on the home
		// grid.
		frame.getTabHost().setCurrentTab(0);
		Activity products = openCategory(frame, 0);
		ListView rows = AppHost.rows(products, 10);
		// Row 1 is the second product ("平板电脑 P2", id 12); this is the one the favourites list must
		// show later.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		// The detail is built through a controller rather than follow, so the test can pause and
		// stop it after the like, before the favourites are read.
		ActivityController<?> product = open(products);
		product.get().findViewById(R.id.detail_like).performClick();
		product.pause().stop();

		// a news detail, as the news list opens it (title, image, detail URL)
		TitleContent news = new TitleContent("新品发布会成功举行", "http://api.example/img/news1.png", GW + "?mod=News&act=detail&id=1");
		ActivityController<DynamicDetailActivity> newsDetail = Robolectric.buildActivity(DynamicDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("titleContent", news)).setup();
		newsDetail.get().findViewById(R.id.detail_like).performClick();
		newsDetail.pause().stop();

		// Reopening More -> favourites makes a fresh screen, which reads both marks; idling lets
		// its two rows be laid out before they are counted.
		favourites = MoreTest.open(frame, R.id.more_collection);
		ListView list = (ListView) favourites.findViewById(R.id.collect_list);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getChildCount());
		// Rows come in the order they were marked: the product first, then the news.
		assertEquals("平板电脑 P2", text(list.getChildAt(0), R.id.collect_txt));
		assertEquals("新品发布会成功举行", text(list.getChildAt(1), R.id.collect_txt));
		list.getChildAt(0).performClick();
		Intent opened = shadowOf(favourites).getNextStartedActivity();
		assertEquals(ProductShowDetailActivity.class.getName(), opened.getComponent().getClassName());
		// The favourite keeps the product's detail URL (act=detail&id=12) as the TitleContent
		// content that the detail screen is opened with.
		assertEquals(GW + "?mod=Product&act=detail&id=12", ((TitleContent) opened.getSerializableExtra("titleContent")).getContent());
		list.getChildAt(1).performClick();
		opened = shadowOf(favourites).getNextStartedActivity();
		assertEquals(DynamicDetailActivity.class.getName(), opened.getComponent().getClassName());

		// Deleting a row takes effect on screen at once (count 1) and is stored, because a newly
		// opened favourites list also counts 1.
		list.getChildAt(0).findViewById(R.id.collect_delete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("新品发布会成功举行", text(list.getChildAt(0), R.id.collect_txt));
		list = (ListView) MoreTest.open(frame, R.id.more_collection).findViewById(R.id.collect_list);
		assertEquals(1, list.getAdapter().getCount());
	}

	/** Starts the screen the given one asked for, keeping its lifecycle in hand. */
	@SuppressWarnings("unchecked")
	static ActivityController<?> open(Activity from) throws Exception {
		// This takes the intent the screen queued; if it started nothing, next is null and the
		// call below throws. setup() runs create, start and resume.
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
	}

	// Opens the home product item, waits for its two category rows and clicks the given row; row 0
	// is the "智能终端" category with 10 products on its first page.
	static Activity openCategory(MPlusFrameActivityGroup frame, int row) throws Exception {
		Activity cate = AppHost.openHomeItem(frame, 12);
		ListView list = AppHost.rows(cate, 2);
		list.performItemClick(list.getChildAt(row), row, row);
		return AppHost.follow(cate);
	}

	// The match is exact, so text that differs only in whitespace keeps the wait going.
	static void waitForText(final TextView view, final String text) throws Exception {
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(view.getText().toString());
			}
		});
	}

	/** The list's end, where the footer sits. */
	static TextView footer(ListView list) {
		// the last row is the last one that can be selected
		list.setSelection(list.getAdapter().getCount() - 2);
		// With 10 products the adapter count is 11, so position 9 is selected. Idling lets the
		// list lay out at that scroll, which leaves the footer as its last child.
		shadowOf(Looper.getMainLooper()).idle();
		return (TextView) list.getChildAt(list.getChildCount() - 1);
	}

	static String title(ListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// Children are numbered from the first visible row, so the position is shifted: for
		// example, position 11 with first visible position 5 is child 6.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		return text(row, R.id.txt_pro_name);
	}
}
