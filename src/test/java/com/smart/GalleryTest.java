/*
 * Robolectric tests for the album module and the image viewer: home item 7 or an album tab shows
 * album covers in a ViewPager, a cover opens ImageScaleActivity with a photo pager and a thumbnail
 * strip, and the viewer saves photos through the media store. The static helpers at the bottom
 * wait for pages and photos and build swipe and tap gestures from MotionEvents, then idle the main
 * looper so scrolling and tap detection finish before the test checks the result.
 * MediaStoreProvider is registered under the media store's authority so a saved photo ends up as a
 * real file the test can count and measure.
 */
package com.smart;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.smart.common.activity.ImageGroupActivity;
import com.smart.common.activity.ImageGroupTabActivity;
import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.common.data.TitleContent;
import com.smart.dialog.CustormDialogFragment;
import com.smart.dialog.EDialog;
import com.smart.dialog.ListDialogAdapter;
import com.smart.scale.ImageScaleActivity;
import com.smart.scale.resource.ResourceType;
import com.sunny.app.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

import static com.smart.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow list matches the other test classes, so the album tab and the home group behave the
 * same way here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class })
public class GalleryTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test so each starts from the state AppHost.prepare sets up.
		AppHost.prepare();
	}

	/** DEVELOPMENT item and its tab: the album covers page by swipe, a cover opens the viewer. */
	@Test
	public void albumsPageThroughCoversAndOpenTheViewer() throws Exception {
		// Two tabs: home at index 0 and the album list (mode 8) at index 1, which the test
		// switches to further down.
		AppHost.gateway.setTabMenu(new JSONArray("[{\"mode\":0,\"name\":\"首页\",\"modetag\":\"\",\"img\":\"tab_home\"},"
				+ "{\"mode\":8,\"name\":\"相册\",\"modetag\":\"/biaozhun_way/gateway.php?mod=Album&act=albumlist\",\"img\":\"tab_album\"}]"));
		MPlusFrameActivityGroup frame = AppHost.startApp();
		// Item 7 of the home menu is the album module.
		Activity albums = AppHost.openHomeItem(frame, 7);
		assertTrue(albums instanceof ImageGroupActivity);
		assertEquals("企业相册", text(albums, R.id.tv_header_title));
		// The gateway's album list has two albums, so the cover pager must reach two pages.
		ViewPager covers = waitForPages(albums, R.id.home_view, 2);
		TextView title = (TextView) albums.findViewById(R.id.home_txt);
		assertEquals("公司环境", title.getText().toString());
		// The title under the pager follows the current cover, so after one swipe it shows the
		// second album's title.
		swipe(covers, 1);
		assertEquals(1, covers.getCurrentItem());
		assertEquals("团队活动", title.getText().toString());
		// Both covers are children of the pager at this point, so child 1 is the second album's
		// cover.
		covers.getChildAt(1).performClick();
		ImageScaleActivity viewer = (ImageScaleActivity) AppHost.follow(albums);
		// album 2 has one photo, shown with its caption under the album title
		waitForPages(viewer, R.id.pager, 1);
		// The strip and footer belong to the viewer opened on the second album.
		Gallery strip = (Gallery) viewer.findViewById(R.id.gallery_bottom);
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.pager_footer).getVisibility());
		// The thumbnail view is built straight from the adapter, so its texts can be read without
		// the strip being laid out.
		View thumb = strip.getAdapter().getView(0, null, strip);
		assertEquals("团队活动", text(thumb, R.id.title_gallery));
		// The counter reads position over total, so the only photo of album 2 shows "1/1".
		assertEquals("1/1", text(thumb, R.id.num_gallery));
		assertEquals("年会", text(thumb, R.id.txt_gallery));

		// The album tab shows the same covers under a visible header titled with the tab's name
		// from the menu.
		frame.getTabHost().setCurrentTab(1);
		Activity tab = AppHost.screenOf(frame);
		assertTrue(tab instanceof ImageGroupTabActivity);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.image_header).getVisibility());
		assertEquals("相册", text(tab, R.id.tv_header_title));
		covers = waitForPages(tab, R.id.home_view, 2);
		swipe(covers, 1);
		assertEquals("团队活动", text(tab, R.id.home_txt));

		// Started without its item, the screen opens with no pages.
		Activity bare = Robolectric.buildActivity(ImageGroupActivity.class).setup().get();
		// With no album data in its intent the pager gets no pages at all.
		assertEquals(0, ((ViewPager) bare.findViewById(R.id.home_view)).getChildCount());
	}

	/** Viewer: swipe, thumbnails, zoom reset on the pages beside, tap hides and shows the overlay, save. */
	@Test
	public void viewerSwipesZoomsHidesOverlayAndSaves() throws Exception {
		// Installing before the app starts means the save at the end reaches this provider, with
		// its file list emptied.
		MediaStoreProvider.install();
		MPlusFrameActivityGroup frame = AppHost.startApp();
		Activity albums = AppHost.openHomeItem(frame, 7);
		ViewPager covers = waitForPages(albums, R.id.home_view, 2);
		covers.getChildAt(0).performClick();
		final ImageScaleActivity viewer = (ImageScaleActivity) AppHost.follow(albums);
		// The first album has two photos, so the viewer's pager must reach two pages.
		ViewPager pager = waitForPages(viewer, R.id.pager, 2);
		final Gallery strip = (Gallery) viewer.findViewById(R.id.gallery_bottom);
		// Thumbnail 1 is the second photo, so its counter reads "2/2".
		View thumb = strip.getAdapter().getView(1, null, strip);
		assertEquals("2/2", text(thumb, R.id.num_gallery));
		assertEquals("会议室", text(thumb, R.id.txt_gallery));

		// a double tap zooms the first photo; picking the second thumbnail turns the page and
		// the page left behind is back at its normal size
		PhotoView first = photo(pager, 0);
		// Two taps 100 ms apart form a double tap, which zooms the photo past 1.5 times.
		tap(first, 2);
		assertTrue(first.getScale() > 1.5f);
		// Choosing a thumbnail moves the pager to the same page; once the looper has run, the page
		// left behind is back at scale 1.
		strip.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1f, first.getScale(), 0.01f);
		// swiping back follows on the strip
		swipe(pager, -1);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, strip.getSelectedItemPosition());

		// Each single tap on the photo switches the overlay between hidden and shown.
		View mask = viewer.findViewById(R.id.pager_mask_layer);
		tap(first, 1);
		assertEquals(View.INVISIBLE, mask.getVisibility());
		tap(first, 1);
		assertEquals(View.VISIBLE, mask.getVisibility());

		// The download icon saves the current photo; the wait ends on the success toast, after
		// which exactly one non-empty file must exist.
		viewer.findViewById(R.id.img_download).performClick();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "图片保存成功！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(1, MediaStoreProvider.files.size());
		assertTrue(MediaStoreProvider.files.get(0).length() > 0);
	}

	/** The viewer closes on an album gone from the server; a list of local images shows them; a list dialog opens on it. */
	@Test
	public void viewerClosesOnAGoneAlbumShowsLocalImagesAndAListDialog() throws Exception {
		AppHost.startApp();
		Context app = RuntimeEnvironment.getApplication();
		// Album 9 is not on the gateway, so the viewer given its detail link must finish by
		// itself; waitFinished blocks until it has.
		AppHost.waitFinished(AppHost.start(new Intent(app, ImageScaleActivity.class).putExtra("show", 3).putExtra("titleContent",
				new TitleContent("旧相册", "http://api.example/biaozhun_way/gateway.php?mod=Album&act=detail&id=9", ""))));

		// A local list carries drawable ids, and the resource type is passed as the enum's
		// ordinal.
		ArrayList<Integer> ids = new ArrayList<Integer>();
		ids.add(R.drawable.icon);
		ImageScaleActivity viewer = (ImageScaleActivity) AppHost.start(new Intent(app, ImageScaleActivity.class)
				.putExtra("resource_type", ResourceType.RES_LOCAL.ordinal()).putExtra("resource_data", ids));
		// The viewer has to draw the local image before the download icon is tapped; the tap is
		// not followed by any assertion.
		photo(waitForPages(viewer, R.id.pager, 1), 0);
		viewer.findViewById(R.id.img_download).performClick();

		// The dialog type goes in as the EDialog ordinal and the adapter is given an empty list.
		CustormDialogFragment list = new CustormDialogFragment();
		Bundle args = new Bundle();
		args.putInt("dialog_type", EDialog.LIST_DIALOG.ordinal());
		args.putSerializable("dialog_adapter", new ListDialogAdapter(viewer, new ArrayList()));
		list.setArguments(args);
		list.show(viewer.getSupportFragmentManager(), "list");
		// Running the pending transactions makes show() take effect at once, so getDialog()
		// returns the dialog here.
		viewer.getSupportFragmentManager().executePendingTransactions();
		assertTrue(list.getDialog().isShowing());
	}

	// Waits until the pager's adapter reports exactly the given number of pages and at least one
	// page view has been added, then returns the pager.
	static ViewPager waitForPages(Activity screen, int id, final int pages) throws Exception {
		final ViewPager pager = (ViewPager) screen.findViewById(id);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pager.getAdapter() != null && pager.getAdapter().getCount() == pages && pager.getChildCount() > 0;
			}
		});
		return pager;
	}

	/** The photo of a page, once its image is shown. */
	static PhotoView photo(ViewPager pager, int page) throws Exception {
		PhotoView found = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// ViewPager lays page n out at n times its width; with a width of 720, page 1's view
			// starts at left 720.
			if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
				found = (PhotoView) pager.getChildAt(i).findViewById(R.id.photoView);
			}
		}
		final PhotoView photo = found;
		// The image is loaded asynchronously, so the photo is returned only once it has a
		// drawable.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return photo.getDrawable() != null;
			}
		});
		return photo;
	}

	/** A finger swiping the pager one page on (to the left), or back for -1. */
	static void swipe(View view, int direction) {
		// With a width of 1000 and direction 1, the finger goes down at x 900 and moves 160 px
		// left five times, to 740, 580, 420, 260 and 100, within 60 ms; for -1 it starts at 100
		// and ends at 900.
		float y = view.getHeight() / 2f;
		float from = view.getWidth() * (direction > 0 ? 0.9f : 0.1f);
		float step = -direction * view.getWidth() * 0.16f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + step * i, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, from + step * 5, y, 0));
		// One second of looper time lets the pager finish settling on its new page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** One or two quick taps in the middle of the view, then the time for a tap to be confirmed. */
	static void tap(View view, int taps) {
		// Each tap is a down and an up 50 ms apart, and taps start 100 ms apart, close enough for
		// two of them to count as a double tap.
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < taps; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_DOWN, x, y, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100 + 50, MotionEvent.ACTION_UP, x, y, 0));
		}
		// The 1 s idle passes the double-tap timeout, so a single tap is confirmed and handled
		// before the test checks the result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The phone's media store: keeps each inserted picture as a file and answers its path. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Shared between the static helpers and the provider instance; the file at index i belongs
		 * to the item whose id is i + 1.
		 */
		static List<File> files = new ArrayList<File>();

		static void install() {
			// A fresh list each time means item ids start at 1 again in every test that installs
			// the provider.
			files = new ArrayList<File>();
			Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The file goes into the public pictures folder of the test's external storage; mkdirs
			// creates the folder when it is missing.
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			dir.mkdirs();
			// The int addition happens before the string is joined, so the first insert, with the
			// list empty, writes "1.jpg".
			File file = new File(dir, files.size() + 1 + ".jpg");
			files.add(file);
			// The item id is the new list size, 1 for the first insert, which file() turns back
			// into index 0.
			Uri item = ContentUris.withAppendedId(uri, files.size());
			try {
				// Registering the stream on the shadow resolver sends whatever the app writes to
				// this item's URI into the file.
				shadowOf(getContext().getContentResolver()).registerOutputStream(item, new FileOutputStream(file));
			} catch (FileNotFoundException e) {
				// The file stream cannot be opened, so the insert fails with an unchecked
				// exception that carries the cause.
				throw new IllegalStateException(e);
			}
			return item;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A single row whose DATA column holds the item's file path answers any query on an
			// item.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { file(uri).getAbsolutePath() });
			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Updates change nothing and always report one row.
			return 1;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Deleting removes the item's file and reports 1 only when the file was really
			// deleted.
			return file(uri).delete() ? 1 : 0;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		private static File file(Uri uri) {
			// The id is taken from the end of the URI; an id of 0 or one past the list would throw
			// IndexOutOfBoundsException.
			return files.get((int) ContentUris.parseId(uri) - 1);
		}
	}
}
