/*
 * Starts the app the way its launcher does, waits for the home screen to fill, then prints the
 * screen's class, title, tabs, banner count and grid items to standard output. AppHost does the
 * setup, the start and the waiting, and the shadows named in @Config stand in for the tab and
 * activity-group classes. Everything printed is read from the live views after the main looper has
 * been drained. The picture is drawn from the frame's decor view only when Robolectric runs in
 * native graphics mode, and otherwise the test stops after printing.
 */
package com.smart;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.smart.common.activity.tab.MPlusFrameActivityGroup;
import com.smart.common.data.HomeItem;
import com.smart.common.data.TabItem;
import com.smart.common.util.MenuDbHelper;
import com.sunny.SMfdNmxSoKSc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, mvn test -Dstart): runs the app from its launcher as a user starts it,
 * then prints what the screen shows and, where Robolectric has native graphics for the machine (pom
 * profile start-picture), saves a picture of it to target/app-start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivity.class,
		AppHost.RealActivityGroup.class, AppHost.RealTabActivity.class })
public class AppStart {

	@Test
	public void start() throws Exception {
		AppHost.prepare();
		MPlusFrameActivityGroup frame = AppHost.startApp();
		final Activity screen = AppHost.screenOf(frame);
		// A banner pager with at least one child is taken as the sign that the home screen's data
		// has arrived, so nothing after this reads an empty screen.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewPager) screen.findViewById(R.id.banner_pager)).getChildCount() > 0;
			}
		});
		// Fifty rounds of a 20 ms sleep followed by draining the main looper give about one second
		// for image loads to post their results back to the main thread.
		for (int i = 0; i < 50; i++) {
			// let the images come in
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " in the "
				+ frame.getClass().getSimpleName());
		TextView title = (TextView) screen.findViewById(R.id.tv_header_title);
		System.out.println("Title: " + (title == null ? "" : title.getText()));
		StringBuilder tabs = new StringBuilder();
		// Tab names come from MenuDbHelper's items, while the count in the output comes from the
		// TabWidget, so a difference between the two shows up in the printed line.
		for (Object item : MenuDbHelper.getTabItems(frame)) {
			tabs.append(' ').append(((TabItem) item).getItemName());
		}
		TabWidget widget = frame.getTabHost().getTabWidget();
		System.out.println("Tabs (" + widget.getTabCount() + "):" + tabs + ", showing tab "
				+ frame.getTabHost().getCurrentTab());
		System.out.println("Banners: " + ((ViewPager) screen.findViewById(R.id.banner_pager)).getAdapter().getCount());
		GridView grid = (GridView) screen.findViewById(R.id.banner_menu);
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			items.append(' ').append(((HomeItem) grid.getAdapter().getItem(i)).getItemName());
		}
		System.out.println("Grid (" + grid.getAdapter().getCount() + "):" + items);

		// Only the property value "NATIVE" leads to drawing, and an unset property counts as not
		// native.
		if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
			System.out.println("Picture: none (Robolectric draws pixels only with its native graphics, which this machine lacks)");
			return;
		}
		View root = frame.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so it covers the whole window,
		// including the header and the tab bar.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/app-start.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Picture: " + file.getAbsolutePath());
	}
}
