/*
 * Runs once per process, before any activity is created. onCreate sets up the global image loader
 * with the shared default display options, then creates and initialises the map manager. The two
 * static banner lists are raw Lists shared by every screen in the process.
 */
package com.smart.common.activity;

import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.smart.util.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The application. It sets up the image loader and the map engine before any screen uses them,
 * and holds the banner download lists.
 */
public class VSmartApplication extends Application {

	/**
	 * Banner URLs of the latest refresh; cleared once all of them are cached.
	 */
	public static List newBannerUrls = new ArrayList();

	/**
	 * Banner URLs still downloading; one is removed as each download completes.
	 */
	public static List downloadingBannerUrls = new ArrayList();

	/**
	 * Map engine for the route screen; the main frame destroys it on exit.
	 */
	public BMapManager mapManager;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(ImageOptions.defaultOptions)
				.build();
		// Must come before any displayImage call, such as those in the team lists and the banner
		// pages, since the loader is a process-wide singleton.
		ImageLoader.getInstance().init(config);
		// Kept in an instance field so other code can reach the same manager through the
		// application object.
		mapManager = new BMapManager(this);
		// No map key is configured.
		mapManager.init(null, null);
	}
}
